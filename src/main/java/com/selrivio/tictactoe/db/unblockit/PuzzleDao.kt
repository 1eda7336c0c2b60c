/*
 * Reads and writes puzzle rows in puzzle_unblock and per-puzzle player progress rows in
 * user_puzzle_data_unblock, always through the writable database of the DatabaseHelper singleton.
 * Block layouts and solutions are stored as JSON text, written with Gson and read back through the
 * two type tokens. Read methods run raw SQL, walk the cursor from its first row, log any exception
 * and close the cursor in a finally block, then return an empty, null or default result. Writes
 * are replace-on-conflict inserts that join the caller's open transaction when given a database
 * and otherwise open and end their own, which lets insertPuzzles commit a whole batch as one unit.
 */
package com.selrivio.tictactoe.db.unblockit

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.selrivio.tictactoe.model.unblockit.BoardType
import com.selrivio.tictactoe.model.unblockit.DisplayLevel
import com.selrivio.tictactoe.model.unblockit.Level
import com.selrivio.tictactoe.model.unblockit.Puzzle
import com.selrivio.tictactoe.model.unblockit.PuzzleDisplayData
import com.selrivio.tictactoe.model.unblockit.PuzzleStatus
import com.selrivio.tictactoe.model.unblockit.UserPuzzleData
import com.google.gson.Gson
import unnamed.PuzzleDatabaseHelper as DatabaseHelper
import com.selrivio.sdk.utils.SDKLoggingHelper as ExceptionLogger

/**
 * Holds no state; each call fetches the database again, and the !! on getInstance() and
 * writableDatabase throws if either is null.
 */
object PuzzleDao {

    /**
     * Maps the row the cursor is on, so the caller must position it first; getColumnIndex gives -1
     * for an absent column, so the query must select every column read here, as SELECT * does.
     */
    private fun cursorToPuzzle(c: Cursor): Puzzle {
        val puzzle = Puzzle()
        puzzle.id = c.getString(c.getColumnIndex("puzzle_id"))
        puzzle.key = c.getString(c.getColumnIndex("puzzle_key"))
        puzzle.key = c.getString(c.getColumnIndex("puzzle_key"))
        puzzle.moveCount = c.getInt(c.getColumnIndex("solution_move_count"))
        // The type tokens carry the List element type that Gson needs to build Block and Move
        // objects, which a plain List class literal would lose to erasure.
        puzzle.blocks = Gson().fromJson(c.getString(c.getColumnIndex("blocks")), BlockListTypeToken().type)
        puzzle.solution = Gson().fromJson(c.getString(c.getColumnIndex("solution")), MoveListTypeToken().type)
        puzzle.difficultyLevelId = c.getInt(c.getColumnIndex("level"))
        puzzle.imageKey = c.getString(c.getColumnIndex("image_key"))
        puzzle.imageUrl = c.getString(c.getColumnIndex("image_url"))
        puzzle.statusId = c.getInt(c.getColumnIndex("status"))
        puzzle.boardTypeId = c.getInt(c.getColumnIndex("board_type"))
        puzzle.creationTime = c.getLong(c.getColumnIndex("creation_time"))
        puzzle.lastModificationTime = c.getLong(c.getColumnIndex("last_modification_time"))

        return puzzle
    }

    /**
     * Reads only the counters and timestamp; upsync_pending, which insertUserPuzzleData writes, is
     * not read back into the result.
     */
    private fun cursorToUserPuzzleData(c: Cursor): UserPuzzleData {
        return UserPuzzleData.Builder()
            .id(c.getString(c.getColumnIndex("puzzle_id")))
            .winCount(c.getInt(c.getColumnIndex("win_count")))
            .loseCount(c.getInt(c.getColumnIndex("lose_count")))
            .bestMoveRecord(c.getInt(c.getColumnIndex("best_move_record")))
            .lastModificationTime(c.getLong(c.getColumnIndex("last_modification_time")))
            .build()
    }

