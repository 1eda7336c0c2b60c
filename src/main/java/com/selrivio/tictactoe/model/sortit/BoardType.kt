/*
 * Describes the six square board sizes of the sort-it mode and keeps each size's progress in the
 * "pref_table" shared preferences. Each constant supplies its display data, the highest number per
 * difficulty level, and row-major index arithmetic for a board of sizeLength squares a side. The
 * instance methods read and write best time, win count and chosen difficulty under keys built from
 * the board id. The level returned by selectedLevel decides which entries winCount(),
 * increaseWinCount and saveBestTime use. The companion maps stored ids back to constants and
 * remembers the selected board. Preference failures are logged rather than thrown, and readers
 * then return a default.
 */
package com.selrivio.tictactoe.model.sortit

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.selrivio.tictactoe.R
import com.google.android.gms.common.util.CollectionUtils
import unnamed.AdInfoUtils
import unnamed.AppContextHolder
import unnamed.CrashlyticsHolder
import unnamed.ErrorContext
import unnamed.ErrorHandler
import unnamed.ErrorLogger
import unnamed.StringFormatter

/**
 * The id is what gets stored in preferences and looked up by valueOf, so it must stay unique and
 * unchanged or saved choices and scores would map to the wrong board; description is the size
 * label.
 */
enum class BoardType(private val id:Int, private val description:String) {

