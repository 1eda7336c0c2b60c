package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrivio.tictactoe.db.sudoku.PuzzleDao;
import com.selrivio.tictactoe.model.arrow.ArrowLevels;
import com.selrivio.tictactoe.model.sudoku.Puzzle;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.model.watersort.DifficultyLevel;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleDatabaseTest {
    private static final PuzzleSeed SEED = new PuzzleSeed("test_set.bin", "PREF_TEST_SET_DONE");

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("pref_table", 0);

    @After
    public void closeDatabase() {
        PuzzleDatabaseHelper.instance.close();
    }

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
            assertTrue(DisplayLevel.EASY.difficultyLevelIds().contains(p.getDifficultyLevelId()));
        }

        assertEquals(101, ArrowLevels.INSTANCE.level(101).getId());
    }

    @Test
    public void aSetThatCannotBeReadStaysUndoneAndADoneSetIsNotReadAgain() {
        PuzzleSeed missing = new PuzzleSeed("missing_set.bin", "PREF_TEST_MISSING_DONE");
        assertFalse(PuzzleSets.seedSet(context, PuzzleSets.WATER_SORT_SETS, missing));
        assertFalse(prefs.getBoolean("PREF_TEST_MISSING_DONE", false));

        prefs.edit().putBoolean("PREF_TEST_MISSING_DONE", true).commit();
        assertTrue(PuzzleSets.seedSet(context, PuzzleSets.WATER_SORT_SETS, missing));
    }

    @Test
    public void insertedSetsGiveEachGameAPuzzleOfTheAskedDifficulty() {
        PuzzleDatabaseHelper.instance.close();
        PuzzleDatabaseHelper.instance = new PuzzleDatabaseHelper(context, "inserted.db", null, 4);
        String sudoku = "{\"puzzles\":[{\"id\":\"s1\",\"difficultyLevelId\":3,\"creationTime\":5,"
                + "\"data\":[0,2,3],\"solution\":[1,2,3]}]}";
        String waterSort = "{\"puzzles\":[{\"id\":\"w1\",\"difficultyLevelId\":3,\"creationTime\":5,\"bestSolution\":4,"
                + "\"isMasked\":false,\"data\":[[0,1,0,1],[1,0,1,0],[],[]]}]}";
        String unblock = "{\"puzzles\":[{\"id\":\"u1\",\"cId\":0,\"bTId\":1,\"cTime\":5,\"mCnt\":3,\"dLId\":1,"
                + "\"bls\":[{\"id\":1,\"sq\":12,\"bSId\":2,\"bTId\":3},{\"id\":2,\"sq\":15,\"bSId\":7,\"bTId\":1}],"
                + "\"sol\":[{\"fs\":15,\"ts\":3,\"bId\":2},{\"fs\":12,\"ts\":16,\"bId\":1}]}]}";
        assertEquals(true, new PuzzleInserter(18).invoke(SEED, sudoku));
        assertEquals(true, new PuzzleInserter(16).invoke(SEED, waterSort));
        assertEquals(true, new PuzzleInserter(17).invoke(SEED, unblock));

        Puzzle s = PuzzleDao.INSTANCE.getPuzzleAtOffset(com.selrivio.tictactoe.model.sudoku.DifficultyLevel.HARD, 0);
        assertEquals("s1", s.getId());
        assertEquals(List.of(1, 2, 3), s.getSolution());
        assertNull(PuzzleDao.INSTANCE.getPuzzleAtOffset(com.selrivio.tictactoe.model.sudoku.DifficultyLevel.EASY, 0));

        ArrayList<com.selrivio.tictactoe.model.watersort.Puzzle> w =
                com.selrivio.tictactoe.db.watersort.PuzzleDao.INSTANCE.getActivePuzzles(DifficultyLevel.MEDIUM);
        assertEquals(1, w.size());
        assertEquals(4, w.get(0).getBestSolution());
        assertEquals(4, w.get(0).getData().size());

        ArrayList<com.selrivio.tictactoe.model.unblockit.Puzzle> u =
                com.selrivio.tictactoe.db.unblockit.PuzzleDao.INSTANCE.getActivePuzzles(DisplayLevel.EASY);
        assertEquals(1, u.size());
        assertEquals(3, u.get(0).getMoveCount());
        assertEquals(16, u.get(0).getSolution().get(1).getToSquare());
        assertEquals(3, u.get(0).getBlocks().get(0).getBlockTypeId());
    }

    @Test
    public void anEmptySetIsNotReportedAsInserted() {
        assertEquals(false, new PuzzleInserter(16).invoke(SEED, "{\"puzzles\":[]}"));
    }
}
