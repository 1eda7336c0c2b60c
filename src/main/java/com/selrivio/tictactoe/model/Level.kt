/*
 * Defines three difficulty levels for the computer opponent. Each level supplies tuning numbers:
 * who moves first, the defensive move count, the attack percent, blunder and miss bands, and the
 * next level up. The companion stores the chosen level's id in shared preferences and maps ids
 * back to levels through a map that is filled once. Blunder and miss chances come from a Band
 * passed to bandAt with the board type's single-player form.
 */
package com.selrivio.tictactoe.model

import android.util.Log
import com.selrivio.tictactoe.R
import java.security.SecureRandom
import kotlin.math.min
import unnamed.AppContextHolder
import unnamed.AppUtils
import unnamed.CrashlyticsHolder
import unnamed.ErrorHandler
import unnamed.NalUtil
import unnamed.TaskWorker

enum class Level(private val id: Int, private val key: String) {
    LEVEL_1(1, "_level1") {
        // With alignLength 3 the first player is fixed. Otherwise nextInt(100) gives 0..99, and
        // ten of those values (0, 10, …, 90) are divisible by 10, so PLAYER_TWO starts 10% of the
        // time.
        override fun toss(alignLength: Int): Player {
            if (alignLength == 3) {
                return Player.PLAYER_ONE
            }

            val random = SecureRandom().nextInt(100) % 10 == 0

            return if (random) Player.PLAYER_TWO else Player.PLAYER_ONE
        }

        override fun defensiveMoves(alignLength: Int): Int {
            // An alignLength of 4 gives 4, and other lengths get two extra (3 gives 5).
            if (alignLength == 4) {
                return alignLength
            }

            return alignLength + 2
        }

        override fun attackPercent(alignLength: Int): Int {
            return 5
        }

        override fun nextLevel(): Level {
            return LEVEL_2
        }

        override fun reverseAlpha(): Boolean {
            return true
        }

        override fun displayName(): String {
            return AppUtils.getString(R.string.level_easy)
        }

        override fun blunderBand(): Band {
            return Band(82, 66)
        }

        override fun missBand(alignLength: Int): Band {
            return if (alignLength == 4) {
                Band(70, 55)
            } else {
                Band(40, 30)
            }
        }

        override fun blunderEpisodeDepthTwoPercent(): Int {
            return 45
        }

        override fun hardBlunderPercent(): Int = 100
    },

    LEVEL_2(2, "_level2") {
        override fun toss(alignLength: Int): Player {
            // Seventeen values in 0..99 (0, 6, …, 96) are divisible by 6, so PLAYER_TWO starts 17%
            // of the time.
            val random = SecureRandom().nextInt(100) % 6 == 0

            return if (random) Player.PLAYER_TWO else Player.PLAYER_ONE
        }


        override fun defensiveMoves(alignLength: Int): Int {
            // An alignLength of 4 gives 5, and other lengths get three extra (3 gives 6).
            if (alignLength == 4) {
                return alignLength + 1
            }

            return alignLength + 3
        }

        override fun attackPercent(alignLength: Int): Int {
            return 15
        }

        override fun nextLevel(): Level {
            return LEVEL_3
        }

        override fun reverseAlpha(): Boolean {
            return true
        }

        override fun displayName(): String {
            return AppUtils.getString(R.string.level_medium)
        }

        override fun blunderBand(): Band {
            return Band(49, 37)
        }

        override fun missBand(alignLength: Int): Band {
            return if (alignLength == 4) {
                Band(45, 33)
            } else {
                Band(22, 15)
            }
        }

        override fun blunderEpisodeDepthTwoPercent(): Int {
            return 25
        }

        override fun hardBlunderPercent(): Int = 100
    },

    LEVEL_3(3, "_level3") {
        override fun toss(alignLength: Int): Player {
            // Fifty of the values 0..99 are even, so each player starts half the time.
            val random = SecureRandom().nextInt(100) % 2 == 0

            return if (random) Player.PLAYER_TWO else Player.PLAYER_ONE
        }


        override fun defensiveMoves(alignLength: Int): Int {
            return alignLength
        }

        override fun attackPercent(alignLength: Int): Int {
            // Boards needing 6 or more in a row get 70, and shorter lines get 100.
            return if (alignLength >= 6) 70 else 100
        }

        override fun nextLevel(): Level {
            // Returns itself, so stepping up from the top level stays at the top level.
            return LEVEL_3
        }

        override fun reverseAlpha(): Boolean {
            return true
        }

        override fun displayName(): String {
            return AppUtils.getString(R.string.level_hard)
        }

        override fun blunderBand(): Band {
            return Band(22, 12)
        }

        override fun missBand(alignLength: Int): Band {
            // Checks run from the longest line down, so 6 or more takes the first band and 5 the
            // second. Every other length falls to the narrow last band.
            return if (alignLength >= 6) {
                Band(26, 14)
            } else if (alignLength == 5) {
                Band(20, 10)
            } else {
                Band(4, 2)
            }
        }

        override fun blunderEpisodeDepthTwoPercent(): Int {
            return 20
        }

        override fun hardBlunderPercent(): Int = 100
    };

