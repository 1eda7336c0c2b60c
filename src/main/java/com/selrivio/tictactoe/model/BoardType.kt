/*
 * Describes the square board sizes from 3x3 to 11x11. Each size supplies its grid dimensions,
 * drawing sizes and localized names, and 3x3 alone also supplies its winning lines and neighbour
 * lists. Shared methods convert between a square index and its row and column. They also keep
 * per-board single-player win, draw and lose tallies and a clamped form score in the "pref_table"
 * SharedPreferences file, keyed by board key, the selected align type and the selected difficulty
 * level. A preference failure is reported and swallowed, and reads then fall back to their
 * default.
 */
package com.selrivio.tictactoe.model

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.selrivio.tictactoe.SelriVioApplication
import com.selrivio.tictactoe.R
import unnamed.CrashReporter
import unnamed.PrefUtils
import unnamed.StringConcat
import unnamed.StringFormats
import unnamed.NalUtil.clamp
import unnamed.AppUtils.getString
import unnamed.listOfNonNull
import unnamed.ErrorLogger.logException

/**
 * id is the value the companion map uses to resolve a constant in valueOf(id); key is the
 * per-board prefix joined into every preference name, and each key ends in an underscore so the
 * joined parts stay apart.
 */
enum class BoardType(private val id: Int, private val key: String) {
    THREE_X_THREE(1, "three_x_three_") {
        override fun cols(): Int {
            return 3
        }

        override fun rows(): Int {
            return 3
        }

        // 3 * 3 = 9, so valid square indices run 0..8 in row-major order.
        override fun squares(): Int {
            return rows() * cols()
        }

        override fun lineThickness(): Int {
            return 10
        }

        override fun brushSize(): Int {
            return 7
        }

        // The dimension is read from application resources on every call rather than cached;
        // Resources.getDimension returns the value already converted to pixels.
        override fun winningLineThickness(): Float {
            return SelriVioApplication.getContext().applicationContext.resources
                .getDimension(com.selrivio.inappmarket.R.dimen.padding_8)
        }

        // The eight triples cover all row-major winning lines: rows {0,1,2}, {3,4,5}, {6,7,8};
        // columns {0,3,6}, {1,4,7}, {2,5,8}; and diagonals {0,4,8}, {2,4,6}. A new list is built
        // on each call, so callers may hold or change the result without affecting later calls.
        override fun possibleMills(): List<List<Int>> {
            val mills: MutableList<List<Int>> = ArrayList()

            mills.add(listOfNonNull(0, 1, 2))
            mills.add(listOfNonNull(0, 3, 6))
            mills.add(listOfNonNull(0, 4, 8))
            mills.add(listOfNonNull(2, 4, 6))
            mills.add(listOfNonNull(1, 4, 7))
            mills.add(listOfNonNull(2, 5, 8))
            mills.add(listOfNonNull(3, 4, 5))
            mills.add(listOfNonNull(6, 7, 8))
            return mills
        }

        override fun displayName(): String {
            return getString(R.string.three_x_three)
        }

        override fun formattedName(): String {
            return getString(R.string.three_x_three)
        }

        // Entry i lists every square touching square i, diagonals included. Corner 0 gets 3, 4 and
        // 1, and edge 1 gets five squares. The centre 4 gets all eight others. The order inside an
        // entry is not sorted, so callers should not rely on it.
        override fun positionToNeighours(): List<List<Int>> {
            val neighours: MutableList<List<Int>> = ArrayList()
            neighours.add(listOfNonNull(3, 4, 1))
            neighours.add(listOfNonNull(0, 3, 4, 5, 2))
            neighours.add(listOfNonNull(1, 4, 5))
            neighours.add(listOfNonNull(0, 6, 7, 4, 1))
            neighours.add(listOfNonNull(0, 3, 6, 7, 8, 5, 2, 1))
            neighours.add(listOfNonNull(2, 1, 4, 7, 8))
            neighours.add(listOfNonNull(3, 7, 4))
            neighours.add(listOfNonNull(4, 3, 6, 8, 5))
            neighours.add(listOfNonNull(5, 4, 7))
            return neighours
        }
    },
    /**
     * This constant and every larger one keep the base possibleMills and positionToNeighours, so
     * both return empty lists for boards of 4x4 and up.
     */
    FOUR_X_FOUR(2, "four_x_four_") {
        override fun cols(): Int {
            return 4
        }

        override fun rows(): Int {
            return 4
        }

        override fun lineThickness(): Int {
            return 9
        }

        override fun brushSize(): Int {
            return 6
        }

        override fun squares(): Int {
            return rows() * cols()
        }

        override fun winningLineThickness(): Float {
            return SelriVioApplication.getContext().applicationContext.resources
                .getDimension(com.selrivio.inappmarket.R.dimen.padding_8)
        }

        override fun displayName(): String {
            return getString(R.string.four_x_four)
        }

        override fun formattedName(): String {
            return getString(R.string.four_x_four)
        }
    },
    FIVE_X_FIVE(3, "five_x_five_") {
        override fun cols(): Int {
            return 5
        }

        override fun rows(): Int {
            return 5
        }

        override fun lineThickness(): Int {
            return 8
        }

        override fun brushSize(): Int {
            return 5
        }

        override fun squares(): Int {
            return rows() * cols()
        }

        override fun winningLineThickness(): Float {
            return SelriVioApplication.getContext().applicationContext.resources
                .getDimension(com.selrivio.inappmarket.R.dimen.padding_8)
        }

        override fun displayName(): String {
            return getString(R.string.five_x_five)
        }

        override fun formattedName(): String {
            return getString(R.string.five_x_five)
        }
    },
    SIX_X_SIX(4, "six_x_six_") {
        override fun cols(): Int {
            return 6
        }

        override fun rows(): Int {
            return 6
        }

        override fun lineThickness(): Int {
            return 8
        }

        override fun brushSize(): Int {
            return 4
        }

        override fun squares(): Int {
            return rows() * cols()
        }

        override fun winningLineThickness(): Float {
            return SelriVioApplication.getContext().applicationContext.resources
                .getDimension(com.selrivio.inappmarket.R.dimen.padding_8)
        }

        override fun displayName(): String {
            return getString(R.string.six_x_six)
        }

        override fun formattedName(): String {
            return getString(R.string.six_x_six)
        }
    },
    SEVEN_X_SEVEN(5, "seven_x_seven_") {
        override fun cols(): Int {
            return 7
        }

        override fun rows(): Int {
            return 7
        }

        override fun lineThickness(): Int {
            return 8
        }

        override fun brushSize(): Int {
            return 4
        }

        override fun squares(): Int {
            return rows() * cols()
        }

        override fun winningLineThickness(): Float {
            // From this size upward a smaller padding resource is used for the winning line:
            // padding_6 here, padding_5 for 8x8 to 10x10, and padding_4 for 11x11.
            return SelriVioApplication.getContext().applicationContext.resources
                .getDimension(com.selrivio.inappmarket.R.dimen.padding_6)
        }

        override fun displayName(): String {
            return getString(R.string.seven_x_seven)
        }

        override fun formattedName(): String {
            return getString(R.string.seven_x_seven)
        }
    },
    EIGHT_X_EIGHT(6, "eight_x_eight_") {
        override fun cols(): Int {
            return 8
        }

        override fun rows(): Int {
            return 8
        }

        override fun lineThickness(): Int {
            return 7
        }

        override fun brushSize(): Int {
            return 3
        }

        override fun squares(): Int {
            return rows() * cols()
        }

        override fun winningLineThickness(): Float {
            return SelriVioApplication.getContext().applicationContext.resources
                .getDimension(com.selrivio.inappmarket.R.dimen.padding_5)
        }

        override fun displayName(): String {
            return getString(R.string.eight_x_eight)
        }

        override fun formattedName(): String {
            return getString(R.string.eight_x_eight)
        }
    },
    NINE_X_NINE(7, "nine_x_nine_") {
        override fun cols(): Int {
            return 9
        }

        override fun rows(): Int {
            return 9
        }

        override fun lineThickness(): Int {
            return 7
        }

        override fun brushSize(): Int {
            return 3
        }

        override fun squares(): Int {
            return rows() * cols()
        }

        override fun winningLineThickness(): Float {
            return SelriVioApplication.getContext().applicationContext.resources
                .getDimension(com.selrivio.inappmarket.R.dimen.padding_5)
        }

        override fun displayName(): String {
            return getString(R.string.nine_x_nine)
        }

        override fun formattedName(): String {
            return getString(R.string.nine_x_nine)
        }
    },
    TEN_X_TEN(8, "ten_x_ten_") {
        override fun cols(): Int {
            return 10
        }

        override fun rows(): Int {
            return 10
        }

        override fun lineThickness(): Int {
            return 7
        }

        override fun brushSize(): Int {
            return 2
        }

        override fun squares(): Int {
            return rows() * cols()
        }

        override fun winningLineThickness(): Float {
            return SelriVioApplication.getContext().applicationContext.resources
                .getDimension(com.selrivio.inappmarket.R.dimen.padding_5)
        }

        override fun displayName(): String {
            return getString(R.string.ten_x_ten)
        }

        override fun formattedName(): String {
            return getString(R.string.ten_x_ten)
        }
    },
    ELEVEN_X_ELEVEN(9, "eleven_x_eleven_") {
        override fun cols(): Int {
            return 11
        }

        override fun rows(): Int {
            return 11
        }

        override fun lineThickness(): Int {
            return 7
        }

        override fun brushSize(): Int {
            return 2
        }

        override fun squares(): Int {
            return rows() * cols()
        }

        override fun winningLineThickness(): Float {
            return SelriVioApplication.getContext().applicationContext.resources
                .getDimension(com.selrivio.inappmarket.R.dimen.padding_4)
        }

        override fun displayName(): String {
            return getString(R.string.eleven_x_eleven)
        }

        override fun formattedName(): String {
            return getString(R.string.eleven_x_eleven)
        }
    };

