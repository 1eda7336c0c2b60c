/*
 * Snapshot of an interrupted Sudoku game: puzzle id, board state, mistakes, elapsed time and move
 * history. isUsable needs a non-blank id and non-null state and history;
 * DifficultyLevel.pausedPuzzleLevelId ignores snapshots that fail it.
 */
package com.selrivio.tictactoe.model.sudoku

import unnamed.StringUtils

class PausedGame(
    val puzzleId: String,
    val pausedState: ArrayList<Int>,
    val mistakeCount: Int,
    val gameTime: Long,
    val moveHistory: ArrayList<Move>,
    val livesRefilledAt : Int = 0
) {

    val isUsable: Boolean
        get() = isUsable(puzzleId, pausedState, moveHistory)

    companion object {
        fun isUsable(
            puzzleId: String?,
            pausedState: List<Int>?,
            moveHistory: List<Move>?
        ): Boolean {
            return puzzleId != null && !StringUtils.isBlank(puzzleId) && pausedState != null && moveHistory != null
        }
    }
}
