package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrivio.tictactoe.db.unblockit.PuzzleDao;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItDifficultySelectionActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The UnblockIt selection grid is filled (SwitchRunnable kind 4 -> DispatchRunnable kind 13) with the level's puzzles. */
@RunWith(RobolectricTestRunner.class)
public class UnblockItSelectionTest {

    @Test
    public void gridHoldsTheSelectedLevelsPuzzles() throws Exception {
        UnblockItDifficultySelectionActivity activity = Robolectric.buildActivity(UnblockItDifficultySelectionActivity.class).setup().get();
        // The puzzles are read off the main thread and handed back to it.
        for (int i = 0; i < 1000 && activity.puzzleAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        int expected = PuzzleDao.countPuzzles(PuzzleDatabaseHelper.getInstance().getWritableDatabase(),
                PuzzleDao.whereClauseFor(activity.selectedLevel));
        assertTrue(expected > 0);
        assertEquals(expected, activity.puzzleAdapter.getItemCount());
        assertEquals(activity.puzzleAdapter, activity.getBinding().recyclerView.getAdapter());
    }
}