    fun id(): Int {
        return id
    }

    abstract fun cols(): Int
    abstract fun rows(): Int
    abstract fun squares(): Int
    abstract fun lineThickness(): Int
    abstract fun winningLineThickness(): Float
    abstract fun brushSize(): Int
    /**
     * Default for boards without precomputed lines: an empty list, never null.
     */
    open fun possibleMills(): List<List<Int>> {
        return ArrayList()
    }

    abstract fun displayName(): String
    abstract fun formattedName(): String
    open fun positionToNeighours(): List<List<Int>> {
        return ArrayList()
    }

    /**
     * The same constant for every board size, since no constant overrides it.
     */
    fun maxDepth(): Int {
        return 2
    }

    fun key(): String {
        return key
    }

    /**
     * Not specific to this board: it delegates to the global selection in AlignType, so every
     * constant returns the same value.
     */
    fun selectedAlignType(): AlignType {
        return AlignType.selectedAlignType()
    }

    fun selectedDifficultyLevel(): Level {
        return Level.selectedDifficultyLevel()
    }

    /**
     * Reads the tally for the current global align type and difficulty level; see the two-argument
     * overload for the key layout.
     */
    fun singlePlayerDrawCount(): Int {
        return singlePlayerDrawCount(
            selectedAlignType(),
            selectedDifficultyLevel()
        )
    }

