/*
 * Carries a puzzle's number, its nullable neighbouring puzzle ids and the total puzzle count.
 */
package com.selrivio.tictactoe.model.watersort

class PuzzleDisplayData(val puzzleNum: Int, val nextPuzzleId: String?, val previousPuzzleId: String?, val totalPuzzles: Int)
