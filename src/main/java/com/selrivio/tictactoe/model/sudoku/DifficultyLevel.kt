/*
 * Defines four Sudoku difficulty levels, each with an id, display resources and two reduction
 * numbers, and keeps each level's statistics in the "pref_table" shared preferences. Each
 * preference key is a fixed prefix followed by the level id, so readers and writers of one
 * statistic must build the same string. Every read catches any exception, records it to
 * Crashlytics and returns 0, so a failure looks the same as no data. The methods without a level
 * argument, and the increase and saveBestTime methods, act on the level stored by
 * setDifficultyLevel, not on the receiver. randomPuzzle picks a puzzle from the database while
 * avoiding the last 20 it returned.
 */
package com.selrivio.tictactoe.model.sudoku

import android.util.Log
import com.selrivio.tictactoe.SelriVioApplication
import com.selrivio.tictactoe.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import unnamed.AdInfoUtils
import unnamed.AlignmentStrategy
import unnamed.PuzzleDatabaseHelper
import unnamed.JsonConverter
import unnamed.ListUtils
import unnamed.NumberUtils
import com.selrivio.tictactoe.db.sudoku.PuzzleDao
import unnamed.TicTacToeUtils

/**
 * The id is the suffix of every preference key and the key of the companion lookup map, so it must
 * be unique across constants.
 */
enum class DifficultyLevel(private val id: Int, private val description: String) {
    EASY(1, "Easy") {
        override fun levelName(): String {
            return SelriVioApplication.getString(R.string.easy)
        }

        override fun levelDescription(): String {
            return SelriVioApplication.getString(R.string.easy)
        }

        override fun levelImage(): Int {
            return R.drawable.easy_mode
        }

        override fun textColor(): Int {
            return R.color.white
        }

        override fun logicalReduction(): Int {
            return 35
        }

        // randomReduction rises by 5 per level, from 0 for EASY to 15 for EXPERT.
        override fun randomReduction(): Int {
            return 0
        }
    },
    MEDIUM(2, "Medium") {
        override fun levelName(): String {
            return SelriVioApplication.getString(R.string.medium)
        }

        override fun levelDescription(): String {
            return SelriVioApplication.getString(R.string.medium)
        }

        override fun levelImage(): Int {
            return R.drawable.medium_mode
        }

        override fun textColor(): Int {
            return R.color.white
        }

        override fun logicalReduction(): Int {
            return 81
        }

        override fun randomReduction(): Int {
            return 5
        }
    },
    HARD(3, "Hard") {
        override fun levelName(): String {
            return SelriVioApplication.getString(R.string.hard)
        }

        override fun levelDescription(): String {
            return SelriVioApplication.getString(R.string.hard)
        }

        override fun levelImage(): Int {
            return R.drawable.hard_mode
        }

        override fun textColor(): Int {
            return R.color.white
        }

        override fun logicalReduction(): Int {
            return 81
        }

        override fun randomReduction(): Int {
            return 10
        }
    },
    EXPERT(4, "Expert") {
        override fun levelName(): String {
            return SelriVioApplication.getString(R.string.expert)
        }

        override fun levelDescription(): String {
            return SelriVioApplication.getString(R.string.expert)
        }

        // EXPERT shows the same drawable as HARD.
        override fun levelImage(): Int {
            return R.drawable.hard_mode
        }

        override fun textColor(): Int {
            return R.color.white
        }

        override fun logicalReduction(): Int {
            return 81
        }

        override fun randomReduction(): Int {
            return 15
        }
    };

    fun id(): Int {
        return id
    }

    fun description(): String {
        return description
    }

    /**
     * Reads the selected level's count, so EASY.gameStartCount() returns the HARD count when HARD
     * is selected.
     */
    fun gameStartCount(): Int {
        return gameStartCount(selectedDifficultyLevel())
    }