    /**
     * A draw first lowers form by 1 and then stores the draw count plus one. apply updates the
     * in-memory preferences at once, so the read that follows sees fresh values.
     */
    fun increaseSinglePlayerDrawCount() {
        updateSinglePlayerForm(-1)
        val count = singlePlayerDrawCount()
        writeUserPref(
            StringFormats.concat(
                "PREF_SINGLE_PLAYER_DRAW_COUNT",
                key,
                selectedAlignType().key(),
                selectedDifficultyLevel().key()
            ),
            count + 1
        )
    }

    fun singlePlayerLoseCount(): Int {
        return singlePlayerLoseCount(
            selectedAlignType(),
            selectedDifficultyLevel()
        )
    }

    /**
     * A loss lowers form by 2 before the lose count is increased. For example, form 1 goes to
     * clamp(-1) = 0.
     */
    fun increaseSinglePlayerLoseCount() {
        updateSinglePlayerForm(-2)
        val count = singlePlayerLoseCount()
        writeUserPref(
            StringFormats.concat(
                "PREF_SINGLE_PLAYER_LOSE_COUNT",
                key,
                selectedAlignType().key(),
                selectedDifficultyLevel().key()
            ),
            count + 1
        )
    }

    fun singlePlayerWinCount(): Int {
        return singlePlayerWinCount(
            selectedAlignType(),
            selectedDifficultyLevel()
        )
    }

    /**
     * Unlike draw and loss, the count is written before form changes; form rises by 1. The two use
     * separate keys, so the order does not change either result.
     */
    fun increaseSinglePlayerWinCount() {
        val count = singlePlayerWinCount()
        writeUserPref(
            StringFormats.concat(
                "PREF_SINGLE_PLAYER_WIN_COUNT",
                key,
                selectedAlignType().key(),
                selectedDifficultyLevel().key()
            ),
            count + 1
        )
        updateSinglePlayerForm(1)
    }

    /**
     * Index-to-row uses integer division and index-to-column uses remainder. On a 5x5 board,
     * square 12 gives row 12 / 5 = 2 and col 12 % 5 = 2, and square(2, 2) = 2 * 5 + 2 = 12 maps
     * back.
     */
    fun row(square: Int): Int {
        return square / rows()
    }

    fun col(square: Int): Int {
        return square % cols()
    }

    fun square(row: Int, col: Int): Int {
        return row * cols() + col
    }

    /**
     * The stored difficulty is keyed by board only, not by align type, and holds the level's
     * numeric id.
     */
    fun setDifficultyLevel(level: Level) {
        selectedAlignType()
        writeUserPref(
            StringConcat.concat(
                "PREF_DIFFICULTY_LEVEL_V2",
                key
            ),
            level.id()
        )
    }

