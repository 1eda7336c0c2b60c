/*
 * Reads and writes puzzle rows and per-user puzzle statistics in SQLite. Puzzle blocks and
 * solutions are kept as JSON text: insertPuzzle serializes them and readPuzzle parses them back
 * with type tokens. Some methods take a caller's database, while getPuzzle, countActivePuzzles and
 * getUserPuzzleData use the writable database of the shared helper instance. Filters from
 * whereClauseFor are raw SQL fragments that feed countPuzzles and firstPuzzleId.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.selrivio.tictactoe.db.unblockit.BlockListTypeToken;
import com.selrivio.tictactoe.db.unblockit.MoveListTypeToken;
import com.selrivio.tictactoe.model.unblockit.BoardType;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.model.unblockit.Puzzle;
import com.selrivio.tictactoe.model.unblockit.PuzzleDisplayData;
import com.selrivio.tictactoe.model.unblockit.PuzzleStatus;
import com.selrivio.tictactoe.model.unblockit.UserPuzzleData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract and holding only static methods, so it is used without instances.
 */
public abstract class PuzzleDbUtils {

    /**
     * The cursor must already sit on a row; every column is looked up by name on each call.
     */
    public static Puzzle readPuzzle(Cursor cursor) {
        Puzzle puzzle = new Puzzle();
        puzzle.setId(cursor.getString(cursor.getColumnIndex("puzzle_id")));
        puzzle.setKey(cursor.getString(cursor.getColumnIndex("puzzle_key")));
        puzzle.setKey(cursor.getString(cursor.getColumnIndex("puzzle_key")));
        puzzle.setMoveCount(cursor.getInt(cursor.getColumnIndex("solution_move_count")));

        JsonConverter blocksConverter = new JsonConverter();
        String blocks = cursor.getString(cursor.getColumnIndex("blocks"));
        Type blockListType = (new BlockListTypeToken()).getType();
        // The blocks column holds JSON text that is turned back into a list through the block list
        // type token, the reverse of the toJson step in insertPuzzle.
        puzzle.setBlocks((List) blocksConverter.fromJson(blocks, blockListType));


        JsonConverter solutionConverter = new JsonConverter();
        String solution = cursor.getString(cursor.getColumnIndex("solution"));
        Type solutionListType = (new MoveListTypeToken()).getType();
        puzzle.setSolution((List) solutionConverter.fromJson(solution, solutionListType));

        puzzle.setDifficultyLevelId(cursor.getInt(cursor.getColumnIndex("level")));
        puzzle.setImageKey(cursor.getString(cursor.getColumnIndex("image_key")));
        puzzle.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
        puzzle.setStatusId(cursor.getInt(cursor.getColumnIndex("status")));
        puzzle.setBoardTypeId(cursor.getInt(cursor.getColumnIndex("board_type")));
        puzzle.setCreationTime(cursor.getLong(cursor.getColumnIndex("creation_time")));
        puzzle.setLastModificationTime(cursor.getLong(cursor.getColumnIndex("last_modification_time")));
        return puzzle;
    }

    /**
     * Maps the current cursor row of the user statistics table to a UserPuzzleData through its
     * builder.
     */
    public static UserPuzzleData readUserPuzzleData(Cursor cursor) {
        return new UserPuzzleData.Builder()
                .id(cursor.getString(cursor.getColumnIndex("puzzle_id")))
                .winCount(cursor.getInt(cursor.getColumnIndex("win_count")))
                .loseCount(cursor.getInt(cursor.getColumnIndex("lose_count")))
                .bestMoveRecord(cursor.getInt(cursor.getColumnIndex("best_move_record")))
                .lastModificationTime(cursor.getLong(cursor.getColumnIndex("last_modification_time")))
                .build();
    }