    THREE_X_THREE(1,"3x3") {
        override fun boardName() = "3x3"
        // Sizes chain upward one step at a time until EIGHT_X_EIGHT, whose nextBoard is null.
        override fun nextBoard(): BoardType = FOUR_X_FOUR
        override fun categoryDescription() = "3x3"
        override fun categoryDetails() ="(No limit ~ Have fun)"
        override fun modeTextColor() = com.selrivio.inappmarket.R.color.sdk_dull_white
        override fun modeIcon() = R.drawable.threexthree
        override fun sizeLength() = 3
        override fun maxCol() = 3
        override fun defaultDifficultyLevel() = 1
        // The HARD (else) branch is the square count minus one, and each easier level lowers it by
        // one more: 9 − 1 = 8, then 7 for MEDIUM and 6 for EASY.
        override fun maxNum(difficultyLevel: DifficultyLevel): Int {
            return when (difficultyLevel) {
                DifficultyLevel.EASY -> 6
                DifficultyLevel.MEDIUM -> 7
                else -> 8
            }
        }
        // Valid squares are the row-major indices 0 through 8; row, col, square and the other
        // helpers do no bounds check of their own.
        override fun inBounds(square: Int) = square >= 0 && square < 9
        // Row-major layout: square 7 gives row 7 / 3 = 2 and col 7 % 3 = 1, and square(2, 1) = 2 *
        // 3 + 1 = 7 leads back to it.
        override fun row(square: Int): Int = square / 3
        override fun col(square: Int): Int = square % 3
        override fun sameRow(square1: Int, square2: Int): Boolean = row(square1) == row(square2)
        override fun sameCol(square1: Int, square2: Int): Boolean = col(square1) == col(square2)
        // Row 0 starts at index 0, so the top square of a column is the column number itself;
        // likewise firstSquareInRow(2) = 6.
        override fun firstSquareInCol(col:Int): Int = col
        override fun firstSquareInRow(row:Int): Int = row * 3
        override fun square(row: Int, col: Int): Int = row * 3 + col
    },
    /**
     * Same arithmetic as THREE_X_THREE with a side of 4: 16 squares, so maxNum gives 15, 14 and
     * 13.
     */
    FOUR_X_FOUR(2,"4x4") {
        override fun boardName() = "4x4"
        override fun nextBoard(): BoardType = FIVE_X_FIVE
        override fun categoryDescription() = "4x4"
        override fun categoryDetails() = "(No limit ~ Have fun)"
        override fun modeTextColor() = com.selrivio.inappmarket.R.color.sdk_dull_white
        override fun modeIcon() = R.drawable.fourxfour
        override fun sizeLength() = 4
        override fun maxCol() = 4
        override fun defaultDifficultyLevel() = 1
        override fun maxNum(difficultyLevel: DifficultyLevel): Int {
            return when (difficultyLevel) {
                DifficultyLevel.EASY -> 13
                DifficultyLevel.MEDIUM -> 14
                else -> 15
            }
        }
        override fun inBounds(square: Int) = square >= 0 && square < 16
        override fun row(square: Int): Int = square / 4
        override fun col(square: Int): Int = square % 4
        override fun sameRow(square1: Int, square2: Int): Boolean = row(square1) == row(square2)
        override fun sameCol(square1: Int, square2: Int): Boolean = col(square1) == col(square2)
        override fun firstSquareInCol(col:Int): Int = col
        override fun firstSquareInRow(row:Int): Int = row * 4
        override fun square(row: Int, col: Int): Int = row * 4 + col
    },
    /**
     * Side 5: 25 squares, maxNum 24, 23 and 22; square 12 is row 2, col 2, the centre.
     */
    FIVE_X_FIVE(3,"5x5") {
        override fun boardName() = "5x5"
        override fun nextBoard(): BoardType = SIX_X_SIX
        override fun categoryDescription() = "5x5"
        override fun categoryDetails() = "(No limit ~ Have fun)"
        override fun modeTextColor() = com.selrivio.inappmarket.R.color.sdk_dull_white
        override fun modeIcon() = R.drawable.fivexfive
        override fun sizeLength() = 5
        override fun maxCol() = 5
        override fun defaultDifficultyLevel() = 1
        override fun maxNum(difficultyLevel: DifficultyLevel): Int {
            return when (difficultyLevel) {
                DifficultyLevel.EASY -> 22
                DifficultyLevel.MEDIUM -> 23
                else -> 24
            }
        }
        override fun inBounds(square: Int) = square >= 0 && square < 25
        override fun row(square: Int): Int = square / 5
        override fun col(square: Int): Int = square % 5
        override fun sameRow(square1: Int, square2: Int): Boolean = row(square1) == row(square2)
        override fun sameCol(square1: Int, square2: Int): Boolean = col(square1) == col(square2)
        override fun firstSquareInCol(col:Int): Int = col
        override fun firstSquareInRow(row:Int): Int = row * 5
        override fun square(row: Int, col: Int): Int = row * 5 + col
    },
    /**
     * Side 6: 36 squares; square(5, 5) = 35 is the last index inBounds accepts.
     */
    SIX_X_SIX(4,"6x6") {
        override fun boardName() = "6x6"
        override fun nextBoard(): BoardType = SEVEN_X_SEVEN
        override fun categoryDescription() = "6x6"
        override fun categoryDetails() ="(No limit ~ Have fun)"
        override fun modeTextColor() = com.selrivio.inappmarket.R.color.sdk_dull_white
        override fun modeIcon() = R.drawable.sixxsix
        override fun sizeLength() = 6
        override fun maxCol() = 6
        override fun defaultDifficultyLevel() = 1
        override fun maxNum(difficultyLevel: DifficultyLevel): Int {
            return when (difficultyLevel) {
                DifficultyLevel.EASY -> 33
                DifficultyLevel.MEDIUM -> 34
                else -> 35
            }
        }
        override fun inBounds(square: Int) = square >= 0 && square < 36
        override fun row(square: Int): Int = square / 6
        override fun col(square: Int): Int = square % 6
        override fun sameRow(square1: Int, square2: Int): Boolean = row(square1) == row(square2)
        override fun sameCol(square1: Int, square2: Int): Boolean = col(square1) == col(square2)
        override fun firstSquareInCol(col:Int): Int = col
        override fun firstSquareInRow(row:Int): Int = row * 6
        override fun square(row: Int, col: Int): Int = row * 6 + col
    },
    /**
     * Side 7: 49 squares; square 20 lies at row 2, col 6, the end of the third row.
     */
    SEVEN_X_SEVEN(5,"7x7") {
        override fun boardName() = "7x7"
        override fun nextBoard(): BoardType = EIGHT_X_EIGHT
        override fun categoryDescription() = "7x7"
        override fun categoryDetails() ="(No limit ~ Have fun)"
        override fun modeTextColor() = com.selrivio.inappmarket.R.color.sdk_dull_white
        override fun modeIcon() = R.drawable.sevenxseven
        override fun sizeLength() = 7
        override fun maxCol() = 7
        override fun defaultDifficultyLevel() = 1
        override fun maxNum(difficultyLevel: DifficultyLevel): Int {
            return when (difficultyLevel) {
                DifficultyLevel.EASY -> 46
                DifficultyLevel.MEDIUM -> 47
                else -> 48
            }
        }
        override fun inBounds(square: Int) = square >= 0 && square < 49
        override fun row(square: Int): Int = square / 7
        override fun col(square: Int): Int = square % 7
        override fun sameRow(square1: Int, square2: Int): Boolean = row(square1) == row(square2)
        override fun sameCol(square1: Int, square2: Int): Boolean = col(square1) == col(square2)
        override fun firstSquareInCol(col:Int): Int = col
        override fun firstSquareInRow(row:Int): Int = row * 7
        override fun square(row: Int, col: Int): Int = row * 7 + col
    },
    /**
     * Side 8: 64 squares and the largest size, so nextBoard returns null to end the chain.
     */
    EIGHT_X_EIGHT(6,"8x8") {
        override fun boardName() = "8x8"
        override fun nextBoard(): BoardType? = null
        override fun categoryDescription() = "8x8"
        override fun categoryDetails() = "(No limit ~ Have fun)"
        override fun modeTextColor() = com.selrivio.inappmarket.R.color.sdk_dull_white
        override fun modeIcon() = R.drawable.eightxeight
        override fun sizeLength() = 8
        override fun maxCol() = 8
        override fun defaultDifficultyLevel() = 1
        override fun maxNum(difficultyLevel: DifficultyLevel): Int {
            return when (difficultyLevel) {
                DifficultyLevel.EASY -> 61
                DifficultyLevel.MEDIUM -> 62
                else -> 63
            }
        }
        override fun inBounds(square: Int) = square >= 0 && square < 64
        override fun row(square: Int): Int = square / 8
        override fun col(square: Int): Int = square % 8
        override fun sameRow(square1: Int, square2: Int): Boolean = row(square1) == row(square2)
        override fun sameCol(square1: Int, square2: Int): Boolean = col(square1) == col(square2)
        override fun firstSquareInCol(col:Int): Int = col
        override fun firstSquareInRow(row:Int): Int = row * 8
        override fun square(row: Int, col: Int): Int = row * 8 + col
    };

