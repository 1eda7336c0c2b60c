/*
 * Holds a puzzle id, move history, current move and current grid, each null until set.
 */
package com.selrivio.tictactoe.model.watersort

import java.util.ArrayList

class LoggingState() {
    var puzzleId: String? = null
    var moveHistory: ArrayList<Move>? = null
    var currentMove: Move? = null
    var currentState: ArrayList<ArrayList<Int>>? = null
}