    /**
     * Key layout is prefix + board key + align key + level key. A name never written yields 0, so
     * a fresh install reads zero for every combination.
     */
    fun singlePlayerDrawCount(alignType: AlignType, difficultyLevel: Level): Int {
        return getUserPref(
            StringFormats.concat(
                "PREF_SINGLE_PLAYER_DRAW_COUNT",
                key,
                alignType.key(),
                difficultyLevel.key()
            ), 0
        )
    }

    /**
     * The stored value is clamped on read as well as on write. Even a value outside the range that
     * was written by other means comes back within 0..FORM_SPAN, and a missing key gives 0.
     */
    fun singlePlayerForm(): Int {

        return clamp(
            getUserPref(
                StringFormats.concat(
                    "single_player_form_",
                    key,
                    AlignType.selectedAlignType().key(),
                    selectedDifficultyLevel().key()
                ),
                0
            ),
            0,
            FORM_SPAN
        )
    }

    /**
     * Adds value to the current form and clamps the sum. For example, 4 + 1 = 5 stays 5, and 5 + 1
     * = 6 is stored as 5. The result is written under the same key layout singlePlayerForm reads.
     */
    private fun updateSinglePlayerForm(value: Int) {
        val singlePlayerForm = clamp(
            singlePlayerForm() + value,
            0,
            FORM_SPAN
        )

        writeUserPref(
            StringFormats.concat(
                "single_player_form_",
                key,
                AlignType.selectedAlignType().key(),
                selectedDifficultyLevel().key()
            ),
            singlePlayerForm
        )
    }

    /**
     * Same key layout and default of 0 as the draw count, with the lose prefix.
     */
    fun singlePlayerLoseCount(alignType: AlignType, difficultyLevel: Level): Int {
        return getUserPref(
            StringFormats.concat(
                "PREF_SINGLE_PLAYER_LOSE_COUNT",
                key,
                alignType.key(),
                difficultyLevel.key()
            ), 0
        )
    }

    /**
     * Same key layout and default of 0 as the draw count, with the win prefix.
     */
    fun singlePlayerWinCount(alignType: AlignType, difficultyLevel: Level): Int {
        return getUserPref(
            StringFormats.concat(
                "PREF_SINGLE_PLAYER_WIN_COUNT",
                key,
                alignType.key(),
                difficultyLevel.key()
            ), 0
        )
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. Any exception is reported and the default is returned
     * instead of propagating, for example a ClassCastException when the name already holds a
     * non-int value.
     */
    private fun getUserPref(prefKey: String, defaultValue: Int): Int {
        val context: Context = SelriVioApplication.getContext()
        return try {
            context.getSharedPreferences("pref_table", 0).getInt(prefKey, defaultValue)
        } catch (e: Exception) {
            reportPrefError(e)
            defaultValue
        }
    }

    /**
     * apply writes to disk in the background and returns at once. If building the edit throws, the
     * error is reported and the value is not stored, and callers get no signal of the failure.
     */
    private fun writeUserPref(prefKey: String, value: Int) {
        val context: Context = SelriVioApplication.getContext()
        try {
            val editor: SharedPreferences.Editor = context.getSharedPreferences("pref_table", 0).edit()
            editor.putInt(prefKey, value)
            editor.apply()
        } catch (e: Exception) {
            reportPrefError(e)
        }
    }

    // Sends a failed preference access to the crash reporter and the log
    private fun reportPrefError(e: Exception) {
        // The log tag is taken from PrefUtils rather than from this enum.
        val tag = PrefUtils::class.java.simpleName
        val core = CrashReporter.getInstance().core
        logException(core, e, core.workers.common)
        Log.e(tag, "", e)
    }

    companion object {
        /**
         * Upper bound of the single-player form score; the lower bound is 0.
         */
        const val FORM_SPAN = 5

        /**
         * Filled once in the companion initializer below and only read after that, by valueOf(id).
         */
        private val types = HashMap<Int, BoardType>()

        /**
         * Ids 1..9 are distinct, so each entry maps to exactly one constant; a repeated id would
         * overwrite the earlier constant.
         */
        init {
            for (type in values()) {
                types[type.id()] = type
            }
        }

        /**
         * The current board comes from the selected game variant, not from a preference stored
         * here.
         */
        fun selectedBoardType(): BoardType {
            return GameVariant.selectedGameVariant().boardType()
        }

        /**
         * Returns null for an id that matches no constant, such as 0 or 10, so callers must handle
         * a missing board.
         */
        fun valueOf(id: Int): BoardType? {
            return types[id]
        }
    }
}
