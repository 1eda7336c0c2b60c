package unnamed

/**
 * The four ways a line runs from its first cell, as row and column steps: right, down,
 * down-right and down-left. Row steps are never negative, so each line is met once.
 */
object LineDirections {
    @JvmField
    val directions: Array<IntArray> = arrayOf(
        intArrayOf(0, 1),
        intArrayOf(1, 0),
        intArrayOf(1, 1),
        intArrayOf(1, -1),
    )
}
