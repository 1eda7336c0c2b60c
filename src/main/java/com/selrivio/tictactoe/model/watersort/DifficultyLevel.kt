/*
 * Defines the four water sort difficulty levels, each tying a stored numeric id to its move limit,
 * display strings, colors and the level that follows it. A companion map built once from all
 * entries turns stored ids back into levels. The chosen level is read from and written to private
 * shared preferences under one key. Reads and writes that throw are reported as non-fatal errors
 * and logged, so callers get the easy level or a skipped save instead of an exception.
 */
package com.selrivio.tictactoe.model.watersort

import android.content.Context
import android.util.Log
import androidx.annotation.ColorRes
import com.selrivio.tictactoe.R
import java.util.HashMap
import unnamed.AdInfoUtils
import unnamed.AppContextHolder
import unnamed.AppUtils
import unnamed.CrashReporter
import unnamed.ErrorWorker

/**
 * The ids run 2 to 5 rather than from zero, so ordinal and id differ by two; preferences store the
 * id.
 */
enum class DifficultyLevel(private val id: Int, private val description: String) {
    EASY(2, "Easy") {
        // Easy allows two moves by default, and each harder level raises this by one, up to five
        // for expert.
        override fun defaultMaxMoves(): Int {
            return 2
        }

        override fun progressColor(): Int {
            return com.selrivio.inappmarket.R.color.sdk_green_v2
        }

        override fun progressBackgroundColor(): Int {
            return R.color.transparent
        }

        override fun nextLevel(): DifficultyLevel {
            return MEDIUM
        }

        override fun puzzlePrefix(): String {
            return "Puzzle "
        }

        override fun levelName(): String {
            // Name and description both read the same localized string resource through AppUtils.
            return AppUtils.getString(R.string.easy_mode)
        }

        override fun levelDescription(): String {
            return AppUtils.getString(R.string.easy_mode)
        }

        override fun textColor(): Int {
            return R.color.white
        }
    },
    MEDIUM(3, "Medium") {
        override fun defaultMaxMoves(): Int {
            return 3
        }

        override fun progressColor(): Int {
            return com.selrivio.inappmarket.R.color.sdk_green_v2
        }

        override fun progressBackgroundColor(): Int {
            return R.color.transparent
        }

        override fun nextLevel(): DifficultyLevel {
            return HARD
        }

        override fun puzzlePrefix(): String {
            return "Puzzle "
        }

        override fun levelName(): String {
            return AppUtils.getString(R.string.medium_mode)
        }

        override fun levelDescription(): String {
            return AppUtils.getString(R.string.medium_mode)
        }

        override fun textColor(): Int {
            return R.color.white
        }
    },
    HARD(4, "Hard") {
        override fun defaultMaxMoves(): Int {
            return 4
        }

        override fun progressColor(): Int {
            return com.selrivio.inappmarket.R.color.sdk_green_v2
        }

        override fun progressBackgroundColor(): Int {
            return R.color.transparent
        }

        override fun nextLevel(): DifficultyLevel {
            return EXPERT
        }

        override fun puzzlePrefix(): String {
            return "Puzzle "
        }

        override fun levelName(): String {
            return AppUtils.getString(R.string.hard_mode)
        }

        override fun levelDescription(): String {
            return AppUtils.getString(R.string.hard_mode)
        }

        override fun textColor(): Int {
            return R.color.white
        }
    },
    EXPERT(5, "Expert") {
        override fun defaultMaxMoves(): Int {
            return 5
        }

        override fun progressColor(): Int {
            return com.selrivio.inappmarket.R.color.sdk_green_v2
        }

        override fun progressBackgroundColor(): Int {
            return R.color.transparent
        }

        // Expert is the last level, so callers must handle a null next level.
        override fun nextLevel(): DifficultyLevel? {
            return null
        }

        override fun puzzlePrefix(): String {
            return "Puzzle "
        }

        override fun levelName(): String {
            return AppUtils.getString(R.string.expert_mode)
        }

        override fun levelDescription(): String {
            return AppUtils.getString(R.string.expert_mode)
        }

        override fun textColor(): Int {
            return R.color.white
        }
    };

    abstract fun defaultMaxMoves(): Int

    @ColorRes
    abstract fun progressColor(): Int

    @ColorRes
    abstract fun progressBackgroundColor(): Int
    abstract fun nextLevel(): DifficultyLevel?
    abstract fun levelName(): String
    abstract fun levelDescription(): String
    abstract fun puzzlePrefix(): String
    abstract fun textColor(): Int
    fun id(): Int {
        return id
    }

    fun description(): String {
        return description
    }

    companion object {
        /**
         * Keyed by id, so 4 maps to HARD.
         */
        private val levels: HashMap<Int, DifficultyLevel>

        init {
            levels = HashMap()
            // The local name shadows the map, so the map is reached through Companion.levels.
            val levels = values()
            for (level in levels) {
                Companion.levels[level.id()] = level
            }
        }

        /**
         * Throws a NullPointerException for any id outside 2 to 5, such as 0 or 1.
         */
        fun valueOf(id: Int): DifficultyLevel {
            return levels[id]!!
        }

        fun displayLevels(): List<DifficultyLevel> {
            // Lists every level in order from easiest to hardest.
            return listOf(EASY, MEDIUM, HARD, EXPERT)
        }

        /**
         * Falls back to the easy id both when nothing was saved yet and when reading preferences
         * throws; a saved id that matches no level still throws in valueOf.
         */
        fun selectedLevel(): DifficultyLevel {
            val context = AppContextHolder.getContext()
            val id = EASY.id()
            val displayLevels = try {
                context.getSharedPreferences(
                    "pref_table",
                    Context.MODE_PRIVATE
                ).getInt("PREF_DIFFICULTY_LEVEL_V2_WATERSORT", id)
            } catch (ex: Exception) {
                // The log tag is taken from AdInfoUtils, not from this class.
                val simpleName = AdInfoUtils::class.java.simpleName
                val logger = CrashReporter.getInstance().core
                // The exception goes to the crash reporter as non-fatal before logging, and the
                // cast requires the common worker to be an ErrorWorker.
                AppUtils.submitNonFatal(logger, ex, logger.workers.common as ErrorWorker)
                Log.e(simpleName, "", ex)
                id
            }
            return DifficultyLevel.valueOf(displayLevels)
        }

        fun setDisplayLevel(displayLevel: DifficultyLevel) {
            val context = AppContextHolder.getContext()
            val id = displayLevel.id()
            try {
                val sharedPreferences = context.getSharedPreferences(
                    "pref_table",
                    Context.MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                editor.putInt("PREF_DIFFICULTY_LEVEL_V2_WATERSORT", id)
                // apply updates the in-memory preferences at once but writes to disk
                // asynchronously, so a following read sees the new id.
                editor.apply()
            } catch (ex: Exception) {
                val simpleName = AdInfoUtils::class.java.simpleName
                val logger = CrashReporter.getInstance().core
                AppUtils.submitNonFatal(logger, ex, logger.workers.common as ErrorWorker)
                Log.e(simpleName, "", ex)
            }
        }
    }
}