    /**
     * Strips leading and trailing characters at or below the space character, which covers spaces,
     * tabs and line breaks; the stored label itself is left unchanged.
     */
    fun description() = description.trim { it <= ' ' }

    fun id() = this.id

    //bestTime
    fun bestTime(level: DifficultyLevel):Long {
        val context: Context = AppContextHolder.getContext()
        // The same prefix and argument order are used in saveBestTime; if the two differ, saved
        // times are never read back.
        val key = StringFormatter.buildKey(id(), level.id(), "PREF_LEVEL_BEST_TIME_SORT_IT", "_")
        return try {
            context.getSharedPreferences("pref_table", 0).getLong(key, 0L)
        } catch (e: Exception) {
            val handler: ErrorHandler = CrashlyticsHolder.getInstance().core
            ErrorLogger.logException(handler, e, handler.contextRef.value as ErrorContext)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
            0L
        }
    }

    //winCount
    fun winCount(level: DifficultyLevel):Int {
        val context: Context = AppContextHolder.getContext()
        // Must match the key written by increaseWinCount.
        val key = StringFormatter.buildKey(id(), level.id(), "PREF_WIN_COUNT_V2_SORT_IT", "_")
        return try {
            context.getSharedPreferences("pref_table", 0).getInt(key, 0)
        } catch (e: Exception) {
            val handler: ErrorHandler = CrashlyticsHolder.getInstance().core
            ErrorLogger.logException(handler, e, handler.contextRef.value as ErrorContext)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
            0
        }
    }

