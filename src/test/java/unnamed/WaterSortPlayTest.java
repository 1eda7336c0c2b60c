package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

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
 * shows solved in the grid, the next open; a full tube takes no pour; undo puts the tubes back.
 * From the hub's tile, the hint's watch-ad popup gives the hint.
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
        String first = unnamed.PuzzleDao.firstPuzzleId(DifficultyLevel.EASY);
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

    /** The selection screen as the hub's tile opens it, its grid filled. */
    private static RecyclerView openGrid() throws InterruptedException {
        WaterSortDifficultySelectionActivity select = Robolectric.buildActivity(WaterSortDifficultySelectionActivity.class).setup().get();
        RecyclerView grid = select.binding.recyclerView;
        for (int i = 0; i < 1000 && grid.findViewHolderForAdapterPosition(1) == null; i++) {
            settle();
        }
        return grid;
    }

    @Test
    public void pouringTheFirstEasyPuzzleSolvesItAndTheGridShowsItSolvedAndTheNextOpen() throws Exception {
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

        // The grid, opened again, reads the wins from the database: the first cell solved (green),
        // the second open.
        RecyclerView grid = openGrid();
        TextView first = (TextView) grid.findViewHolderForAdapterPosition(0).itemView;
        TextView second = (TextView) grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(grid.getContext().getColor(R.color.green_color), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(grid.getContext().getColor(R.color.blue_color), ((ColorDrawable) second.getBackground()).getColor());
        assertEquals("2", second.getText().toString());
    }

    @Test
    public void fromTheHubTheHintPopupsAdShowsAHintThatThePourSpends() throws Exception {
        // A returning player: the hub's tile opens the grid, whose first Easy cell starts the game.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_table", 0).edit()
                .putBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_WATER_SORT", true).commit();
        DifficultyLevel.Companion.setDisplayLevel(DifficultyLevel.EASY);
        AppHost host = new AppHost();
        AppHost.tap(host.startOnHub().findViewById(R.id.clWaterSortCTA));
        RecyclerView grid = ((WaterSortDifficultySelectionActivity) host.follow(1)).binding.recyclerView;
        for (int i = 0; i < 1000 && grid.findViewHolderForAdapterPosition(0) == null; i++) {
            settle();
        }
        AppHost.tap(grid.findViewHolderForAdapterPosition(0).itemView);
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
        assertEquals(2, game.moveHistory.size()); // one pour: its two tubes
        assertEquals(0, SelriVioSDK.getInstance().getAvailableGems());
    }

    @Test
    public void aPourOntoAFullTubeIsRefusedAndUndoRestoresTheTubes() throws Exception {
        WaterSortPuzzleGamePlayActivity activity = openFirstEasy();
        GameController2 game = activity.gameController;
        String start = game.stateKey();

        // A full tube takes nothing: the lone blue (tube 3) onto the full red tube (tube 0).
        assertTrue(game.tubeAt(0).isFull());
        tap(activity, game.tubeAt(3));
        tap(activity, game.tubeAt(0));
        assertEquals(start, game.stateKey());
        assertEquals(0, game.moveHistory.size());

        // The three blues (tube 1) into the empty tube (tube 4).
        tap(activity, game.tubeAt(1));
        tap(activity, game.tubeAt(4));
        assertNotEquals(start, game.stateKey());
        assertEquals(2, game.moveHistory.size());

        // Undo, paid with gems the player earned, puts the tubes back as they started.
        SelriVioSDK.getInstance().claimRewardProduct("challenge_checkpoint_reward", "challenge_level_5");
        activity.binding().undoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start, game.stateKey());
        assertEquals(0, game.moveHistory.size());
    }
}
