/*
 * Stores and reads water sort puzzles and per-puzzle user results in two SQLite tables,
 * puzzle_water_sort and user_puzzle_data_water_sort, reached through the shared database helper
 * singleton. Rows are turned into objects by readPuzzle and readUserPuzzleData. Writes use
 * insert-or-replace, so a row that clashes with an existing key is overwritten. Navigation queries
 * order the active puzzles of one level by creation_time, which sets the play sequence; when a
 * level runs out, getNextPuzzleId moves on to the next difficulty level. Write helpers either join
 * a transaction the caller already opened or open and commit their own.
 */
package com.selrivio.tictactoe.db.watersort

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.selrivio.tictactoe.model.watersort.DifficultyLevel
import com.selrivio.tictactoe.model.watersort.Puzzle
import com.selrivio.tictactoe.model.watersort.PuzzleDisplayData
import com.selrivio.tictactoe.model.watersort.PuzzleStatus
import com.selrivio.tictactoe.model.watersort.UserPuzzleData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.PuzzleDatabaseHelper as DatabaseHelper
import com.selrivio.sdk.utils.SDKLoggingHelper as ExceptionLogger

/**
 * Holds no state: every call fetches the database from the helper, so no connection or cursor is
 * kept between calls.
 */
object PuzzleDao {

    /**
     * Maps the cursor's current row to a Puzzle. The cursor must already be on a row selected with
     * all columns, since every column is looked up by name.
     */
    private fun readPuzzle(cursor: Cursor): Puzzle {
        val puzzle = Puzzle()
        puzzle.id = cursor.getString(cursor.getColumnIndex("puzzle_id"))
        val dataString = cursor.getString(cursor.getColumnIndex("data"))
        // The data column holds JSON of nested integer lists, and the anonymous TypeToken keeps
        // the generic element types that Gson would otherwise lose to erasure.
        puzzle.data = Gson().fromJson(dataString, object : TypeToken<ArrayList<ArrayList<Int>>>() {}.type)
        puzzle.difficultyLevelId = cursor.getInt(cursor.getColumnIndex("level"))
        puzzle.bestSolution = cursor.getInt(cursor.getColumnIndex("best_solution"))
        puzzle.statusId = cursor.getInt(cursor.getColumnIndex("status"))
        // Booleans are stored as integers, and only the value 1 counts as true.
        puzzle.isPuzzleUnlocked = cursor.getInt(cursor.getColumnIndex("puzzle_unlocked")) == 1
        puzzle.isMasked = cursor.getInt(cursor.getColumnIndex("is_masked")) == 1
        puzzle.creationTime = cursor.getLong(cursor.getColumnIndex("creation_time"))
        puzzle.lastModificationTime = cursor.getLong(cursor.getColumnIndex("last_modification_time"))
        return puzzle
    }

    /**
     * Builds a UserPuzzleData from the current row. The upsync_pending column, which
     * insertUserPuzzleData writes, is not read back here.
     */
    private fun readUserPuzzleData(cursor: Cursor): UserPuzzleData {
        return UserPuzzleData.Builder()
            .id(cursor.getString(cursor.getColumnIndex("puzzle_id")))
            .winCount(cursor.getInt(cursor.getColumnIndex("win_count")))
            .loseCount(cursor.getInt(cursor.getColumnIndex("lose_count")))
            .bestMoveRecord(cursor.getInt(cursor.getColumnIndex("best_move_record")))
            .lastModificationTime(cursor.getLong(cursor.getColumnIndex("last_modification_time")))
            .build()
    }