    companion object {
        private val levels = HashMap<Int, Level>()

        /**
         * Runs after all enum entries exist, so values() is complete here. Each id is unique, so
         * no entry overwrites another.
         */
        init {
            for (value in values()) {
                levels[value.id] = value
            }
        }

        /**
         * Falls back to LEVEL_1's id when nothing is stored. It does the same when the read
         * throws, after reporting the exception.
         */
        fun selectedDifficultyLevel(): Level {
            val applicationContext = AppContextHolder.appContext().applicationContext
            val id = LEVEL_1.id()
            var value = id
            try {
                value = applicationContext.getSharedPreferences("pref_table", 0)
                    .getInt("PREF_DIFFICULTY_LEVEL_V2", id)
            } catch (e: Exception) {
                // Report the failure to the crash reporter, then log it
                val simpleName = ErrorHandler::class.java.simpleName
                val crashReporter = CrashlyticsHolder.getInstance().core
                AppUtils.recordException(crashReporter, e, crashReporter.workers.common as TaskWorker)
                Log.e(simpleName, "", e)
            }
            // The non-null assertion holds only while the stored id matches a declared level.
            return valueOf(value)!!
        }

        /**
         * Writes under the same preferences name and key that selectedDifficultyLevel reads.
         * apply() queues the write without waiting for it.
         */
        fun setDifficultyLevel(level: Level) {
            val context = AppContextHolder.appContext()
            val id = level.id()
            try {
                val editor = context.getSharedPreferences("pref_table", 0).edit()
                editor.putInt("PREF_DIFFICULTY_LEVEL_V2", id)
                editor.apply()
            } catch (e: Exception) {
                // Report the failure to the crash reporter, then log it
                val simpleName = ErrorHandler::class.java.simpleName
                val crashReporter = CrashlyticsHolder.getInstance().core
                AppUtils.recordException(crashReporter, e, crashReporter.workers.common as TaskWorker)
                Log.e(simpleName, "", e)
            }
        }

        fun valueOf(id: Int): Level? {
            return levels[id]
        }

        fun levels(): Array<Level> {
            // Returns a new array on each call, ordered from easiest to hardest.
            return arrayOf(LEVEL_1, LEVEL_2, LEVEL_3)
        }

        /**
         * Moves from the band's cap toward the lower of its two values as `form`
         * goes from 0 to 5 (values outside that range are clamped).
         */
        internal fun bandAt(band: Band, form: Int): Int {
            // Taking the smaller value keeps the result between floor and cap. If floor exceeds
            // cap, the result is always cap.
            val floor = min(band.floor, band.cap)
            val cap = band.cap
            // Multiplying before dividing means integer rounding happens once. For example, cap
            // 40, floor 30 and form 3 give 40 - 10*3/5 = 34.
            return cap - (cap - floor) * NalUtil.clamp(form, 0, 5) / 5
        }
    }

    fun id(): Int {
        return id
    }

    fun key(): String {
        return key
    }

    abstract fun toss(alignLength: Int): Player

    abstract fun defensiveMoves(alignLength: Int): Int

    abstract fun attackPercent(alignLength: Int): Int

    abstract fun nextLevel(): Level

    abstract fun reverseAlpha(): Boolean

    abstract fun displayName(): String

    abstract fun blunderBand(): Band

    /**
     * Depends only on the board type's form, not on the line length.
     */
    fun blunderChancePercent(boardType: BoardType): Int =
        bandAt(blunderBand(), boardType.singlePlayerForm())

    abstract fun blunderEpisodeDepthTwoPercent(): Int

    abstract fun hardBlunderPercent(): Int

    abstract fun missBand(alignLength: Int): Band

    /**
     * The align length of the board's selected align type picks the band, and the board's form
     * then places the value inside it.
     */
    fun missChancePercent(boardType: BoardType): Int =
        bandAt(missBand(boardType.selectedAlignType().alignLength()), boardType.singlePlayerForm())

}