    /**
     * Uses the level currently stored for this board, not one chosen by the caller.
     */
    fun winCount(): Int = winCount(selectedLevel())

    /**
     * Reads the count for the selected level, adds one and writes it back with apply, which
     * updates the in-memory preferences at once and saves to disk in the background; a count of 4
     * becomes 5.
     */
    fun increaseWinCount(){
        val context: Context = AppContextHolder.getContext()
        val key = StringFormatter.buildKey(id(), selectedLevel().id(), "PREF_WIN_COUNT_V2_SORT_IT", "_")
        val count = winCount() + 1
        try {
            val editor: SharedPreferences.Editor = context.getSharedPreferences("pref_table", 0).edit()
            editor.putInt(key, count)
            editor.apply()
        } catch (e: Exception) {
            val handler: ErrorHandler = CrashlyticsHolder.getInstance().core
            ErrorLogger.logException(handler, e, handler.contextRef.value as ErrorContext)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
        }
    }

    /**
     * Compares against the best stored for the currently selected level: with 45000 stored, 50000
     * is dropped and 40000 replaces it; with nothing stored, the value is written.
     */
    fun saveBestTime(bestTime: Long) {
        val currentBest = bestTime(selectedLevel())
        // Only a first or faster time replaces the stored best
        if (currentBest != 0L && bestTime >= currentBest) {
            return
        }
        val context: Context = AppContextHolder.getContext()
        val key = StringFormatter.buildKey(id(), selectedLevel().id(), "PREF_LEVEL_BEST_TIME_SORT_IT", "_")
        try {
            val editor: SharedPreferences.Editor = context.getSharedPreferences("pref_table", 0).edit()
            editor.putLong(key, bestTime)
            editor.apply()
        } catch (e: Exception) {
            val handler: ErrorHandler = CrashlyticsHolder.getInstance().core
            ErrorLogger.logException(handler, e, handler.contextRef.value as ErrorContext)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
        }
    }

    /**
     * Chosen difficulty for this board, stored per board id; HARD is the fallback when nothing is
     * stored or the read fails.
     */
    fun selectedLevel(): DifficultyLevel {
        val context: Context = AppContextHolder.getContext()
        val key = StringFormatter.buildIdKey(id(), "PREF_DIFFICULTY_LEVEL_V2_SORTIT")
        val defDifficultyLevel = DifficultyLevel.HARD.id()
        var levelId = defDifficultyLevel
        try {
            levelId = context.getSharedPreferences("pref_table", 0).getInt(key, defDifficultyLevel)
        } catch (e: Exception) {
            val handler: ErrorHandler = CrashlyticsHolder.getInstance().core
            ErrorLogger.logException(handler, e, handler.contextRef.value as ErrorContext)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
        }
        // Throws NullPointerException if the stored id is not one of DifficultyLevel's ids.
        return DifficultyLevel.valueOf(levelId)
    }

    /**
     * Writes the key selectedLevel reads, so afterwards win counts and best times for this board
     * go to the new level's entries.
     */
    fun setDisplayLevel(level: DifficultyLevel) {
        val context: Context = AppContextHolder.getContext()
        val key = StringFormatter.buildIdKey(id(), "PREF_DIFFICULTY_LEVEL_V2_SORTIT")
        val levelId = level.id()
        try {
            val editor: SharedPreferences.Editor = context.getSharedPreferences("pref_table", 0).edit()
            editor.putInt(key, levelId)
            editor.apply()
        } catch (e: Exception) {
            val handler: ErrorHandler = CrashlyticsHolder.getInstance().core
            ErrorLogger.logException(handler, e, handler.contextRef.value as ErrorContext)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
        }
    }

