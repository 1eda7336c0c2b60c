/*
 * Drives the arrow puzzle activity under Robolectric by sending real touch events to its board
 * view. start launches the activity with the click-label extra and advances the main looper. tap
 * finds an arrow's head, the last entry in its cell list, turns it into pixels with the view's
 * cell size and offsets, and waits out the slide. One test taps free arrows until the level clears
 * and checks that level 2 becomes current. The other taps blocked arrows until the lives run out.
 */
package com.selrivio.tictactoe.view.arrow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selrivio.tictactoe.model.arrow.ArrowBoard;
import com.selrivio.tictactoe.model.arrow.ArrowLevels;
import com.selrivio.tictactoe.view.arrow.board.ArrowBoardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The arrow puzzle as GameLauncher starts it, played by tapping its board. */
@RunWith(RobolectricTestRunner.class)
public class ArrowPuzzleGamePlayTest {

  private ArrowPuzzleGamePlayActivity start() {
    Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ArrowPuzzleGamePlayActivity.class)
        .putExtra("EXTRA_CLICK_LABEL", "arrow_tile");
    ActivityController<ArrowPuzzleGamePlayActivity> controller =
        Robolectric.buildActivity(ArrowPuzzleGamePlayActivity.class, intent).setup().visible();
    // Advances the paused main looper 200 ms so work posted during setup runs before the test
    // reads the activity.
    idle(200);
    return controller.get();
  }

  private static void idle(long ms) {
    // Robolectric's paused looper runs posted tasks only when the test moves its clock forward
    // like this.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** A tap, as a finger makes it, at the centre of the arrow's head cell. */
  private static void tap(ArrowBoardView view, int arrow) {
    ArrowBoard board = view.board;
    List<Integer> cells = board.getLevel().getArrows().get(arrow);
    // Cells are row-major indices. With w = 5, cell 12 is column 2, row 2, so x = 2.5 * cellSize +
    // offsetX.
    int cell = cells.get(cells.size() - 1);
    int w = board.getLevel().getW();
    float x = ((cell % w) + 0.5f) * view.cellSize + view.offsetX;
    float y = ((cell / w) + 0.5f) * view.cellSize + view.offsetY;
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    // Waits for the slide animation plus 100 ms so the next tap sees the board after this move.
    idle(ArrowBoardView.SLIDE_MS + 100);
  }

  @Test
  public void solvingLevelOneMakesLevelTwoCurrent() {
    ArrowPuzzleGamePlayActivity activity = start();
    ArrowBoardView view = activity.getBinding().boardView;
    assertEquals(1, activity.levelId);
    int taps = 0;
    // The 500-tap cap ends the loop if the board never clears, so the assert below fails instead
    // of the test hanging.
    while (!view.board.isCleared() && taps++ < 500) {
      tap(view, view.board.freeArrows().get(0));
    }
    assertTrue(view.board.isCleared());
    // Only free arrows were tapped, so every life is still there.
    assertEquals(ArrowBoard.MAX_LIVES, view.board.getLives());
    assertEquals(View.VISIBLE, activity.getBinding().resultContainer.getVisibility());
    assertEquals(2, ArrowLevels.INSTANCE.currentId(ArrowLevels.INSTANCE.highestSolved(activity)));
  }

  @Test
  public void threeBlockedArrowsLoseTheLevel() {
    ArrowPuzzleGamePlayActivity activity = start();
    ArrowBoardView view = activity.getBinding().boardView;
    List<Integer> blocked = new ArrayList<>();
    for (int arrow = 0; arrow < view.board.getArrowCount(); arrow++) {
      if (!view.board.isFree(arrow)) blocked.add(arrow);
    }
    // A blocked arrow that stays blocked costs a life once, so three of them are tapped.
    tap(view, blocked.get(0));
    tap(view, blocked.get(0));
    assertEquals(ArrowBoard.MAX_LIVES - 1, view.board.getLives());
    tap(view, blocked.get(1));
    tap(view, blocked.get(2));
    assertTrue(view.board.isOutOfLives());
    assertEquals(View.VISIBLE, activity.getBinding().popupContainer.getVisibility());
    assertFalse(view.isEnabled());
    // Losing solves nothing, so level 1 is still the current one.
    assertEquals(1, ArrowLevels.INSTANCE.currentId(ArrowLevels.INSTANCE.highestSolved(activity)));
  }
}
