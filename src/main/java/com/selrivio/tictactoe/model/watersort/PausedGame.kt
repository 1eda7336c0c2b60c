/*
 * Holds a puzzle id, its move history and grid, all non-null.
 */
package com.selrivio.tictactoe.model.watersort

import java.util.ArrayList

class PausedGame(
    val puzzleId: String,
    val moveHistory: ArrayList<Move>,
    val data: ArrayList<ArrayList<Int>>
)
