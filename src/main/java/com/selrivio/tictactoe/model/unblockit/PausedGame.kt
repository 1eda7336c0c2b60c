/*
 * Holds a paused puzzle's id together with its move history and block list.
 */
package com.selrivio.tictactoe.model.unblockit

class PausedGame(val puzzleId: String,
                 val moveHistory: ArrayList<Move>,
                 val blocks : ArrayList<Block>)
