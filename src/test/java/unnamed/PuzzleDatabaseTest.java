/*
 * Checks the puzzle sets that are stored into the puzzle database from assets, each set marking
 * its done flag in pref_table once stored. One case reads a puzzle of an asked difficulty through
 * each game's DAO. The other case gives seedSet a set whose asset cannot be read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrivio.tictactoe.db.sudoku.PuzzleDao;
import com.selrivio.tictactoe.model.arrow.ArrowLevels;
import com.selrivio.tictactoe.model.sudoku.Puzzle;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.model.watersort.DifficultyLevel;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("pref_table", 0);

    /**
     * The helper instance is held in a static field that outlives each case, so it is closed here
     * after every case.
     */
    @After
    public void closeDatabase() {
        PuzzleDatabaseHelper.instance.close();
    }

    /**
     * True only when every set of every category has its done flag. A flag that was never written
     * reads as false, so one unset flag is enough to return false.
     */
    private boolean allSetsDone() {
        for (Object category : PuzzleSets.ALL_SETS) {
            for (PuzzleSeed seed : ((PuzzleCategory) category).getSets()) {
                if (!prefs.getBoolean(seed.donePref, false)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void theAppSeedsEveryAssetSetAndEachGameGivesAPuzzleOfTheAskedDifficulty() {
        // The test seeds nothing itself, so these flags must already be set when the test begins.
        assertTrue(allSetsDone());

        Puzzle sudoku = PuzzleDao.INSTANCE.getPuzzleAtOffset(com.selrivio.tictactoe.model.sudoku.DifficultyLevel.EASY, 0);
        assertNotNull(sudoku);
        assertEquals(com.selrivio.tictactoe.model.sudoku.DifficultyLevel.EASY.id(), sudoku.getDifficultyLevelId());

        ArrayList<com.selrivio.tictactoe.model.watersort.Puzzle> waterSort =
                com.selrivio.tictactoe.db.watersort.PuzzleDao.INSTANCE.getActivePuzzles(DifficultyLevel.EASY);
        assertFalse(waterSort.isEmpty());
        for (com.selrivio.tictactoe.model.watersort.Puzzle p : waterSort) {
            assertEquals(DifficultyLevel.EASY.id(), p.getDifficultyLevelId());
        }

        ArrayList<com.selrivio.tictactoe.model.unblockit.Puzzle> unblock =
                com.selrivio.tictactoe.db.unblockit.PuzzleDao.INSTANCE.getActivePuzzles(DisplayLevel.EASY);
        assertFalse(unblock.isEmpty());
        for (com.selrivio.tictactoe.model.unblockit.Puzzle p : unblock) {
            // An unblock display level covers several stored difficulty ids, so the check is
            // membership, not equality.
            assertTrue(DisplayLevel.EASY.difficultyLevelIds().contains(p.getDifficultyLevelId()));
        }

        // Arrow levels are looked up by number, and level 101 must carry id 101.
        assertEquals(101, ArrowLevels.INSTANCE.level(101).getId());
    }

    @Test
    public void aSetThatCannotBeReadStaysUndoneAndADoneSetIsNotReadAgain() {
        // The test expects this asset to be unreadable: seedSet returns false and leaves the done
        // flag unset.
        PuzzleSeed missing = new PuzzleSeed("missing_set.bin", "PREF_TEST_MISSING_DONE");
        assertFalse(PuzzleSets.seedSet(context, PuzzleSets.WATER_SORT_SETS, missing));
        assertFalse(prefs.getBoolean("PREF_TEST_MISSING_DONE", false));

        // With the flag already set, seedSet reports the set as done without reading it again,
        // even though the asset still cannot be read.
        prefs.edit().putBoolean("PREF_TEST_MISSING_DONE", true).commit();
        assertTrue(PuzzleSets.seedSet(context, PuzzleSets.WATER_SORT_SETS, missing));
    }
}
