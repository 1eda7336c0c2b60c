/*
 * Creates and upgrades a local SQLite database of puzzle levels, per-puzzle player records, and
 * saved or paused games. A new database gets every table in onCreate, followed by the level and
 * creation-time indexes. onUpgrade instead adds, by starting version, only the tables the older
 * schema lacked, checking sqlite_master first so existing tables and data stay untouched. The
 * index statements are built once in a static block and shared by both paths through
 * executeStatements. That method reports and logs a failing statement, then goes on with the rest.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class PuzzleDatabaseHelper extends SQLiteOpenHelper {
   /**
    * Shared helper read by getInstance; volatile, so a write from one thread is seen by reads on
    * others.
    */
   public static volatile PuzzleDatabaseHelper instance;
   /**
    * Filled once by the static block and read by executeStatements; not changed afterwards in this
    * code.
    */
   public static final ArrayList indexStatements;

   // One (level, creation_time) index per puzzle table
   static {
      Iterable tableNames = (Iterable) TicTacToeUtils.listOfNonNull(
         new String[]{"puzzle_water_sort", "puzzle_unblock", "puzzle_sudoku"}
      );
      ArrayList statements = new ArrayList<>(TicTacToeUtils.collectionSizeOrDefault(tableNames, 10));
      for (String tableName : (Iterable<String>) tableNames) {
         // For puzzle_sudoku this gives CREATE INDEX IF NOT EXISTS
         // idx_puzzle_sudoku_level_creation_time ON puzzle_sudoku (level, creation_time); IF NOT
         // EXISTS lets the same statement run again without error.
         statements.add(StringConcat.concat("CREATE INDEX IF NOT EXISTS idx_", tableName, "_level_creation_time ON ", tableName,
               " (level, creation_time)"));
      }
      indexStatements = statements;
   }

   /**
    * Runs each index statement in list order. A failure is passed to the error recorder and logged
    * under the class name, and then the loop continues, so one bad statement neither stops later
    * ones nor aborts onCreate or onUpgrade.
    */
   public static void executeStatements(SQLiteDatabase db) {
      ArrayList statements = PuzzleDatabaseHelper.indexStatements;
      int size = statements.size();
      int i = 0;
      while (i < size) {
         Object statement = statements.get(i);
         i++;
         String sql = (String) statement;
         try {
            db.execSQL(sql);
         } catch (Exception e) {
            String tag = PuzzleDatabaseHelper.class.getSimpleName();
            ErrorContext reporter = CrashlyticsHolder.getInstance().core;
            Map map = Collections.EMPTY_MAP;
            ExceptionRecorder.record(reporter, e, (TaskWorker) reporter.workers.common);
            Log.e(tag, "", e);
         }
      }
   }

   /**
    * Returns true when at least one sqlite_master row, the table or an index on it, carries that
    * tbl_name; the name is bound as a query parameter, not pasted into the SQL.
    */
   public static boolean tableExists(SQLiteDatabase db, String tableName) {
      Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
            new String[]{tableName});
      // A null cursor counts as no table.
      if (cursor != null) {
         boolean exists;
         try {
            exists = cursor.getCount() > 0;
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               ResourceCloser.closeFinally(cursor, e);
            }
         }
         // The normal path closes the cursor before returning the result.
         cursor.close();
         return exists;
      }
      return false;
   }

   /**
    * SQLiteOpenHelper calls this when the database file is new; it creates all eight tables, then
    * the three indexes.
    */
   @Override
   public final void onCreate(SQLiteDatabase db) {
      // ON CONFLICT REPLACE: inserting a puzzle_id already present deletes the old row and inserts
      // the new one, which gets a fresh puzzle_auto_id unless one is given.
      db.execSQL(
         "CREATE TABLE puzzle_unblock(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, puzzle_key TEXT, solution_move_count INTEGER, blocks TEXT, solution TEXT, level INTEGER, image_key TEXT, image_url TEXT, status INTEGER, board_type INTEGER, creation_time INTEGER, last_modification_time INTEGER, UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
      );
      db.execSQL(
         "CREATE TABLE user_puzzle_data_unblock(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, win_count INTEGER, lose_count INTEGER, best_move_record INTEGER, upsync_pending INTEGER, last_modification_time INTEGER, UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
      );
      db.execSQL(
         " CREATE TABLE puzzle_sudoku(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, puzzle_key TEXT, puzzle_data TEXT, solution TEXT, level INTEGER, status INTEGER, creation_time INTEGER, last_modification_time INTEGER,  UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
      );
      db.execSQL(
         "CREATE TABLE puzzle_water_sort(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, data TEXT, level INTEGER, best_solution INTEGER, status INTEGER, puzzle_unlocked INTEGER, is_masked INTEGER, creation_time INTEGER, last_modification_time INTEGER, UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
      );
      db.execSQL(
         "CREATE TABLE user_puzzle_data_water_sort(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, win_count INTEGER, lose_count INTEGER, best_move_record INTEGER, upsync_pending INTEGER, last_modification_time INTEGER, UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
      );
      db.execSQL(
         "CREATE TABLE saved_game(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT, game_variant INTEGER, game_mode INTEGER, game_data TEXT, opponent_info TEXT, creation_time INTEGER, UNIQUE (title) ON CONFLICT REPLACE);"
      );
      // No generated key here; the text id alone is unique, and a repeated id replaces the old
      // row.
      db.execSQL(
         "CREATE TABLE paused_game(id TEXT, game_variant INTEGER, game_mode INTEGER, game_data TEXT, creation_time INTEGER, UNIQUE (id) ON CONFLICT REPLACE);"
      );
      // Rows are keyed by the pair (level_set, level_id), so the same level_id may appear once in
      // each level set.
      db.execSQL(
         " CREATE TABLE IF NOT EXISTS arrow_puzzle(level_set TEXT NOT NULL, level_id INTEGER NOT NULL, diff TEXT, w INTEGER, h INTEGER, arrows TEXT,  PRIMARY KEY (level_set, level_id));"
      );
      // Indexes must follow the tables they cover; all three puzzle tables exist by this point.
      executeStatements(db);
   }

   /**
    * Version checks after the first are cumulative ranges, not exact matches. An upgrade from 1
    * runs all three blocks, one from 2 runs the last two, and one from 3 runs only the last. Every
    * table creation is guarded, so a table that already exists is kept as is.
    */
   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Puzzle tables missing from version 1
      if (oldVersion == 1) {
         // The existence guard keeps this step harmless if the table was already made.
         if (!tableExists(db, "puzzle_unblock")) {
            db.execSQL(
               "CREATE TABLE puzzle_unblock(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, puzzle_key TEXT, solution_move_count INTEGER, blocks TEXT, solution TEXT, level INTEGER, image_key TEXT, image_url TEXT, status INTEGER, board_type INTEGER, creation_time INTEGER, last_modification_time INTEGER, UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
            );
         }

         if (!tableExists(db, "user_puzzle_data_unblock")) {
            db.execSQL(
               "CREATE TABLE user_puzzle_data_unblock(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, win_count INTEGER, lose_count INTEGER, best_move_record INTEGER, upsync_pending INTEGER, last_modification_time INTEGER, UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
            );
         }

         if (!tableExists(db, "puzzle_sudoku")) {
            db.execSQL(
               " CREATE TABLE puzzle_sudoku(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, puzzle_key TEXT, puzzle_data TEXT, solution TEXT, level INTEGER, status INTEGER, creation_time INTEGER, last_modification_time INTEGER,  UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
            );
         }

         if (!tableExists(db, "puzzle_water_sort")) {
            db.execSQL(
               "CREATE TABLE puzzle_water_sort(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, data TEXT, level INTEGER, best_solution INTEGER, status INTEGER, puzzle_unlocked INTEGER, is_masked INTEGER, creation_time INTEGER, last_modification_time INTEGER, UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
            );
         }

         if (!tableExists(db, "user_puzzle_data_water_sort")) {
            db.execSQL(
               "CREATE TABLE user_puzzle_data_water_sort(puzzle_auto_id INTEGER PRIMARY KEY AUTOINCREMENT,puzzle_id TEXT, win_count INTEGER, lose_count INTEGER, best_move_record INTEGER, upsync_pending INTEGER, last_modification_time INTEGER, UNIQUE (puzzle_id) ON CONFLICT REPLACE);"
            );
         }
      }

      // Saved and paused game tables
      if (oldVersion < 3) {
         if (!tableExists(db, "saved_game")) {
            db.execSQL(
               "CREATE TABLE saved_game(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT, game_variant INTEGER, game_mode INTEGER, game_data TEXT, opponent_info TEXT, creation_time INTEGER, UNIQUE (title) ON CONFLICT REPLACE);"
            );
         }

         if (!tableExists(db, "paused_game")) {
            db.execSQL(
               "CREATE TABLE paused_game(id TEXT, game_variant INTEGER, game_mode INTEGER, game_data TEXT, creation_time INTEGER, UNIQUE (id) ON CONFLICT REPLACE);"
            );
         }
      }

      // Arrow puzzle table and the level indexes
      if (oldVersion < 4) {
         // IF NOT EXISTS does the job of the tableExists guard used above.
         db.execSQL(
            " CREATE TABLE IF NOT EXISTS arrow_puzzle(level_set TEXT NOT NULL, level_id INTEGER NOT NULL, diff TEXT, w INTEGER, h INTEGER, arrows TEXT,  PRIMARY KEY (level_set, level_id));"
         );
         // Adds the indexes to the puzzle tables, whether they were created above or already
         // present.
         executeStatements(db);
      }
   }

   /**
    * Returns the volatile field as it is, creating nothing; it is null until assigned.
    */
   public static PuzzleDatabaseHelper getInstance() {
      return instance;
   }

   /**
    * Name, cursor factory and version go to SQLiteOpenHelper, which runs onCreate or onUpgrade
    * when the database is first opened.
    */
   public PuzzleDatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int dbVersion) {
      super(context, dbName, factory, dbVersion);
   }
}