    /**
     * HARD reads "PREF_GAME_START_COUNT_3"; a missing key gives 0.
     */
    fun gameStartCount(level: DifficultyLevel): Int {
        val context = SelriVioApplication.instance
        val key = "PREF_GAME_START_COUNT_" + level.id()
        return try {
            context.getSharedPreferences("pref_table", 0).getInt(key, 0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
            0
        }
    }

    /**
     * Reads the count and then writes count + 1; apply() stores the value asynchronously.
     */
    fun increaseGameStartCount() {
        val context = SelriVioApplication.instance
        val PREF_GAME_START_COUNT = "PREF_GAME_START_COUNT_" + selectedDifficultyLevel().id
        val gameStartCount = gameStartCount(selectedDifficultyLevel()) + 1
        try {
            val editor = context.getSharedPreferences("pref_table", 0).edit()
            editor.putInt(PREF_GAME_START_COUNT, gameStartCount)
            editor.apply()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
        }
    }

    fun increaseWinCount() {
        val context = SelriVioApplication.instance
        // This win key has no underscore before the id, so MEDIUM uses
        // "PREF_WIN_COUNT_V2_SORT_IT2"; winCount and saveGameWonData build the same string and
        // must stay in step with it.
        val PREF_GAME_WIN_COUNT_V2 = "PREF_WIN_COUNT_V2_SORT_IT" + selectedDifficultyLevel().id
        val winCount = winCount(selectedDifficultyLevel()) + 1
        try {
            val editor = context.getSharedPreferences("pref_table", 0).edit()
            editor.putInt(PREF_GAME_WIN_COUNT_V2, winCount)
            editor.apply()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
        }
    }

    fun winCount(): Int {
        return winCount(selectedDifficultyLevel())
    }

    fun winCount(level: DifficultyLevel): Int {
        val context = SelriVioApplication.instance
        val key = "PREF_WIN_COUNT_V2_SORT_IT" + level.id()
        return try {
            context.getSharedPreferences("pref_table", 0).getInt(key, 0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
            0
        }
    }

    fun winWithNoMistakeCount(): Int {
        return winWithNoMistakeCount(selectedDifficultyLevel())
    }

    /**
     * Incremented only by saveGameWonData, for wins with zero mistakes.
     */
    fun winWithNoMistakeCount(level: DifficultyLevel): Int {
        val context = SelriVioApplication.instance
        val key = "PREF_WIN_WITH_NO_MISTAKE_COUNT_" + level.id()
        return try {
            context.getSharedPreferences("pref_table", 0).getInt(key, 0)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
            0
        }
    }

    /** Won games of [level]. */
    fun maxGamesWon(level: DifficultyLevel): Int = winCount(level)

    /** Games of [level] still being played: the paused game, when it is of that level. */
    fun maxGamesPlayed(level: DifficultyLevel): Int = if (pausedPuzzleLevelId() == level.id) 1 else 0

    /** Started games of [level] that were neither won nor are still being played. */
    fun maxGamesLost(level: DifficultyLevel): Int =
        Math.max(gameStartCount(level) - winCount(level) - maxGamesPlayed(level), 0)

    fun avgTime(): Long {
        return avgTime(selectedDifficultyLevel())
    }

    /**
     * Holds the running mean of winning game times that saveGameWonData maintains.
     */
    fun avgTime(level: DifficultyLevel): Long {
        val context = SelriVioApplication.instance
        val key = "PREF_LEVEL_AVERAGE_TIME_" + level.id()
        return try {
            context.getSharedPreferences("pref_table", 0).getLong(key, 0L)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
            0
        }
    }

    /**
     * A paused game of this level was started but is not finished, so it is left out of the
     * divisor. For example, 10 starts with one of them paused and 3 wins gives 3 * 100 / 9 ≈ 33.3;
     * no starts gives 0.
     */
    fun winningPercentage(level: DifficultyLevel, pausedPuzzleLevelId: Int?): Float {
        val gameStartCount = Math.max(
            gameStartCount(level) - if (pausedPuzzleLevelId != null && pausedPuzzleLevelId == level.id) 1 else 0,
            0
        )
        val winCount = winCount(level)
        return if (gameStartCount <= 0) 0f else (winCount * 100).toFloat() / gameStartCount.toFloat()
    }

    /**
     * Works on the receiver, not the selected level. saveInt takes (context, value, key), while
     * saveLong takes (context, key, value).
     */
    fun saveGameWonData(gameTime: Long, mistakeCount: Int) {
        // The win count is raised first, so it is at least 1 when it becomes the divisor below.
        val winCount = winCount(this) + 1
        AdInfoUtils.saveInt(
            SelriVioApplication.instance,
            winCount,
            "PREF_WIN_COUNT_V2_SORT_IT" + id()
        )
        val oldBestTime = bestTime(this)
        // A stored 0 means no best time yet, so any first win sets it.
        if (oldBestTime == 0L || gameTime < oldBestTime) {
            AdInfoUtils.saveLong(
                SelriVioApplication.instance,
                "PREF_LEVEL_BEST_TIME_SORT_IT" + id(),
                gameTime
            )
        }
        if (mistakeCount == 0) {
            val key = "PREF_WIN_WITH_NO_MISTAKE_COUNT_" + id()
            AdInfoUtils.saveInt(
                SelriVioApplication.instance,
                winWithNoMistakeCount(this) + 1,
                key
            )
        }
        val oldAvgTime = avgTime(this)
        val key = "PREF_LEVEL_AVERAGE_TIME_" + id()
        // Updates the running mean. With an old average of 100 over 2 earlier wins and a game time
        // of 130, (100 * 2 + 130) / 3 = 110. Long division drops any remainder.
        val newAvgTime = (oldAvgTime * (winCount - 1) + gameTime) / winCount
        AdInfoUtils.saveLong(SelriVioApplication.instance, key, newAvgTime)
    }

    fun bestTime(): Long {
        return bestTime(selectedDifficultyLevel())
    }

    fun bestTime(level: DifficultyLevel): Long {
        val context = SelriVioApplication.instance
        val PREF_LEVEL_BEST_TIME = "PREF_LEVEL_BEST_TIME_SORT_IT" + level.id
        return try {
            context.getSharedPreferences("pref_table", 0).getLong(PREF_LEVEL_BEST_TIME, 0L)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
            0
        }
    }

    /**
     * Writes only when no best time exists or the new time is strictly lower; equal times are
     * skipped.
     */
    fun saveBestTime(bestTime: Long) {
        val level = selectedDifficultyLevel()
        val oldBestTime = this.bestTime(level)
        if (oldBestTime != 0L && bestTime >= oldBestTime) return
        val context = SelriVioApplication.instance
        val PREF_LEVEL_BEST_TIME = "PREF_LEVEL_BEST_TIME_SORT_IT" + level.id
        try {
            val editor = context.getSharedPreferences("pref_table", 0).edit()
            editor.putLong(PREF_LEVEL_BEST_TIME, bestTime)
            editor.apply()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
        }
    }

    /**
     * Stores the ids of recently returned puzzles as a JSON string list under
     * "pref_puzzles_used__" plus the level id.
     */
    fun randomPuzzle(): Puzzle? {
        val context = SelriVioApplication.instance
        val key = "pref_puzzles_used__" + id
        var puzzlesUsedStr: String? = ""
        try {
            puzzlesUsedStr = context.getSharedPreferences("pref_table", 0).getString(key, "")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
        }
        val puzzlesUsed: ArrayList<String>
        // A null, empty or blank stored string starts an empty list.
        if (puzzlesUsedStr != null && !puzzlesUsedStr.isBlank()) {
            val type = object : TypeToken<ArrayList<String?>?>() {}.type
            puzzlesUsed = JsonConverter().fromJson(puzzlesUsedStr, type)
        } else {
            puzzlesUsed = ArrayList<String>()
        }
        var puzzle: Puzzle? = null
        val count = PuzzleDao.countPuzzles(this)
        // With no counted puzzles it still tries the first row, and returns null after reporting
        // only when that also finds nothing.
        if (count <= 0) {
            puzzle = PuzzleDao.getPuzzleAtOffset(this, 0)
            if (puzzle != null) return puzzle
            AlignmentStrategy.report("No sudoku puzzles available for difficulty $id")
            return null
        }
        // Pick random puzzles until one that was not used recently is found
        var attempts = 0
        // Stops as soon as it reads a puzzle whose id is not in the recent list, or after count *
        // 2 passes. When the passes run out, the last puzzle read is kept even if it is in the
        // recent list.
        while ((puzzle == null || ListUtils.containsId(puzzlesUsed, puzzle.id)) && attempts < count * 2) {
            puzzle = null
            if (count > 0) {
                val db = PuzzleDatabaseHelper.getInstance().writableDatabase
                val limitOffsetSQL = "SELECT * FROM puzzle_sudoku WHERE level = " + id() +
                        " ORDER BY creation_time LIMIT " + NumberUtils.Formatter.format(count) + ",1"
                // The cursor is closed in finally; a read error is recorded and leaves puzzle null
                // for that pass.
                val c = db.rawQuery(limitOffsetSQL, null)
                try {
                    if (c.count > 0 && c.moveToFirst()) {
                        puzzle = PuzzleDao.readPuzzle(c)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e(PuzzleDao::class.java.simpleName, "", e)
                } finally {
                    c.close()
                }
            }
            attempts++
        }
        // Falls back to the first puzzle of the level when the loop produced none.
        if (puzzle == null) {
            puzzle = PuzzleDao.getPuzzleAtOffset(this, 0)
        }
        if (puzzle != null) {
            // Keeps a first-in, first-out window: the oldest id is dropped before the new one is
            // added once 20 are held.
            if (puzzlesUsed.size >= 20) {
                puzzlesUsed.removeAt(0)
            }
            // The id must be non-null here, or this throws a NullPointerException.
            puzzlesUsed.add(puzzle.id!!)
            val puzzlesUsedJson = JsonConverter().toJson(puzzlesUsed)
            try {
                val editor = SelriVioApplication.instance.getSharedPreferences("pref_table", 0).edit()
                editor.putString(key, puzzlesUsedJson)
                editor.apply()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(AdInfoUtils::class.java.simpleName, "", e)
            }
            return puzzle
        }
        AlignmentStrategy.report("No sudoku puzzles available for difficulty $id")
        return null
    }

    /**
     * Each constant supplies these. levelName and levelDescription return the same string resource
     * for each level.
     */
    abstract fun levelName(): String
    abstract fun levelDescription(): String
    abstract fun levelImage(): Int
    abstract fun textColor(): Int
    abstract fun logicalReduction(): Int
    abstract fun randomReduction(): Int

    companion object {
        /**
         * Looks the id up in the levels map; an id with no level, such as 5, throws a
         * NullPointerException.
         */
        fun valueOf(id: Int): DifficultyLevel {
            return levels[id]!!
        }

        /**
         * Returns null when no paused game is saved, it is not usable, the puzzle lookup throws or
         * finds nothing; otherwise returns that puzzle's level id.
         */
        fun pausedPuzzleLevelId(): Int? {
            val gameData =
                AdInfoUtils.loadPausedGame(SelriVioApplication.instance)

            return if (gameData == null || !gameData.isUsable) null else {
                runCatching { PuzzleDao.getPuzzleById(gameData.puzzleId) }.getOrNull()?.difficultyLevelId
            }

        }

        /**
         * Stores the id under the key that selectedDifficultyLevel reads.
         */
        fun setDifficultyLevel(level: DifficultyLevel) {
            val context = SelriVioApplication.instance
            val levelId = level.id()
            try {
                val editor = context.getSharedPreferences("pref_table", 0).edit()
                editor.putInt("PREF_DIFFICULTY_LEVEL_V2_SUDOKU", levelId)
                editor.apply()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(AdInfoUtils::class.java.simpleName, "", e)
            }
        }

        /**
         * Defaults to EASY when nothing is stored or the read fails; a stored id with no matching
         * level makes valueOf throw.
         */
        fun selectedDifficultyLevel(): DifficultyLevel {
            val applicationContext = SelriVioApplication.instance.applicationContext
            val defaultId = EASY.id()
            var levelId = defaultId
            try {
                levelId = applicationContext.getSharedPreferences("pref_table", 0)
                    .getInt("PREF_DIFFICULTY_LEVEL_V2_SUDOKU", defaultId)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(AdInfoUtils::class.java.simpleName, "", e)
            }
            return valueOf(levelId)
        }

        /**
         * The fixed order in which levels are offered, from EASY to EXPERT.
         */
        fun displayLevels(): List<DifficultyLevel> {
            return TicTacToeUtils.listOfNonNull(EASY, MEDIUM, HARD, EXPERT)
        }

        private val levels = HashMap<Int, DifficultyLevel>()

        /**
         * Enum constants are created before the companion, so values() is complete when this map
         * is filled.
         */
        init {
            for (level in values()) {
                levels[level.id] = level
            }
        }
    }
}