    /**
     * Returns the oldest active 6x6 puzzle in the display level after the puzzle's own, or null
     * when there is no next level, no such puzzle or the query fails.
     */
    private fun findNextLevelPuzzleId(currentPuzzle: Puzzle): String? {
        val currentLevel = Level.valueOf(currentPuzzle.difficultyLevelId).displayLevel()
        val nextLevel = currentLevel.nextLevel()
        nextLevel?.let {  // The last level has no next level
            val db = DatabaseHelper.getInstance()!!.writableDatabase!!
            // The next level's difficulty ids are joined with commas into the IN list, so ids 3
            // and 4 give level IN(3,4); ordering by creation_time ascending makes the first row
            // the oldest.
            val cursor =
                db.rawQuery(
                    "SELECT puzzle_id FROM puzzle_unblock WHERE status = ${PuzzleStatus.ACTIVE.id()} AND board_type = ${BoardType.SIX_X_SIX.id()} AND level IN(${TextUtils.join(
                        ",",
                        nextLevel.difficultyLevelIds()
                    )}) ORDER BY creation_time ASC", null
                )
            try {
                if (cursor.count > 0 && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex("puzzle_id"))
                }
            } catch (e: Exception) {
                ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
            } finally {
                cursor.close()
            }
        }

        return null
    }

    private fun insertPuzzle(db: SQLiteDatabase?, puzzle: Puzzle): Boolean {
        // A null db means no caller transaction exists, so this call owns one: it begins it below
        // and must mark and end it itself.
        val internalTransaction: Boolean = db == null
        val database: SQLiteDatabase =
            db ?: DatabaseHelper.getInstance()!!.writableDatabase!!.apply { beginTransaction() }

        return try {
            val values = ContentValues()
            values.put("puzzle_id", puzzle.id)
            values.put("puzzle_key", puzzle.key)
            values.put("solution_move_count", puzzle.moveCount)
            values.put("blocks", Gson().toJson(puzzle.blocks))
            values.put("solution", Gson().toJson(puzzle.solution))
            values.put("level", puzzle.difficultyLevelId)
            values.put("image_key", puzzle.imageKey)
            values.put("image_url", puzzle.imageUrl)
            values.put("status", puzzle.statusId)
            values.put("board_type", puzzle.boardTypeId)
            values.put("creation_time", puzzle.creationTime)
            values.put("last_modification_time", puzzle.lastModificationTime)
            // CONFLICT_REPLACE removes any row that clashes on a unique constraint before
            // inserting, so saving an existing puzzle again overwrites it instead of failing.
            database.insertWithOnConflict(
                "puzzle_unblock",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
            // Only the transaction's owner marks success; with a caller's db the commit decision
            // stays with the caller.
            if (internalTransaction) {
                database.setTransactionSuccessful()
            }
            true
        } catch (e: Exception) {
            ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
            false
        } finally {
            // Ending without setTransactionSuccessful rolls back, so an exception above discards
            // this insert.
            if (internalTransaction) {
                database.endTransaction()
            }
        }
    }

    /**
     * Picks the oldest LEVEL_1 or LEVEL_2 puzzle without filtering on status or board type, and
     * returns null when none exists or the query fails.
     */
    fun findFirstEasyPuzzleId(): String? {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        val cursor =
            db.rawQuery("SELECT * FROM puzzle_unblock WHERE level IN(${TextUtils.join(",", listOf(
                Level.LEVEL_1.id(), Level.LEVEL_2.id())
            )}) ORDER BY creation_time ASC", null)

        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("puzzle_id"))
            }
        } catch (e: Exception) {
            ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return null
    }

    /**
     * The id must exist: with no matching row the list stays empty and puzzles[0] throws
     * IndexOutOfBoundsException; with several rows only the first is returned.
     */
    fun getPuzzle(puzzleId: String): Puzzle {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        val cursor = db.rawQuery("SELECT * FROM puzzle_unblock WHERE puzzle_id = ?", arrayOf(puzzleId))
        val puzzles = ArrayList<Puzzle>()
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst()
                while (true) { // Build puzzles list
                    puzzles.add(cursorToPuzzle(cursor))
                    if (cursor.isLast) break
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return puzzles[0]
    }

    /**
     * Locates the puzzle among the active 6x6 puzzles of its display level, oldest first, to give
     * its 1-based position, the level's size and the ids of its neighbours.
     */
    fun getPuzzleDisplayData(puzzle: Puzzle): PuzzleDisplayData {
        val displayLevel = Level.valueOf(puzzle.difficultyLevelId).displayLevel()
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        val cursor =
            db.rawQuery("SELECT puzzle_id FROM puzzle_unblock WHERE status = ${PuzzleStatus.ACTIVE.id()} AND board_type = ${BoardType.SIX_X_SIX.id()} AND level IN(${TextUtils.join(",", displayLevel.difficultyLevelIds())}) ORDER BY creation_time ASC", null)
        // These defaults survive an empty result or a failed query, giving position 1 of 1 with no
        // previous puzzle.
        var puzzleIndex = 1
        var puzzleCount = 1
        var prevPuzzleId: String? = null
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                puzzleCount = cursor.count
                cursor.moveToFirst()
                while (true) { // Find the puzzle's position within its display level
                    // With rows A, B, C and the puzzle B, the match comes on the second pass,
                    // giving index 2, previous A, next C and count 3.
                    if (cursor.getString(cursor.getColumnIndex("puzzle_id")) == puzzle.id) {
                        // On the level's last puzzle the next id comes from the following display
                        // level, or null if there is none.
                        return if (cursor.isLast) {
                            PuzzleDisplayData(puzzleIndex, findNextLevelPuzzleId(puzzle), prevPuzzleId, puzzleCount)
                        } else {
                            cursor.moveToNext()
                            PuzzleDisplayData(
                                puzzleIndex,
                                cursor.getString(cursor.getColumnIndex("puzzle_id")),
                                prevPuzzleId,
                                puzzleCount
                            )
                        }
                    }
                    // Remembered so the next matching row can report it as its previous puzzle; it
                    // stays null when the match is the first row.
                    prevPuzzleId = cursor.getString(cursor.getColumnIndex("puzzle_id"))
                    puzzleIndex++
                    if (cursor.isLast) break
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        // Reached only when the puzzle is not among the rows or the query failed; after a full
        // walk of three rows this gives index 4, the last row's id as previous, and the next
        // level's first puzzle.
        return PuzzleDisplayData(puzzleIndex, findNextLevelPuzzleId(puzzle), prevPuzzleId, puzzleCount)
    }

    /**
     * Returns the level's active 6x6 puzzles oldest first, an empty list when none match, and only
     * the puzzles read so far if a row fails to convert.
     */
    fun getActivePuzzles(displayLevel: DisplayLevel): ArrayList<Puzzle> {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        val cursor =
            db.rawQuery("SELECT * FROM puzzle_unblock WHERE status = ${PuzzleStatus.ACTIVE.id()} AND board_type = ${BoardType.SIX_X_SIX.id()} AND level IN(${TextUtils.join(",", displayLevel.difficultyLevelIds())}) ORDER BY creation_time ASC", null)
        val puzzles = ArrayList<Puzzle>()
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst()
                while (true) { // Build puzzles list
                    puzzles.add(cursorToPuzzle(cursor))
                    if (cursor.isLast) break
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return puzzles
    }

    fun getUserPuzzleData(puzzleId: String): UserPuzzleData {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        val cursor =
            db.rawQuery("select * from user_puzzle_data_unblock where puzzle_id = ?", arrayOf(puzzleId))
        // Fallback carrying only the id, returned when the puzzle has no progress row yet or the
        // query fails.
        val userPuzzleData = UserPuzzleData.Builder().id(puzzleId).build()
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                return cursorToUserPuzzleData(cursor)
            }
        } catch (e: Exception) {
            ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return userPuzzleData
    }

    fun getUserPuzzleDataMap(puzzleIds: ArrayList<String>): HashMap<String, UserPuzzleData> {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        // Each id is quoted by sqlEscapeString, which doubles any single quote inside it, so ids
        // cannot break out of the IN list.
        val cursor =
            db.rawQuery("select * from user_puzzle_data_unblock where puzzle_id in (${puzzleIds.joinToString(",") { DatabaseUtils.sqlEscapeString(it) }})", null)
        val userPuzzleDataMap = HashMap<String, UserPuzzleData>()
        try {
            if (cursor.count > 0 && cursor.moveToFirst()) {
                cursor.moveToFirst()
                while (true) { // Build user puzzle data map
                    val userPuzzleData: UserPuzzleData =
                        cursorToUserPuzzleData(cursor)
                    // The map is keyed by puzzle_id, so requested ids without a progress row are
                    // simply absent and a repeated id keeps its last row.
                    userPuzzleDataMap[userPuzzleData.id!!] = userPuzzleData
                    if (cursor.isLast) break
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return userPuzzleDataMap
    }

    /**
     * Saves one puzzle's progress, replacing any clashing row; the transaction rules are the same
     * as insertPuzzle's, and it returns false after logging any exception.
     */
    fun insertUserPuzzleData(db: SQLiteDatabase?, puzzleData: UserPuzzleData): Boolean {
        val internalTransaction: Boolean = db == null
        val database: SQLiteDatabase =
            db ?: DatabaseHelper.getInstance()!!.writableDatabase!!.apply { beginTransaction() }

        return try {
            val values = ContentValues()
            values.put("puzzle_id", puzzleData.id)
            values.put("win_count", puzzleData.winCount)
            values.put("lose_count", puzzleData.loseCount)
            values.put("best_move_record", puzzleData.bestMoveRecord)
            // The boolean is stored as 1 or 0 in upsync_pending.
            values.put("upsync_pending", if (puzzleData.upSyncPending) 1 else 0)
            values.put("last_modification_time", puzzleData.lastModificationTime)
            database.insertWithOnConflict(
                "user_puzzle_data_unblock",
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )
            if (internalTransaction) {
                database.setTransactionSuccessful()
            }
            true
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
            false
        } finally {
            if (internalTransaction) {
                database.endTransaction()
            }
        }
    }

    /**
     * Runs every insert inside one transaction and passes db down so insertPuzzle joins it instead
     * of opening its own.
     */
    fun insertPuzzles(puzzles: List<Puzzle>) {
        val db = DatabaseHelper.getInstance()!!.writableDatabase!!
        db.beginTransaction()
        try {
            var success = true
            for (puzzle in puzzles) {  // Stop inserting after the first failure
                // Once success is false, the && short-circuits, so insertPuzzle is not called for
                // the remaining puzzles.
                if (success && !insertPuzzle(db, puzzle)) {
                    success = false
                }
            }

            // Commits only if every insert succeeded; otherwise endTransaction rolls back the
            // whole batch, including puzzles already inserted.
            if (success) {
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            ExceptionLogger.logError(PuzzleDao::class.java.simpleName, e)
        } finally {
            db.endTransaction()
        }
    }
}
