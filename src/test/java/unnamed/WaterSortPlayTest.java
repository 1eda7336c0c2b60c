package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selrivio.tictactoe.db.watersort.PuzzleDao;
import com.selrivio.tictactoe.model.watersort.DifficultyLevel;
import com.selrivio.tictactoe.model.watersort.GameResult;
import com.selrivio.tictactoe.model.watersort.Tube;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WaterSort by taps on the board: the first Easy puzzle poured to solved unlocks the next. */
@RunWith(RobolectricTestRunner.class)
public class WaterSortPlayTest {

    private static void tap(WaterSortPuzzleGamePlayActivity activity, Tube tube) {
        float x = tube.getStartFPoint().getX() + (float) GridLayoutMetrics.cellSize / 2;
        float y = tube.getStartFPoint().getY() + (float) GridLayoutMetrics.gap / 2;
        long now = SystemClock.uptimeMillis();
        activity.binding().boardContainer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static WaterSortPuzzleGamePlayActivity open(String id) throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_table", 0).edit()
                .putBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_WATER_SORT", true).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterSortPuzzleGamePlayActivity.class)
                .putExtra("EXTRA_PUZZLE_ID", id);
        WaterSortPuzzleGamePlayActivity activity = Robolectric.buildActivity(WaterSortPuzzleGamePlayActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.gameController == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(activity.gameController);
        return activity;
    }

    @Test
    public void pouringTheFirstEasyPuzzleSolvesItAndUnlocksTheNext() throws Exception {
        String id = PuzzleDao.INSTANCE.firstPuzzleId(DifficultyLevel.EASY);
        WaterSortPuzzleGamePlayActivity activity = open(id);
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
    public void aPourOntoAnotherTopColourIsRefused() throws Exception {
        WaterSortPuzzleGamePlayActivity activity = open(PuzzleDao.INSTANCE.firstPuzzleId(DifficultyLevel.EASY));
        GameController2 game = activity.gameController;
        for (int from = 0; from < game.tubes.size(); from++) {
            for (int to = 0; to < game.tubes.size(); to++) {
                Tube source = game.tubeAt(from);
                Tube target = game.tubeAt(to);
                if (from != to && source.isNotEmpty() && target.isNotEmpty()
                        && source.topColor().getCode() != target.topColor().getCode()) {
                    String before = game.stateKey();
                    tap(activity, source);
                    tap(activity, target);
                    assertEquals(before, game.stateKey());
                    assertEquals(0, game.moveHistory.size());
                    return;
                }
            }
        }
    }
}
