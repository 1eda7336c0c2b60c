/*
 * Groups difficulty, result, moves and an optional board; moves default to empty.
 */
package com.selrivio.tictactoe.model

class GameData(val difficultyLevel: Level,
               val gameResult: GameResult,
               val moveHistory: ArrayList<Move> = ArrayList(),
               val board: Array<Array<Player>>? = null
)
