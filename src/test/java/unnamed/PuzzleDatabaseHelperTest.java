/*
 * Checks that a database upgraded from version 1 to 4 ends with the same tables and indexes as one
 * created fresh at 4. onCreate and onUpgrade run directly on two separate in-memory databases, so
 * the helper's named file is never opened. schema lists what each database holds, and the two
 * lists must be equal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleDatabaseHelperTest {

    @Test
    public void upgradingFromVersionOneBuildsTheSameSchemaAsACreate() {
        PuzzleDatabaseHelper helper = new PuzzleDatabaseHelper(RuntimeEnvironment.getApplication(), "puzzles.db", null, 4);
        // A null path opens a database held only in memory, empty at the start.
        SQLiteDatabase created = SQLiteDatabase.create(null);
        SQLiteDatabase upgraded = SQLiteDatabase.create(null);
        helper.onCreate(created);
        helper.onUpgrade(upgraded, 1, 4);
        List<String> schema = schema(created);
        assertTrue(schema.contains("index idx_puzzle_sudoku_level_creation_time"));
        // Each listed table must exist after a create. The list comparison below carries this over
        // to the upgraded database.
        for (String table : new String[]{"puzzle_unblock", "user_puzzle_data_unblock", "puzzle_sudoku", "puzzle_water_sort",
                "user_puzzle_data_water_sort", "saved_game", "paused_game", "arrow_puzzle"}) {
            assertTrue(table, PuzzleDatabaseHelper.tableExists(created, table));
        }
        assertEquals(schema, schema(upgraded));
        // A name that was never created gives false, so tableExists does not simply answer true.
        assertFalse(PuzzleDatabaseHelper.tableExists(created, "puzzle_missing"));
    }

    private static List<String> schema(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // Names starting with sqlite_ are SQLite's own bookkeeping and are left out. Sorting by
        // type, then by name, makes the two lists comparable whatever order the statements ran in.
        // Each entry reads like "table saved_game".
        try (Cursor c = db.rawQuery("SELECT type, name FROM sqlite_master WHERE name NOT LIKE 'sqlite_%' ORDER BY type, name", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0) + " " + c.getString(1));
            }
        }
        return names;
    }
}