    /**
     * levelFilter is appended as raw SQL, so it must be a complete boolean expression, such as the
     * one from whereClauseFor. Yields 0 when no row comes back.
     */
    public static int countPuzzles(SQLiteDatabase db, String levelFilter) {
        String queryStr = "SELECT COUNT(*) FROM puzzle_unblock WHERE ".concat(levelFilter);
        try (Cursor cursor = db.rawQuery(queryStr, null)) {
            // An empty result set leaves moveToFirst false, and the method falls through to return
            // 0.
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        return 0;
    }

    /**
     * Shown puzzle numbers are one-based. With configuredPuzzleNumber null and seqNo 4, puzzleNo
     * is 5; with configuredPuzzleNumber 9 it is 10. The last value is at least 1, so seqNo 0
     * passes 1.
     */
    public static PuzzleDisplayData buildDisplayData(Integer configuredPuzzleNumber, int seqNo, String imageUrl, String puzzleName, LambdaDispatcher dispatcher) {
        int puzzleNo;
        if (configuredPuzzleNumber != null) {
            puzzleNo = configuredPuzzleNumber + 1;
        } else {
            puzzleNo = seqNo + 1;
        }

        // The dispatcher is used only when no name is given; an empty name is kept as is.
        if (puzzleName == null) {
            puzzleName = (String) dispatcher.invoke();
        }

        return new PuzzleDisplayData(puzzleNo, puzzleName, imageUrl, Math.max(seqNo, 1));
    }

    public static String whereClauseFor(DisplayLevel act) {
        // If difficultyLevelIds yields 1 and 2, the clause ends in "level IN(1,2)". An empty list
        // gives IN(), which SQLite treats as false, so no row matches.
        String sLevels = TextUtils.join(",", act.difficultyLevelIds());

        int code = PuzzleStatus.ACTIVE.id();
        int code2 = BoardType.SIX_X_SIX.id();
        StringBuilder sb = new StringBuilder();
        sb.append("status = ");
        sb.append(code);
        sb.append(" AND board_type = ");
        sb.append(code2);
        sb.append(" AND level IN");
        sb.append('(');
        sb.append(sLevels);
        sb.append(')');
        return sb.toString();
    }

    public static Puzzle getPuzzle(String puzzleId) {
        ArrayList registry = PuzzleDatabaseHelper.indexStatements;
        // The id is bound as a parameter and LIMIT 1 keeps at most one row. rawQuery sits outside
        // the try, so a failure here reaches the caller.
        Cursor cursor = PuzzleDatabaseHelper.getInstance().getWritableDatabase().rawQuery("SELECT * FROM puzzle_unblock WHERE puzzle_id = ? LIMIT 1", new String[]{puzzleId});
        try {
            try {
                // Returns null both when no row matches and when reading the row throws; a failure
                // is first reported to the crash reporter and logged.
                if (cursor.moveToFirst()) {
                    return readPuzzle(cursor);
                }
            } catch (Exception e) {
                ErrorContext core = CrashReporter.getInstance().core;
                Map map = Collections.EMPTY_MAP;
                ((ErrorHandler) core.workers.common).submit(new ErrorEvent(core, e));
                Log.e(PuzzleDbUtils.class.getSimpleName(), "", e);
            }
            return null;
        } finally {
            // The cursor is closed on every path, including the early return from inside the inner
            // try.
            cursor.close();
        }
    }

    /**
     * Same status and board filter as whereClauseFor, without the level restriction.
     */
    public static int countActivePuzzles() {
        ArrayList registry = PuzzleDatabaseHelper.indexStatements;
        String queryStr = "SELECT COUNT(*) FROM puzzle_unblock WHERE status = " + PuzzleStatus.ACTIVE.id() + " AND board_type = " + BoardType.SIX_X_SIX.id();

        Cursor cursor = PuzzleDatabaseHelper.getInstance().getWritableDatabase().rawQuery(queryStr, null);
        // Java 9 resource form: the cursor opened above is closed when this block exits.
        try (cursor) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        return 0;
    }

    public static UserPuzzleData getUserPuzzleData(String puzzleId) {
        ArrayList registry = PuzzleDatabaseHelper.indexStatements;
        Cursor cursor = PuzzleDatabaseHelper.getInstance().getWritableDatabase().rawQuery("select * from user_puzzle_data_unblock where puzzle_id = ?", new String[]{String.valueOf(puzzleId)});
        // Starts from a record holding only the id, so callers get a non-null result when no row
        // exists or reading fails. A null id is bound as the text "null".
        UserPuzzleData data = new UserPuzzleData.Builder().id(puzzleId).build();
        try {
            // getCount guards moveToFirst, so an empty result keeps the default record.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                data = readUserPuzzleData(cursor);
            }
        } catch (Exception e) {
            ErrorContext core = CrashReporter.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ((ErrorHandler) core.workers.common).submit(new ErrorEvent(core, e));
            Log.e(PuzzleDbUtils.class.getSimpleName(), "", e);
        } finally {
            cursor.close();
        }
        return data;
    }

    public static boolean insertPuzzle(SQLiteDatabase db, Puzzle puzzle) {
        try {
            ContentValues values = new ContentValues();
            values.put("puzzle_id", puzzle.getId());
            values.put("puzzle_key", puzzle.getKey());
            values.put("solution_move_count", puzzle.getMoveCount());
            values.put("blocks", new JsonConverter().toJson(puzzle.getBlocks()));
            values.put("solution", new JsonConverter().toJson(puzzle.getSolution()));
            values.put("level", puzzle.getDifficultyLevelId());
            values.put("image_key", puzzle.getImageKey());
            values.put("image_url", puzzle.getImageUrl());
            values.put("status", puzzle.getStatusId());
            values.put("board_type", puzzle.getBoardTypeId());
            values.put("creation_time", puzzle.getCreationTime());
            values.put("last_modification_time", puzzle.getLastModificationTime());
            // CONFLICT_IGNORE skips a row that breaks a constraint without throwing. So true means
            // only that no exception occurred, not that a row was added.
            db.insertWithOnConflict("puzzle_unblock", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            return true;
        } catch (Exception e) {
            ErrorContext core = CrashReporter.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ((ErrorHandler) core.workers.common).submit(new ErrorEvent(core, e));
            Log.e(PuzzleDbUtils.class.getSimpleName(), "", e);
            // Any exception while building or inserting the row is reported and logged, then
            // returned as false.
            return false;
        }
    }

    /**
     * where and orderBy are pasted in as raw SQL. With where from whereClauseFor and orderBy
     * "creation_time", the query ends "ORDER BY creation_time LIMIT 1". Returns null when no row
     * matches.
     */
    public static String firstPuzzleId(SQLiteDatabase db, String where, String orderBy) {
        String queryStr = "SELECT puzzle_id FROM puzzle_unblock WHERE ";
        queryStr += where;
        queryStr += " ORDER BY ";
        queryStr += orderBy;
        queryStr += " LIMIT 1";

        String puzzleId = null;
        try (Cursor cursor = db.rawQuery(queryStr, null)) {
            if (cursor.moveToFirst()) {
                puzzleId = cursor.getString(0);
            }
        }
        return puzzleId;
    }
}
