/*
 * Reads and writes water-sort puzzles and per-puzzle user results in SQLite through the shared
 * database helper instance. Lookups build SQL around status and level ids, and findPuzzleId runs
 * the single-row query for firstPuzzleId. The two cursor mappers turn rows into Puzzle and
 * UserPuzzleData by column name. firstPuzzleId, getStats and insertPuzzle catch exceptions, hand
 * them to the error-reporting core, log them and return a fallback; the other methods let
 * exceptions propagate.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.selrivio.tictactoe.model.watersort.DifficultyLevel;
import com.selrivio.tictactoe.model.watersort.Puzzle;
import com.selrivio.tictactoe.model.watersort.PuzzleStatus;
import com.selrivio.tictactoe.model.watersort.UserPuzzleData;

import java.util.ArrayList;

public abstract class PuzzleDao {

    /**
     * Returns the id of the oldest active puzzle at the given level, with ties on creation_time
     * broken by puzzle_auto_id, or null when none matches or any step throws.
     */
    public static String firstPuzzleId(DifficultyLevel difficultyLevel) {
        try {
            ArrayList items = PuzzleDatabaseHelper.indexStatements;
            SQLiteDatabase db = PuzzleDatabaseHelper.getInstance().getWritableDatabase();
            // Ids are written into the SQL text as numbers; if the ids were 1 and 3, the clause
            // would read status = 1 AND level = 3.
            String selection = "status = " + PuzzleStatus.ACTIVE.id() + " AND level = " + difficultyLevel.id();
            return findPuzzleId(db,
                    selection, "creation_time ASC, puzzle_auto_id ASC");
        } catch (Exception ex) {
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            ExceptionRecorder.record(core, ex, (TaskWorker) core.workers.common);
            Log.e(PuzzleDao.class.getSimpleName(), "", ex);
        }

        return null;
    }

    /**
     * Counts rows with the active status, or returns 0 if the query yields no row; exceptions are
     * not caught here.
     */
    public static int countActivePuzzles() {
        int actvPzlCount = 0;
        ArrayList items = PuzzleDatabaseHelper.indexStatements;
        SQLiteDatabase db = PuzzleDatabaseHelper.getInstance().getWritableDatabase();
        String query = "SELECT COUNT(*) FROM puzzle_water_sort WHERE status = " + PuzzleStatus.ACTIVE.id();
        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                actvPzlCount = cursor.getInt(0);
            }
        }

        return actvPzlCount;
    }

    /**
     * whereClause and sortBy go into the SQL text verbatim, so they must be valid SQL fragments;
     * returns the first column of the first row, or null when nothing matches.
     */
    public static String findPuzzleId(SQLiteDatabase db, String whereClause, String sortBy) {
        String puzzleId = null;
        String query = ConcatUtils.concat("SELECT puzzle_id FROM puzzle_water_sort WHERE ", whereClause,
                " ORDER BY ", sortBy, " LIMIT 1");

        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                puzzleId = cursor.getString(0);
            }
        }

        return puzzleId;
    }

    /**
     * Returns the stored results for the puzzle, or a UserPuzzleData built with only the id when
     * no row exists or mapping the row throws.
     */
    public static UserPuzzleData getStats(String id) {
        ArrayList items = PuzzleDatabaseHelper.indexStatements;
        SQLiteDatabase db = PuzzleDatabaseHelper.getInstance().getWritableDatabase();
        // Runs outside the try block, so a failing query propagates instead of falling back to the
        // default.
        Cursor cursor = db.rawQuery("select * from user_puzzle_data_water_sort where puzzle_id = ?",
                new String[]{String.valueOf(id)});
        UserPuzzleData userPuzzleData = new UserPuzzleData.Builder()
                .id(id)
                .build();
        try {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                userPuzzleData = userDataFromCursor(cursor);
            }
        } catch (Exception ex) {
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            ((ErrorHandler) core.workers.common).submit(new ErrorEvent(core, ex));
            Log.e(PuzzleDao.class.getSimpleName(), "", ex);
        } finally {
            cursor.close();
        }

        return userPuzzleData;
    }

    /**
     * Maps the current cursor row by column name; data holds JSON for a list of integer lists, and
     * each flag column counts as true only when it equals 1.
     */
    public static Puzzle fromCursor(Cursor cursor) {
        Puzzle puzzle = new Puzzle();
        puzzle.setId(cursor.getString(cursor.getColumnIndex("puzzle_id")));
        Object data = new JsonConverter().fromJson(cursor.getString(cursor.getColumnIndex("data")),
                new TypeToken<ArrayList<ArrayList<Integer>>>() {}.getType());
        puzzle.setData((ArrayList) data);
        puzzle.setDifficultyLevelId(cursor.getInt(cursor.getColumnIndex("level")));
        puzzle.setBestSolution(cursor.getInt(cursor.getColumnIndex("best_solution")));
        puzzle.setStatusId(cursor.getInt(cursor.getColumnIndex("status")));
        puzzle.setPuzzleUnlocked(cursor.getInt(cursor.getColumnIndex("puzzle_unlocked")) == 1);
        puzzle.setMasked(cursor.getInt(cursor.getColumnIndex("is_masked")) == 1);
        puzzle.setCreationTime(cursor.getLong(cursor.getColumnIndex("creation_time")));
        puzzle.setLastModificationTime(cursor.getLong(cursor.getColumnIndex("last_modification_time")));
        return puzzle;
    }

    /**
     * The caller must already have moved the cursor onto a row.
     */
    public static UserPuzzleData userDataFromCursor(Cursor cursor) {
        return new UserPuzzleData.Builder()
                .id(cursor.getString(cursor.getColumnIndex("puzzle_id")))
                .winCount(cursor.getInt(cursor.getColumnIndex("win_count")))
                .loseCount(cursor.getInt(cursor.getColumnIndex("lose_count")))
                .bestMoveRecord(cursor.getInt(cursor.getColumnIndex("best_move_record")))
                .lastModificationTime(cursor.getLong(cursor.getColumnIndex("last_modification_time")))
                .build();
    }


    public static boolean insertPuzzle(SQLiteDatabase db, Puzzle puzzle) {
        try {
            ContentValues values = new ContentValues();
            values.put("puzzle_id", puzzle.getId());
            values.put("data", new JsonConverter().toJson(puzzle.getData()));
            values.put("level", puzzle.getDifficultyLevelId());
            values.put("status", puzzle.getStatusId());
            values.put("is_masked", puzzle.isMasked() ? 1 : 0);
            // puzzle_unlocked is written only when true; otherwise it's left out and the table's
            // default applies.
            if (puzzle.isPuzzleUnlocked()) {
                values.put("puzzle_unlocked", 1);
            }
            values.put("best_solution", puzzle.getBestSolution());
            values.put("creation_time", puzzle.getCreationTime());
            values.put("last_modification_time",
                    puzzle.getLastModificationTime());
            // CONFLICT_IGNORE keeps an existing row on a key conflict; the method still returns
            // true, since only an exception yields false.
            db.insertWithOnConflict("puzzle_water_sort",
                    null, values, SQLiteDatabase.CONFLICT_IGNORE);
            return true;
        } catch (Exception ex) {
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            ((ErrorHandler) core.workers.common).submit(new ErrorEvent(core, ex));
            Log.e(PuzzleDao.class.getSimpleName(), "", ex);
        }

        return false;
    }
}
