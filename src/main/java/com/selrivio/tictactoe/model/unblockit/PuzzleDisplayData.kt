/*
 * Carries a puzzle's position number, the ids of nearby puzzles, which may be null, and the total
 * puzzle count.
 */
package com.selrivio.tictactoe.model.unblockit

class PuzzleDisplayData(
        val puzzleNum: Int,
        val nextPuzzleId: String?,
        val previousPuzzleId: String?,
        val totalPuzzles: Int)
