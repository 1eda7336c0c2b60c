package com.selrivio.tictactoe.model.arrow

/**
 * One arrow-puzzle level: its [id], difficulty band [diff] (one of [BANDS]), width [w],
 * height [h] and its [arrows].
 */
data class ArrowLevel(
    val id: Int = 0,
    val diff: String = DIFF_EASY,
    val w: Int = 0,
    val h: Int = 0,
    val arrows: List<List<Int>> = emptyList(),
) {
    /** Position of [diff] in [BANDS]; 0 for an unknown band. */
    fun bandIndex(): Int = BANDS.indexOf(diff).let { if (it < 0) 0 else it }

    companion object {
        const val DIFF_EASY = "easy"
        const val DIFF_MEDIUM = "medium"
        const val DIFF_HARD = "hard"
        const val DIFF_EXPERT = "expert"
        /**
         * Order matters: bandIndex returns the position in this list, so easy is 0 and expert is
         * 3. Reordering shifts every band index.
         */
        val BANDS = listOf(DIFF_EASY, DIFF_MEDIUM, DIFF_HARD, DIFF_EXPERT)
    }
}
