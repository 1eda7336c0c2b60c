package com.selrivio.tictactoe.model

import com.selrivio.tictactoe.model.sudoku.DifficultyLevel

/**
 * Progress / stats numbers. Board (Tic-Tac-Toe) records are summed from the
 * per-level win/draw/lose counts of each board type; the Sudoku and Sort It
 * records are summed from their win counts. The Water Sort and Unblock It
 * records are supplied by the caller.
 */
object GameStats {

    /** Win/draw/loss for one board shape, summed over the requested difficulty levels. */
    data class BoardRecord(
        val variant: GameVariant,
        val won: Int,
        val drawn: Int,
        val lost: Int
    ) {
        val played: Int get() = won + drawn + lost

        /** e.g. "3X3 · 3". */
        val shortLabel: String
            get() = "${variant.boardType().rows()}X${variant.boardType().cols()} · ${variant.alignType().alignLength()}"

        val winPercent: Int get() = percent(won, played)
    }

    /** Solved count, with an optional total. */
    data class PuzzleRecord(
        val solved: Int,
        val total: Int?
    )

    /** All stats in one place. */
    data class Snapshot(
        val boards: List<BoardRecord>,
        val challengeCleared: Int,
        val challengeTotal: Int,
        val waterSort: PuzzleRecord,
        val unblockIt: PuzzleRecord,
        val sudoku: PuzzleRecord,
        val sortIt: PuzzleRecord
    ) {
        /**
         * Totals are summed across boards, so the overall win percent weights each board by games
         * played rather than averaging per-board percents.
         */
        val won: Int get() = boards.sumOf { it.won }
        val drawn: Int get() = boards.sumOf { it.drawn }
        val lost: Int get() = boards.sumOf { it.lost }
        val played: Int get() = won + drawn + lost

        val winPercent: Int get() = percent(won, played)
    }

    /**
     * Builds the boards section only. [level] filters to a difficulty; null
     * sums all levels.
     */
    fun boardRecords(level: Level? = null): List<BoardRecord> =
        GameVariant.gameVariants(1).map { variant ->
            val bt = variant.boardType()
            val at = variant.alignType()
            val levels = if (level != null) listOf(level) else Level.values().toList()
            var w = 0
            var d = 0
            var l = 0
            for (lv in levels) {
                w += bt.singlePlayerWinCount(at, lv)
                d += bt.singlePlayerDrawCount(at, lv)
                l += bt.singlePlayerLoseCount(at, lv)
            }
            BoardRecord(variant, w, d, l)
        }

    /**
     * Repeats the per-variant sum in boardRecords, so the two must count levels the same way.
     */
    fun boardRecord(variant: GameVariant, level: Level? = null): BoardRecord {
        val bt = variant.boardType()
        val at = variant.alignType()
        val levels = if (level != null) listOf(level) else Level.values().toList()
        var w = 0
        var d = 0
        var l = 0
        for (lv in levels) {
            w += bt.singlePlayerWinCount(at, lv)
            d += bt.singlePlayerDrawCount(at, lv)
            l += bt.singlePlayerLoseCount(at, lv)
        }
        return BoardRecord(variant, w, d, l)
    }

    /** Assembles the full snapshot. */
    fun snapshot(
        waterSortSolved: PuzzleRecord,
        unblockItSolved: PuzzleRecord
    ): Snapshot {
        val boards = boardRecords()
        // Subtracting one makes a marker of 1 count as 0 cleared; the clamp keeps the count within
        // 0..200, matching challengeTotal.
        val challengeCleared = (ChallengeLevels.progressMarker() - 1).coerceIn(0, 200)
        // Each level's win count is read with that same level as its argument.
        val sudokuSolved = DifficultyLevel.values().sumOf { it.winCount(it) }
        val sortItSolved = com.selrivio.tictactoe.model.sortit.BoardType.values().sumOf { type ->
            com.selrivio.tictactoe.model.sortit.DifficultyLevel.values().sumOf { type.winCount(it) }
        }
        return Snapshot(
            boards = boards,
            challengeCleared = challengeCleared,
            challengeTotal = 200,
            waterSort = waterSortSolved,
            unblockIt = unblockItSolved,
            sudoku = PuzzleRecord(sudokuSolved, null),
            sortIt = PuzzleRecord(sortItSolved, null)
        )
    }

    /**
     * Whole-percent of [part] over [whole], with non-zero parts never
     * rounding down to 0 (so 2/495 reads 1%) and 0 only when part is 0.
     * Returns 0 when there is no total.
     */
    fun percent(part: Int, whole: Int): Int {
        // A zero or negative total returns 0 before the division, so there is never a divide by
        // zero.
        if (whole <= 0) return 0
        val p = part * 100.0 / whole
        // Whole-number rule: a full match is exactly 100, any other non-zero share is truncated
        // and held to 1..99, so 2/495 (0.40) reads 1 and 494/495 (99.8) reads 99.
        return if (part == 0) 0
        else if (part == whole) 100
        else p.toInt().coerceIn(1, 99)
    }
}