    /**
     * Every constant overrides each of these; maxCol equals sizeLength in each constant, and the
     * geometry methods all assume a square board of that side.
     */
    abstract fun boardName(): String
    abstract fun nextBoard(): BoardType?
    abstract fun categoryDescription(): String
    abstract fun categoryDetails() : String
    abstract fun modeTextColor(): Int
    abstract fun modeIcon(): Int
    abstract fun sizeLength(): Int
    abstract fun maxCol(): Int
    abstract fun defaultDifficultyLevel(): Int
    abstract fun maxNum(difficultyLevel: DifficultyLevel): Int
    abstract fun inBounds(square: Int): Boolean
    abstract fun row(square: Int): Int
    abstract fun col(square: Int): Int
    abstract fun sameRow(square1: Int, square2: Int): Boolean
    abstract fun sameCol(square1: Int, square2: Int): Boolean
    abstract fun firstSquareInCol(col:Int): Int
    abstract fun firstSquareInRow(row:Int): Int
    abstract fun square(row:Int, col:Int): Int

    companion object {
        /**
         * Lookup from stored id to constant, filled once by the init block below.
         */
        private val types = HashMap<Int, BoardType>()

        /**
         * The enum constants already exist when the companion initialises, so values() is complete
         * here; a duplicate id would keep only the later constant.
         */
        init {
            for (type in values()) {
                BoardType.types[type.id] = type
            }
        }

        /**
         * An id outside 1–6 throws NullPointerException from the !! operator, so callers must pass
         * ids that came from id().
         */
        fun valueOf(id: Int): BoardType {
            return types[id]!!
        }

        /**
         * Smallest to largest, the same order the nextBoard chain follows.
         */
        fun boardTypes(): List<BoardType> {
            return CollectionUtils.listOf(
                THREE_X_THREE, FOUR_X_FOUR, FIVE_X_FIVE, SIX_X_SIX, SEVEN_X_SEVEN, EIGHT_X_EIGHT
            )
        }

        /**
         * One app-wide selection shared by all levels; falls back to THREE_X_THREE when unset or
         * unreadable, and a stored id with no matching constant throws in valueOf.
         */
        fun selectedBoard(): BoardType {
            val context: Context = AppContextHolder.getContext()
            val defaultId = THREE_X_THREE.id()
            var id = defaultId
            try {
                // Mode 0 is Context.MODE_PRIVATE.
                id = context.getSharedPreferences("pref_table", 0).getInt("PREF_BOARD_TYPE_SORTIT", defaultId)
            } catch (e: Exception) {
                val handler: ErrorHandler = CrashlyticsHolder.getInstance().core
                ErrorLogger.logException(handler, e, handler.contextRef.value as ErrorContext)
                Log.e(AdInfoUtils::class.java.simpleName, "", e)
            }
            return valueOf(id)
        }

        /**
         * Writes the same key selectedBoard reads; apply makes the change visible to the next
         * selectedBoard call at once.
         */
        fun setSelectedBoard(mode: BoardType) {
            val context: Context = AppContextHolder.getContext()
            val id = mode.id()
            try {
                val editor: SharedPreferences.Editor = context.getSharedPreferences("pref_table", 0).edit()
                editor.putInt("PREF_BOARD_TYPE_SORTIT", id)
                editor.apply()
            } catch (e: Exception) {
                val handler: ErrorHandler = CrashlyticsHolder.getInstance().core
                ErrorLogger.logException(handler, e, handler.contextRef.value as ErrorContext)
                Log.e(AdInfoUtils::class.java.simpleName, "", e)
            }
        }
    }
}
