package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.SelriVioSDK;
import com.selrivio.tictactoe.AppHost;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.db.watersort.PuzzleDao;
import com.selrivio.tictactoe.model.watersort.DifficultyLevel;
import com.selrivio.tictactoe.model.watersort.GameResult;
import com.selrivio.tictactoe.model.watersort.Tube;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortDifficultySelectionActivity;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * WaterSort by taps on the board, from the selection grid: the first Easy puzzle poured to solved
 * unlocks the next; a full tube takes no pour; undo puts the tubes back. From the hub's tile, the
 * hint's watch-ad popup gives the hint.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterSortPlayTest {

    private static void tap(WaterSortPuzzleGamePlayActivity activity, Tube tube) {
        float x = tube.getStartFPoint().getX() + (float) GridLayoutMetrics.cellSize / 2;
        float y = tube.getStartFPoint().getY() + (float) GridLayoutMetrics.gap / 2;
        long now = SystemClock.uptimeMillis();
        activity.binding().boardContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Lets work off the main thread go on and hand its result to the main thread. */
    private static void settle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The first Easy puzzle, opened from the selection screen (what the hub's WaterSort tile opens
     * once the first-game hint is shown): it opens on the player's last tab, Medium; the Easy tab
     * fills the grid with the Easy puzzles, whose first cell starts the game.
     */
    private static WaterSortPuzzleGamePlayActivity openFirstEasy() throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_table", 0).edit()
                .putBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_WATER_SORT", true).commit();
        DifficultyLevel.Companion.setDisplayLevel(DifficultyLevel.MEDIUM);
        WaterSortDifficultySelectionActivity select = Robolectric.buildActivity(WaterSortDifficultySelectionActivity.class).setup().get();
        RecyclerView grid = select.binding.recyclerView;
        for (int i = 0; i < 1000 && grid.findViewHolderForAdapterPosition(0) == null; i++) {
            settle();
        }
        select.binding.tvEasy.performClick();
        String first = PuzzleDao.INSTANCE.firstPuzzleId(DifficultyLevel.EASY);
        Intent intent = null;
        for (int i = 0; i < 1000 && (intent == null || !first.equals(intent.getStringExtra("EXTRA_PUZZLE_ID"))); i++) {
            settle();
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
            if (cell != null) {
                cell.itemView.performClick();
            }
            intent = shadowOf(select).getNextStartedActivity();
        }
        assertEquals(first, intent.getStringExtra("EXTRA_PUZZLE_ID"));
        WaterSortPuzzleGamePlayActivity activity = Robolectric.buildActivity(WaterSortPuzzleGamePlayActivity.class, intent).setup().get();
        for (int i = 0; i < 1000 && activity.gameController == null; i++) {
            settle();
        }
        assertNotNull(activity.gameController);
        return activity;
    }

    @Test
    public void pouringTheFirstEasyPuzzleSolvesItAndUnlocksTheNext() throws Exception {
        WaterSortPuzzleGamePlayActivity activity = openFirstEasy();
        String id = activity.gameController.puzzle.getId();
        GameController2 game = activity.gameController;
        for (int pours = 0; pours < 100 && game.gameResult == GameResult.IN_PROCESS; pours++) {
            int[] move = game.findHintMove();
            assertNotNull(move);
            tap(activity, game.tubeAt(move[0]));
            tap(activity, game.tubeAt(move[1]));
        }
        assertEquals(GameResult.WON, game.gameResult);
        assertEquals(1, PuzzleDao.INSTANCE.getUserPuzzleData(id).getWinCount());
        assertTrue(PuzzleDao.INSTANCE.getPuzzle(game.nextPuzzleId).isPuzzleUnlocked());
    }

    @Test
    public void fromTheHubTheHintPopupsAdShowsAHintThatThePourSpends() throws Exception {
        AppHost host = new AppHost();
        AppHost.tap(host.startOnHub().findViewById(R.id.clWaterSortCTA));
        WaterSortPuzzleGamePlayActivity activity = (WaterSortPuzzleGamePlayActivity) host.follow(1);
        for (int i = 0; i < 1000 && activity.gameController == null; i++) {
            settle();
        }
        host.follow(2);
        AppHost.tap(activity.binding().hintButton);
        AppHost.tap(activity.binding().popupContainer.findViewById(R.id.primaryButton));
        for (int i = 0; i < 1000 && !activity.isHintPending; i++) {
            settle();
        }
        // The ad paid the hint's price: the hand points at the pour, which spends it.
        assertTrue(activity.isHintPending);
        long price = SelriVioSDK.getInstance().hintProduct().getPrice();
        assertEquals(price, SelriVioSDK.getInstance().getAvailableGems());
        GameController2 game = activity.gameController;
        tap(activity, game.tubeAt(activity.firstSelectedTube));
        tap(activity, game.tubeAt(activity.secondSelectedTube));
        assertEquals(2, game.moveHistory.size());
        assertEquals(0, SelriVioSDK.getInstance().getAvailableGems());
    }

    @Test
    public void aPourOntoAFullTubeIsRefusedAndUndoRestoresTheTubes() throws Exception {
        WaterSortPuzzleGamePlayActivity activity = openFirstEasy();
        GameController2 game = activity.gameController;
        String start = game.stateKey();
        int[] move = game.findHintMove();
        tap(activity, game.tubeAt(move[0]));
        tap(activity, game.tubeAt(move[1]));
        String poured = game.stateKey();
        assertEquals(2, game.moveHistory.size());

        // A full tube takes nothing, even under the source's own top colour.
        Tube source = null;
        Tube full = null;
        for (Tube a : game.tubes) {
            for (Tube b : game.tubes) {
                if (a != b && a.isNotEmpty() && b.isFull() && a.topColor().getCode() == b.topColor().getCode()) {
                    source = a;
                    full = b;
                }
            }
        }
        assertNotNull(full);
        tap(activity, source);
        tap(activity, full);
        assertEquals(poured, game.stateKey());
        assertEquals(2, game.moveHistory.size());

        // Undo, paid with gems the player earned, puts the tubes back as they started.
        SelriVioSDK.getInstance().claimRewardProduct("challenge_checkpoint_reward", "challenge_level_5");
        activity.binding().undoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start, game.stateKey());
        assertEquals(0, game.moveHistory.size());
    }
}
