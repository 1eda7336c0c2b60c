package com.selrivio.tictactoe.model.arrow

/** One level row of a puzzle JSON file; [a] holds the encoded arrows, decoded by [ArrowPath]. */
data class ArrowLevelData(
    val id: Int = 0,
    val diff: String = ArrowLevel.DIFF_EASY,
    val w: Int = 0,
    val h: Int = 0,
    val a: String = "",
) {
    /**
     * Only the width goes to ArrowPath; the height is just carried along.
     */
    fun decode(): ArrowLevel = ArrowLevel(id, diff, w, h, requireNotNull(ArrowPath.decode(w, a)))
}
