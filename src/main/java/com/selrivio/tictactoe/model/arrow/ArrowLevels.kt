package com.selrivio.tictactoe.model.arrow

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import unnamed.CrashlyticsHolder
import unnamed.PuzzleDatabaseHelper as DatabaseProvider
import unnamed.ErrorEvent
import unnamed.ErrorHandler
import unnamed.ErrorReporting
import unnamed.JsonConverter
import unnamed.PrefUtils
import unnamed.PuzzleDatabaseHelper
import unnamed.PuzzleSeed
import unnamed.PuzzleSets

/**
 * Arrow-puzzle levels. Progress and the paused game live in SharedPreferences, level rows
 * in the puzzle database. Levels map to sets by id range — level 1 starts the first set,
 * each next set begins [LEVELS_PER_SET] later (see [setFor]).
 */
object ArrowLevels {

    /** A level set: its asset file and its done-flag preference key. */
    enum class Set(val asset: String, val donePref: String) {
        /**
         * Order defines the id ranges: entry n owns ids n*100+1 to (n+1)*100. For example, id 100
         * maps to SET_1 and id 101 to SET_2.
         */
        SET_1("arrow_levels_set_1.bin", "PREF_IS_DEFAULT_PUZZLES_SET_1_DONE_ARROW"),
        SET_2("arrow_levels_set_2.bin", "PREF_IS_DEFAULT_PUZZLES_SET_2_DONE_ARROW"),
        SET_3("arrow_levels_set_3.bin", "PREF_IS_DEFAULT_PUZZLES_SET_3_DONE_ARROW"),
    }

    /** Levels per set — the slot size for id→set mapping ([setFor]). */
    const val LEVELS_PER_SET = 100

    /** Last level id; ids past it belong to no set. */
    val LAST_ID = Set.entries.size * LEVELS_PER_SET

    /** A game paused mid-level. */
    data class PausedGame(
        val levelId: Int = 0,
        val removed: List<Int> = emptyList(),
        val lives: Int = 3,
    )

    /** Highest solved level; the in-progress one is highest + 1 (capped at [LAST_ID]). */
    fun highestSolved(context: Context): Int =
        try {
            /**
             * If the read fails, the error is reported and the result is 0, so level 1 becomes the
             * current level.
             */
            context.getSharedPreferences(PREF_TABLE, Context.MODE_PRIVATE).getInt(PREF_KEY_HIGHEST_SOLVED, 0)
        } catch (e: Exception) {
            val tag = PrefUtils::class.java.simpleName
            val core = CrashlyticsHolder.getInstance().core
            ErrorReporting.submit(core, e, core.workers.common as ErrorHandler)
            Log.e(tag, "", e)
            0
        }

    /**
     * With three sets, LAST_ID is 300. So 0 gives 1, 299 gives 300, and 300 stays capped at 300.
     */
    fun currentId(highestSolved: Int): Int = (highestSolved + 1).coerceIn(1, LAST_ID)

    fun markSolved(context: Context, id: Int) {
        // Progress only moves forward: solving an earlier level again never lowers the stored
        // value.
        if (id <= highestSolved(context)) return
        try {
            val editor = context.getSharedPreferences(PREF_TABLE, Context.MODE_PRIVATE).edit()
            editor.putInt(PREF_KEY_HIGHEST_SOLVED, id)
            editor.apply()
        } catch (e: Exception) {
            val tag = PrefUtils::class.java.simpleName
            val core = CrashlyticsHolder.getInstance().core
            ErrorReporting.submit(core, e, core.workers.common as ErrorHandler)
            Log.e(tag, "", e)
        }
    }

    /**
     * Every id up to the highest solved counts as solved. Ids of zero or below always count as
     * solved.
     */
    fun isSolved(context: Context, id: Int): Boolean = id <= highestSolved(context)

    /** The level after [id], or null past [LAST_ID]. */
    fun nextId(id: Int): Int? = (id + 1).takeIf { it <= LAST_ID }

    /** The tier that owns [id]: [LEVELS_PER_SET] consecutive ids per set, or null past the end. */
    fun setFor(id: Int): Set? =
        if (id in 1..LAST_ID) Set.entries[(id - 1) / LEVELS_PER_SET] else null

    /** The paused game of level [levelId], or null if none is stored for it. */
    fun pausedGame(context: Context, levelId: Int): PausedGame? {
        val json = try {
            context.getSharedPreferences(PREF_TABLE, Context.MODE_PRIVATE)
                .getString(PREF_KEY_PAUSED_GAME, "")
        } catch (e: Exception) {
            val tag = PrefUtils::class.java.simpleName
            val core = CrashlyticsHolder.getInstance().core
            ErrorReporting.submit(core, e, core.workers.common as ErrorHandler)
            Log.e(tag, "", e)
            ""
        }
        if (json != null) {
            try {
                val game: PausedGame? = JsonConverter().fromJson(PausedGame::class.java, json)
                // Only one paused game is stored. A game stored for another level is left in
                // place, but null is returned.
                if (game != null && game.levelId == levelId) return game
            } catch (e: Exception) {
                val core = CrashlyticsHolder.getInstance().core
                ErrorReporting.submit(core, e, core.workers.common as ErrorHandler)
                Log.e("ArrowLevels", "", e)
                // A stored value that cannot be parsed is reported and treated as no paused game.
                // It is not removed.
                return null
            }
        }
        return null
    }

