/*
 * Stores and loads sudoku puzzles in the puzzle_sudoku table through the shared database helper.
 * Puzzle grids and solutions go into text columns as JSON integer lists and come back through
 * readPuzzle, which each read query here uses to turn a cursor row into a Puzzle. Batch inserts
 * run in one outer transaction that insertPuzzle joins, so a failed row rolls back the whole
 * batch. Reads look a puzzle up by id, count puzzles at a difficulty level, or fetch one row at a
 * position in creation order. Errors are logged and returned as false, 0 or null, but an id lookup
 * with no match throws.
 */
package com.selrivio.tictactoe.db.sudoku

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.selrivio.tictactoe.model.sudoku.DifficultyLevel
import com.selrivio.tictactoe.model.sudoku.Puzzle
import com.google.gson.Gson
import paging.PageOffsets
import unnamed.PuzzleDatabaseHelper as DatabaseHelper
import com.selrivio.sdk.utils.SDKLoggingHelper as ExceptionLogger

object PuzzleDao {
    /**
     * Expects the cursor to be positioned on a row; the two JSON columns are decoded as integer
     * lists through PuzzleDaoFromJsonType, and level and status are kept as raw ids.
     */
    fun readPuzzle(cursor: Cursor): Puzzle {
        val puzzle = Puzzle()
        puzzle.id = cursor.getString(cursor.getColumnIndex("puzzle_id"))
        puzzle.key = cursor.getString(cursor.getColumnIndex("puzzle_key"))
        puzzle.key = cursor.getString(cursor.getColumnIndex("puzzle_key"))

        puzzle.data = Gson().fromJson(
            cursor.getString(cursor.getColumnIndex("puzzle_data")),
            PuzzleDaoFromJsonType().type
        )
        puzzle.solution = Gson().fromJson(
            cursor.getString(cursor.getColumnIndex("solution")),
            PuzzleDaoFromJsonType().type
        )
        puzzle.difficultyLevelId = cursor.getInt(cursor.getColumnIndex("level"))
        puzzle.statusId = cursor.getInt(cursor.getColumnIndex("status"))
        puzzle.creationTime = cursor.getLong(cursor.getColumnIndex("creation_time"))
        puzzle.lastModificationTime =
            cursor.getLong(cursor.getColumnIndex("last_modification_time"))
        return puzzle
    }

    private fun insertPuzzle(database: SQLiteDatabase?, puzzle: Puzzle): Boolean {

        // Opens and manages its own transaction only when no database is passed in
        val shouldCloseDatabase: Boolean
        // With a caller-supplied database, a false return leaves the caller's transaction open,
        // and the caller decides whether to commit it.
        val db = if (database == null) {
            shouldCloseDatabase = true
            DatabaseHelper.instance!!.writableDatabase!!.also { it.beginTransaction() }
        } else {
            shouldCloseDatabase = false
            database
        }

        try {
            val contentValues = ContentValues()
            contentValues.put("puzzle_id", puzzle.id)
            contentValues.put("puzzle_key", puzzle.key)
            contentValues.put("puzzle_data", Gson().toJson(puzzle.data))
            contentValues.put("solution", Gson().toJson(puzzle.solution))
            contentValues.put("level", puzzle.difficultyLevelId)
            contentValues.put("status", puzzle.statusId)
            contentValues.put("creation_time", puzzle.creationTime)
            contentValues.put(
                "last_modification_time",
                puzzle.lastModificationTime
            )
            // CONFLICT_REPLACE deletes any existing row that clashes on a unique constraint and
            // writes this one, so re-inserting a puzzle overwrites it instead of failing.
            db.insertWithOnConflict(
                "puzzle_sudoku", null, contentValues,
                SQLiteDatabase.CONFLICT_REPLACE
            )
            if (shouldCloseDatabase) {
                db.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(PuzzleDao::class.java.simpleName, e)
            return false
        } finally {
            if (shouldCloseDatabase) {
                db.endTransaction()
            }
        }
        return true
    }

    fun getPuzzleById(puzzleId: String): Puzzle {
        val database = DatabaseHelper.instance!!.writableDatabase!!
        val cursor = database.rawQuery(
            "SELECT * FROM puzzle_sudoku WHERE " +
                    "puzzle_id = ?", arrayOf(puzzleId)
        )
        // All matching rows are collected but only the first is returned; with no match, or if
        // reading fails, the list stays empty and levels[0] throws IndexOutOfBoundsException.
        val levels = ArrayList<Puzzle>()
        try {
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        levels.add(readPuzzle(cursor))
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(PuzzleDao::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return levels[0]
    }

    fun countPuzzles(difficultyLevel: DifficultyLevel): Int {
        val database = DatabaseHelper.instance!!.writableDatabase!!
        // The count comes from fetching every row at that level; a query failure is logged and
        // reported as 0.
        val cursor = database.rawQuery(
            "SELECT * FROM puzzle_sudoku " +
                    "WHERE level = ${difficultyLevel.id()}", null
        )
        try {
            return cursor.count
        } catch (e: Exception) {
            ExceptionLogger.logException(PuzzleDao::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return 0
    }

    fun getPuzzleAtOffset(difficultyLevel: DifficultyLevel, position: Int): Puzzle? {
        val database = DatabaseHelper.instance!!.writableDatabase!!
        // SQLite reads LIMIT a,1 as skip a rows and return one, so rows are taken in creation_time
        // order; an offset past the last row yields an empty cursor and null.
        val cursor = database.rawQuery(
            "SELECT * FROM puzzle_sudoku " +
                    "WHERE level = ${difficultyLevel.id()} " +
                    "ORDER BY creation_time " +
                    "LIMIT ${PageOffsets.offsetFor(position)},1", null
        )
        try {
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    return readPuzzle(cursor)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(PuzzleDao::class.java.simpleName, e)
        } finally {
            cursor.close()
        }
        return null
    }

    fun insertPuzzles(puzzles: List<Puzzle>) {
        val database = DatabaseHelper.instance!!.writableDatabase!!
        database.beginTransaction()
        try {
            // Stops inserting after the first failure; commits only if every insert succeeded
            var inserted = true
            for (level in puzzles) {
                if (inserted) {
                    // Passing the open database makes insertPuzzle join this transaction; for
                    // three puzzles where the second fails, the third is never tried and nothing
                    // is committed.
                    inserted = insertPuzzle(database, level)
                }
            }

            if (inserted) {
                database.setTransactionSuccessful()
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(PuzzleDao::class.java.simpleName, e)
        } finally {
            database.endTransaction()
        }
    }
}
