/*
 * Groups the eight puzzle levels into four display tiers, from EASY to EXPERT. Each tier carries
 * its own UI resources, a default move limit, its two Level values and a successor through
 * nextLevel; the chain ends with null after EXPERT. The companion object maps ids to tiers. It
 * stores the chosen tier's id in the "pref_table" shared preferences through setDisplayLevel and
 * reads it back through selectedLevel. isLevelUnlocked first checks the "lock_levels" remote
 * config flag and then a per-tier preference flag.
 */
package com.selrivio.tictactoe.model.unblockit

import android.content.Context
import android.util.Log
import com.selrivio.tictactoe.SelriVioApplication
import com.selrivio.tictactoe.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unnamed.PrefUtils
import unnamed.RemoteConfigDefaults
import unnamed.RemoteConfigHolder

/**
 * The id is the key of the companion lookup map and is the value stored as the selected tier. The
 * description is appended to the unlock preference key, so changing a description changes which
 * stored flag is read.
 */
enum class DisplayLevel(
        private val id: Int,
        private val description: String) {
    EASY(1, "Easy") {
        override fun nextLevel() = MEDIUM
        override fun levelName(): String = SelriVioApplication.getString(R.string.easy_mode)
        override fun levelDescription() = SelriVioApplication.getString(R.string.easy_mode)
        override fun textColor() = R.color.white
        override fun puzzlePrefix() = "Puzzle "
        override fun progressColor() = com.selrivio.inappmarket.R.color.sdk_green_v2
        override fun progressBackgroundColor() = R.color.transparent
        override fun defaultMaxMoves() = 2
        // Each tier lists exactly two Level values, and each of those points back to this tier
        // through Level.displayLevel, so the two enums must be edited together.
        override fun difficultyLevels() = listOf(Level.LEVEL_1, Level.LEVEL_2)
        // These ids repeat difficultyLevels one for one and have to stay in step with that list.
        override fun difficultyLevelIds() = listOf(Level.LEVEL_1.id(), Level.LEVEL_2.id())
    },
    MEDIUM(2, "Medium") {
        override fun nextLevel() = HARD
        override fun levelName(): String =  SelriVioApplication.getString(R.string.medium_mode)
        override fun levelDescription() = SelriVioApplication.getString(R.string.medium_mode)
        override fun textColor() = R.color.white
        override fun puzzlePrefix() = "Puzzle "
        override fun progressColor() = com.selrivio.inappmarket.R.color.sdk_green_v2
        override fun progressBackgroundColor() = R.color.transparent
        // The default move limits rise by one per tier: 2, 3, 4 and 5.
        override fun defaultMaxMoves() = 3
        override fun difficultyLevels() = listOf(Level.LEVEL_3, Level.LEVEL_4)
        override fun difficultyLevelIds() = listOf(Level.LEVEL_3.id(), Level.LEVEL_4.id())
    },
    HARD(3, "Hard") {
        override fun nextLevel() = EXPERT
        override fun levelName(): String = SelriVioApplication.getString(R.string.hard_mode)
        override fun levelDescription() = SelriVioApplication.getString(R.string.hard_mode)
        override fun textColor() = R.color.white
        override fun puzzlePrefix() = "Puzzle "
        override fun progressColor() = com.selrivio.inappmarket.R.color.sdk_green_v2
        override fun progressBackgroundColor() = R.color.transparent
        override fun defaultMaxMoves() = 4
        override fun difficultyLevels() = listOf(Level.LEVEL_5, Level.LEVEL_6)
        override fun difficultyLevelIds() = listOf(Level.LEVEL_5.id(), Level.LEVEL_6.id())
    },
    EXPERT(4, "Expert") {
        // EXPERT ends the progression, so any caller of nextLevel must handle null.
        override fun nextLevel() = null
        override fun levelName(): String = SelriVioApplication.getString(R.string.expert_mode)
        override fun levelDescription() = SelriVioApplication.getString(R.string.expert_mode)
        override fun textColor() = R.color.white
        override fun puzzlePrefix() = "Puzzle "
        override fun progressColor() = com.selrivio.inappmarket.R.color.sdk_green_v2
        override fun progressBackgroundColor() = R.color.transparent
        override fun defaultMaxMoves() = 5
        override fun difficultyLevels() = listOf(Level.LEVEL_7, Level.LEVEL_8)
        override fun difficultyLevelIds() = listOf(Level.LEVEL_7.id(), Level.LEVEL_8.id())
    };

    fun description(): String {
        return description;
    }

    fun id(): Int {
        return id;
    }

    abstract fun nextLevel(): DisplayLevel?

    abstract fun textColor(): Int

    abstract fun puzzlePrefix(): String

    abstract fun progressColor(): Int

    abstract fun progressBackgroundColor(): Int

    abstract fun levelName(): String

    abstract fun levelDescription(): String

    abstract fun defaultMaxMoves(): Int

    abstract fun difficultyLevels(): List<Level>

    abstract fun difficultyLevelIds(): List<Int>

    companion object {
        // The map is filled once, when the class initialises, from values(). The ids 1 to 4 are
        // distinct, and a repeated id would silently replace the earlier entry.
        private val levels = HashMap<Int, DisplayLevel>()

        init {
            for (level in values()) {
                levels[level.id] = level;
            }
        }

        // The !! turns an unknown id into a NullPointerException. For example, valueOf(5) throws
        // instead of returning a default.
        fun valueOf(id: Int): DisplayLevel {
            return levels[id]!!;
        }

        fun displayLevels(): List<DisplayLevel> {
            return listOf(EASY, MEDIUM, HARD, EXPERT)
        }

        // EASY is always unlocked. If "lock_levels" is false, every tier is unlocked. Otherwise
        // the stored flag for the tier decides, and it defaults to false. For example, HARD reads
        // "PREF_IS_LEVEL_UNLOCKEDHard".
        fun isLevelUnlocked(difficultyLevel: DisplayLevel): Boolean {
            if (difficultyLevel == EASY) {
                return true
            }

            // Lazily create and cache the remote config instance
            var remoteConfig = RemoteConfigHolder.wrapper
            // The instance is cached in RemoteConfigHolder, so later calls reuse the same wrapper.
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
                RemoteConfigHolder.wrapper = remoteConfig
            }
            // The null branch falls back to the DEFAULTS entry. Its !! and Boolean cast throw if
            // the key is absent or holds another type.
            val lockLevels: Boolean = if (remoteConfig == null) {
                RemoteConfigDefaults.DEFAULTS["lock_levels"]!! as Boolean
            } else {
                remoteConfig.getValue("lock_levels").asBoolean()
            }
            if (!lockLevels) {
                return true
            }

            val context: Context = SelriVioApplication.appContext()
            val key = "PREF_IS_LEVEL_UNLOCKED" + difficultyLevel.description()
            // A failed read is reported to Crashlytics and logged, and the tier is then treated as
            // locked.
            return try {
                context.getSharedPreferences("pref_table", 0).getBoolean(key, false)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(PrefUtils::class.java.simpleName, "", e)
                false
            }
        }

        // Only the tier id is stored. apply() writes asynchronously, and any exception is logged
        // and swallowed, so the caller is never told the write failed.
        fun setDisplayLevel(level: DisplayLevel) {
            val context: Context = SelriVioApplication.appContext()
            val id = level.id()
            try {
                val editor = context.getSharedPreferences("pref_table", 0).edit()
                editor.putInt("PREF_DIFFICULTY_LEVEL_V2_UNBLOCK", id)
                editor.apply()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(PrefUtils::class.java.simpleName, "", e)
            }
        }

        // This falls back to EASY's id, 1, when nothing is stored or the read fails. A stored id
        // outside 1 to 4 would still throw in valueOf.
        fun selectedLevel(): DisplayLevel {
            val context: Context = SelriVioApplication.appContext()
            val id = EASY.id()
            var levelId = id
            try {
                levelId = context.getSharedPreferences("pref_table", 0).getInt("PREF_DIFFICULTY_LEVEL_V2_UNBLOCK", id)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(PrefUtils::class.java.simpleName, "", e)
            }
            return valueOf(levelId)
        }
    }
}