    fun savePausedGame(context: Context, game: PausedGame?) {
        // A null game stores a null string, which SharedPreferences treats as removing the key.
        // This clears the paused game.
        val json = game?.let { JsonConverter().toJson(it) }
        try {
            val editor = context.getSharedPreferences(PREF_TABLE, Context.MODE_PRIVATE).edit()
            editor.putString(PREF_KEY_PAUSED_GAME, json)
            editor.apply()
        } catch (e: Exception) {
            val tag = PrefUtils::class.java.simpleName
            val core = CrashlyticsHolder.getInstance().core
            ErrorReporting.submit(core, e, core.workers.common as ErrorHandler)
            Log.e(tag, "", e)
        }
    }

    /** Loads level [id] after handing its set to [PuzzleSets]; null if no set owns it. */
    fun load(context: Context, id: Int): ArrowLevel? {
        val set = setFor(id) ?: return null
        val group = PuzzleSets.ARROW_SETS
        // The set is seeded before reading so its rows exist. The group's sets are indexed by Set
        // ordinal, so both orders must match.
        PuzzleSets.seedSet(context, group, group.sets[set.ordinal])
        return level(id)
    }

    fun level(id: Int): ArrowLevel? {
        // A missing helper, a missing row and a failed query all end in null.
        val data = PuzzleDatabaseHelper.getInstance()?.readableDatabase?.let { db ->
            try {
                db.query(
                    "arrow_puzzle",
                    arrayOf("level_id", "diff", "w", "h", "arrows"),
                    "level_id = ?", arrayOf(id.toString()), null, null, null
                ).use { c ->
                    if (c.moveToFirst()) ArrowLevelData(
                        c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3), c.getString(4)
                    ) else null
                }
            } catch (e: Exception) {
                val tag = DatabaseProvider::class.java.simpleName
                val core = CrashlyticsHolder.getInstance().core
                ErrorReporting.submit(core, e, core.workers.common as ErrorHandler)
                Log.e(tag, "", e)
                null
            }
        } ?: return null
        return try {
            data.decode()
        } catch (e: IllegalArgumentException) {
            // Decoding errors are wrapped with the level id so the report names the broken level.
            val error = IllegalStateException("arrow level $id", e)
            val core = CrashlyticsHolder.getInstance().core
            (core.workers.common as ErrorHandler).submit(ErrorEvent(core, error))
            Log.e("ArrowLevels", "", error)
            null
        }
    }

    /**
     * Writes the rows of [set]'s JSON into the database; false if the set is unknown,
     * its JSON is unusable or a row could not be written.
     */
    fun insert(set: PuzzleSeed, json: String): Boolean {
        // The set is matched by asset file name. Its enum name is stored as level_set.
        val level = Set.entries.firstOrNull { it.asset == set.asset }?.name ?: return false
        val rows = rows(json) ?: return false
        val db = PuzzleDatabaseHelper.getInstance()?.writableDatabase ?: return false
        db.beginTransaction()
        try {
            for (row in rows) {
                val values = ContentValues()
                values.put("level_set", level)
                values.put("level_id", row.id)
                values.put("diff", row.diff)
                values.put("w", row.w)
                values.put("h", row.h)
                values.put("arrows", row.a)
                // A row that conflicts with an existing one replaces it, so seeding a set again
                // does not fail.
                if (db.insertWithOnConflict("arrow_puzzle", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1L) {
                    // Returning here skips setTransactionSuccessful. The endTransaction in finally
                    // then rolls back every row already written.
                    return false
                }
            }
            db.setTransactionSuccessful()
            return true
        } catch (e: Exception) {
            val tag = DatabaseProvider::class.java.simpleName
            val core = CrashlyticsHolder.getInstance().core
            (core.workers.common as ErrorHandler).submit(ErrorEvent(core, e))
            Log.e(tag, "", e)
            return false
        } finally {
            // This runs on every exit path. Rows are committed only when the transaction was
            // marked successful.
            db.endTransaction()
        }
    }

    /**
     * Parses a set's JSON, reporting an empty set and each unusable level (bad id/dims/arrows)
     * via [onInvalid]; null if the set is empty or holds any unusable level.
     */
    fun rows(
        json: String,
        onInvalid: (String) -> Unit = { reason ->
            val error = IllegalStateException(reason)
            val core = CrashlyticsHolder.getInstance().core
            (core.workers.common as ErrorHandler).submit(ErrorEvent(core, error))
            Log.e("ArrowLevels", "", error)
        }
    ): List<ArrowLevelData>? {
        // A null parse result or a missing level list counts as an empty set.
        val all = JsonConverter().fromJson(ArrowLevelFile::class.java, json)?.levels.orEmpty()
        // The empty set is reported without returning early. The takeIf below still yields null.
        if (all.isEmpty()) onInvalid("no Arrow levels in the set")
        val unusable = all.filterNot {
            // Only id range, positive size and non-empty arrows are checked here. The arrow
            // encoding itself is decoded later in level().
            it.id in 1..LAST_ID && it.w > 0 && it.h > 0 && it.a.isNotEmpty()
        }
        unusable.forEach {
            onInvalid("Arrow level ${it.id} is unusable (${it.w}x${it.h})")
        }
        // One unusable level rejects the whole set, so insert writes nothing for it.
        return all.takeIf { it.isNotEmpty() && unusable.isEmpty() }
    }

    /**
     * These keys hold saved progress and the paused game. Renaming them loses what players have
     * stored.
     */
    private const val PREF_TABLE = "pref_table"
    private const val PREF_KEY_HIGHEST_SOLVED = "pref_arrow_highest_solved"
    private const val PREF_KEY_PAUSED_GAME = "pref_arrow_paused_game"
}