    /**
     * With a null database it opens and commits its own transaction. With a given database it only
     * writes and leaves commit or rollback to the caller that owns that transaction. If the write
     * throws, it logs the error and returns false.
     */
    private fun insertPuzzle(database: SQLiteDatabase?, puzzle: Puzzle): Boolean {
        val db: SQLiteDatabase
        var transactionInitialized = false
        if (database == null) {
            db = DatabaseHelper.getInstance()!!.writableDatabase!!
            db.beginTransaction()
            transactionInitialized = true
        } else {
            db = database
        }
        try {
            val contentValues = ContentValues()
            contentValues.put("puzzle_id", puzzle.id)
            contentValues.put("data", Gson().toJson(puzzle.data))
            contentValues.put("level", puzzle.difficultyLevelId)
            contentValues.put("status", puzzle.statusId)
            contentValues.put("is_masked", if (puzzle.isMasked) 1 else 0)
            // When the puzzle is locked the column is left out of the insert, so the replaced row
            // gets no explicit 0 from this call.
            if (puzzle.isPuzzleUnlocked) {
                contentValues.put("puzzle_unlocked", 1)
            }
            contentValues.put("best_solution", puzzle.bestSolution)
            contentValues.put("creation_time", puzzle.creationTime)
            contentValues.put("last_modification_time", puzzle.lastModificationTime)
            // CONFLICT_REPLACE deletes any row that clashes on a unique key and inserts this one,
            // so this call also acts as an update, which unlockPuzzle relies on.
            db.insertWithOnConflict("puzzle_water_sort", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
            if (transactionInitialized) {
                db.setTransactionSuccessful()
            }
            return true
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; after an exception it
            // rolls back.
            if (transactionInitialized) {
                db.endTransaction()
            }
        }
        return false
    }

    fun getFirstEasyPuzzleId(): String? {
        var puzzleId: String?
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        // Unlike the other level queries, this one does not filter on status, so it returns the
        // earliest easy puzzle whatever its status.
        val cursor = db.rawQuery("SELECT * FROM puzzle_water_sort WHERE level = " +
                "${DifficultyLevel.EASY.id()} " +
                "ORDER BY " +
                "creation_time ASC", null)
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                puzzleId = cursor.getString(cursor.getColumnIndex("puzzle_id"))
                return puzzleId
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return null
    }

    fun getNextPuzzleId(puzzle: Puzzle): String? {
        var nextPuzzleId: String?
        val nextLevel = DifficultyLevel.valueOf(puzzle.difficultyLevelId).nextLevel() ?: return null
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        // The earliest-created active puzzle of the next level is the one that follows the last
        // puzzle of the current level.
        val cursor = db.rawQuery("SELECT puzzle_id FROM puzzle_water_sort WHERE status = " +
                "${PuzzleStatus.ACTIVE.id()} AND level = ${nextLevel.id()} " +
                "ORDER BY " +
                "creation_time ASC", null)
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                nextPuzzleId = cursor.getString(cursor.getColumnIndex("puzzle_id"))
                return nextPuzzleId
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return null
    }

    /**
     * Callers must pass an id that exists: with no matching row, or after a logged query error,
     * the list stays empty and indexing it throws.
     */
    fun getPuzzle(puzzleId: String): Puzzle {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        val cursor = db.rawQuery("SELECT * FROM puzzle_water_sort WHERE " +
                "puzzle_id = ?", arrayOf(puzzleId))
        val puzzleList = arrayListOf<Puzzle>()
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    puzzleList.add(readPuzzle(cursor))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        // If several rows match, only the first one read is returned.
        return puzzleList[0]
    }

    /**
     * Walks the active puzzles of the puzzle's level in creation order and counts positions from
     * 1. Example: for ids A, B, C and puzzle B, the result is position 2, next C, previous A,
     * count 3. For puzzle C, the next id comes from getNextPuzzleId, which gives the first active
     * puzzle of the following level.
     */
    fun getPuzzleDisplayData(puzzle: Puzzle): PuzzleDisplayData {
        var index = 1
        var count = 1
        var previousId: String? = null

        val level = DifficultyLevel.valueOf(puzzle.difficultyLevelId)
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        val cursor = db.rawQuery("SELECT puzzle_id FROM puzzle_water_sort WHERE status = " +
                "${PuzzleStatus.ACTIVE.id()} AND level = ${level.id()} " +
                "ORDER BY " +
                "creation_time ASC", null)
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                count = cursor.count
                do {
                    val id = cursor.getString(cursor.getColumnIndex("puzzle_id"))
                    if (id == puzzle.id) {
                        return if (cursor.isLast) {
                            PuzzleDisplayData(index, getNextPuzzleId(puzzle), previousId, count)
                        } else {
                            // The puzzle is not the last row, so this move lands on the row that
                            // follows it.
                            cursor.moveToNext()
                            val nextId = cursor.getString(cursor.getColumnIndex("puzzle_id"))
                            PuzzleDisplayData(index, nextId, previousId, count)
                        }
                    } else {
                        previousId = id
                        index++
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        // Reached when the id is not among the active rows. Position is then count plus one, and
        // previous is the last id seen: with A, B, C that gives position 4 and previous C. With no
        // rows at all, count and position both stay 1 and previous stays null.
        return PuzzleDisplayData(index, getNextPuzzleId(puzzle), previousId, count)
    }

    /**
     * Returns the active puzzles of a level in creation order, or an empty list if none match or
     * the query fails.
     */
    fun getActivePuzzles(difficultyLevel: DifficultyLevel): ArrayList<Puzzle> {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        val cursor = db.rawQuery("SELECT * FROM puzzle_water_sort WHERE status = " +
                "${PuzzleStatus.ACTIVE.id()} AND level = ${difficultyLevel.id()} " +
                "ORDER BY " +
                "creation_time ASC", null)
        val puzzleList = arrayListOf<Puzzle>()
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    puzzleList.add(readPuzzle(cursor))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return puzzleList
    }

    /**
     * Counts the rows the cursor returns rather than running COUNT. There is no catch here, so a
     * query error reaches the caller.
     */
    fun countActivePuzzles(difficultyLevel: DifficultyLevel): Int {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        val cursor = db.rawQuery("SELECT * FROM puzzle_water_sort WHERE status = " +
                "${PuzzleStatus.ACTIVE.id()} AND level = ${difficultyLevel.id()} " +
                "ORDER BY " +
                "creation_time ASC", null)
        try {
            return cursor.count
        } finally {
            cursor.close()
        }
    }

    /**
     * When no row exists or reading fails, it returns a default that holds only the id, so callers
     * always get an object.
     */
    fun getUserPuzzleData(puzzleId: String?): UserPuzzleData {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        // Single quotes are doubled so the id stays inside the SQL literal
        val cursor = db.rawQuery("select * from user_puzzle_data_water_sort " +
                "where puzzle_id = '${puzzleId?.replace("'", "''")}'", null)
        val defaultValue = UserPuzzleData.Builder().id(puzzleId).build()
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                return readUserPuzzleData(cursor)
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return defaultValue
    }

    /**
     * Ids with no stored row are left out of the map, and a repeated id yields a single entry.
     */
    fun getUserPuzzleDataMap(puzzleIds: ArrayList<String>): HashMap<String, UserPuzzleData> {
        val userPuzzleDataMap: HashMap<String, UserPuzzleData> = HashMap()
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        // Single quotes are doubled so each id stays inside its SQL literal
        val cursor = db.rawQuery("select * from user_puzzle_data_water_sort " +
                "where puzzle_id in ('${TextUtils.join("','", puzzleIds.map { it.replace("'", "''") })}')", null)
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val userPuzzleData = readUserPuzzleData(cursor)
                    // Keys come from the row's puzzle_id column, so each entry is keyed by the id
                    // as stored.
                    userPuzzleDataMap[userPuzzleData.id!!] = userPuzzleData
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return userPuzzleDataMap
    }

    /**
     * Follows the same transaction rule as insertPuzzle. Because replacing on conflict overwrites
     * the whole row, the stored counts become exactly the values given, not increments.
     */
    fun insertUserPuzzleData(database: SQLiteDatabase?, puzzleData: UserPuzzleData): Boolean {
        val db: SQLiteDatabase
        var transactionInitialized = false
        if (database == null) {
            db = DatabaseHelper.getInstance()!!.writableDatabase!!
            db.beginTransaction()
            transactionInitialized = true
        } else {
            db = database
        }
        try {
            val contentValues = ContentValues()
            contentValues.put("puzzle_id", puzzleData.id)
            contentValues.put("win_count", puzzleData.winCount)
            contentValues.put("lose_count", puzzleData.loseCount)
            contentValues.put("best_move_record", puzzleData.bestMoveRecord)
            contentValues.put("upsync_pending", if (puzzleData.upSyncPending) 1 else 0)
            contentValues.put("last_modification_time", puzzleData.lastModificationTime)
            db.insertWithOnConflict("user_puzzle_data_water_sort", null, contentValues,
                SQLiteDatabase.CONFLICT_REPLACE)
            if (transactionInitialized) {
                db.setTransactionSuccessful()
            }
            return true
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            if (transactionInitialized) {
                db.endTransaction()
            }
        }
        return false
    }

    /**
     * Writes every puzzle in one transaction, and each insertPuzzle call joins it. The first false
     * return stops the loop and leaves the transaction unmarked, so endTransaction rolls back
     * every row written so far.
     */
    fun insertPuzzles(puzzles: List<Puzzle>) {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        db.beginTransaction()
        var success = true
        try {
            for (puzzle in puzzles) {
                if (!success || !insertPuzzle(db, puzzle)) {
                    success = false
                    break
                }
            }
            if (success) {
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(this::class.java.simpleName, e)
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Reads the row, sets the unlocked flag and writes the row back through insert-or-replace. The
     * id must exist, as getPuzzle requires.
     */
    fun unlockPuzzle(puzzleId: String) {
        val puzzle = getPuzzle(puzzleId)
        puzzle.isPuzzleUnlocked = true
        insertPuzzle(null, puzzle)
    }
}
