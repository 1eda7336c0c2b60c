package com.selrivio.tictactoe.view.sortit.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selrivio.SelriVioSDK;
import com.selrivio.tictactoe.AppHost;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.sortit.BoardType;
import com.selrivio.tictactoe.model.sortit.DifficultyLevel;
import com.selrivio.tictactoe.model.sortit.GameResult;
import com.selrivio.tictactoe.model.sortit.Square;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SortItBoard;

/** SortIt on a 3x3 board at HARD, started from its selection screen; without gems the hint's watch-ad popup gives the hint. */
@RunWith(RobolectricTestRunner.class)
public class SortItPuzzleGamePlayTest {

  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** A new game on 3x3 at HARD, chosen on the selection screen that the hub's SortIt tile opens. */
  private static SortItPuzzleGamePlayActivity startFromSelection() {
    // The last game was on 4x4: the tile chosen now is the one the game gets.
    BoardType.Companion.setSelectedBoard(BoardType.FOUR_X_FOUR);
    SortItDifficultySelectionActivity select =
        Robolectric.buildActivity(SortItDifficultySelectionActivity.class).setup().get();
    select.binding.llDifficultyMode.findViewWithTag(BoardType.THREE_X_THREE.description()).performClick();
    select.binding.llDifficulty.findViewWithTag(DifficultyLevel.HARD.description()).performClick();
    select.binding.tvStartGameCTA.performClick();
    idle(100);
    return open(shadowOf(select).getNextStartedActivity());
  }

  private static SortItPuzzleGamePlayActivity open(Intent intent) {
    SortItPuzzleGamePlayActivity game =
        Robolectric.buildActivity(SortItPuzzleGamePlayActivity.class, intent).setup().visible().get();
    idle(500);
    return game;
  }

  /** A finger's tap on square index of the board view. */
  private static void tap(SortItPuzzleGamePlayActivity game, int index) {
    SortItBoard board = game.getBoard();
    Square square = board.getSquare(index);
    float x = square.getX() + board.tileSize / 2;
    float y = square.getY() + board.tileSize / 2;
    long now = SystemClock.uptimeMillis();
    View view = game.binding.boardView;
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    idle(500);
  }

  /** Lets the hint solver, on its own thread, hand its moves back to the main thread. */
  private static void awaitHint(SortItBoard board) throws InterruptedException {
    for (int i = 0; i < 400 && (board.hintMoves == null || !board.hintEnabled); i++) {
      Thread.sleep(50);
      idle(50);
    }
  }

  @Test
  public void followingTheHintsSolvesTheBoard() throws Exception {
    SortItPuzzleGamePlayActivity game = startFromSelection();
    SortItBoard board = game.getBoard();
    assertEquals(BoardType.THREE_X_THREE, board.boardType);
    // The first game solves its hint at once.
    awaitHint(board);
    for (int i = 0; i < 200 && board.gameResult == GameResult.IN_PROCESS; i++) {
      tap(game, board.hintMoves.get(board.hintIndex).getFromSquare());
    }
    assertEquals(GameResult.WON, board.gameResult);
    idle(1500);
    assertEquals(View.VISIBLE, game.binding.popupView.getVisibility());
    assertTrue(game.binding.popupView.findViewById(R.id.tvNextCTA).isShown());
    assertTrue(BoardType.THREE_X_THREE.bestTime(DifficultyLevel.HARD) > 0);
    assertEquals(1, BoardType.THREE_X_THREE.winCount(DifficultyLevel.HARD));
  }

  @Test
  public void fromTheHubTheHintPopupsAdTurnsTheHintOnForAPlayerWithoutGems() throws Exception {
    RuntimeEnvironment.getApplication().getSharedPreferences("pref_table", 0).edit()
        .putBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_SORT__IT", true).commit();
    AppHost host = new AppHost();
    AppHost.tap(host.startOnHub().findViewById(R.id.clSortItCTA));
    SortItDifficultySelectionActivity select = (SortItDifficultySelectionActivity) host.follow(1);
    AppHost.tap(select.binding.llDifficultyMode.findViewWithTag(BoardType.THREE_X_THREE.description()));
    AppHost.tap(select.binding.llDifficulty.findViewWithTag(DifficultyLevel.HARD.description()));
    AppHost.tap(select.binding.tvStartGameCTA);
    SortItPuzzleGamePlayActivity game = (SortItPuzzleGamePlayActivity) host.follow(2);
    SortItBoard board = game.getBoard();
    AppHost.tap(game.binding.ivHint);
    AppHost.tap(game.binding.popupView.findViewById(R.id.primaryButton));
    awaitHint(board);
    // The ad paid the hint's price and the solved hint spent it.
    assertTrue(board.hintEnabled);
    assertEquals(0, SelriVioSDK.getInstance().getAvailableGems());
  }

  @Test
  public void aTapOffTheHintMovesNothingAndAPausedGameContinues() throws Exception {
    SortItPuzzleGamePlayActivity game = startFromSelection();
    SortItBoard board = game.getBoard();
    awaitHint(board);
    int[] before = board.boardState.tiles.clone();
    int hinted = board.hintMoves.get(0).getFromSquare();
    // Any other numbered square is not the hinted move and stays where it is.
    int other = hinted == 0 ? 1 : 0;
    if (board.getSquare(other).getNum() == 0) other = hinted == 2 ? 3 : 2;
    tap(game, other);
    assertArrayEquals(before, board.boardState.tiles);
    assertEquals(0, board.hintIndex);

    // Leaving by back and the quit button keeps the game for later.
    game.binding.ivBackSort.performClick();
    idle(300);
    AppHost.tap(game.getResultPopupBinding().tvQuitCta);
    idle(300);
    assertTrue(game.isFinishing());

    Intent resume = new Intent(RuntimeEnvironment.getApplication(), SortItPuzzleGamePlayActivity.class)
        .putExtra("EXTRA_RESUME_GAME", true);
    SortItPuzzleGamePlayActivity resumed = open(resume);
    int[] tiles = new int[9];
    for (int i = 0; i < 9; i++) tiles[i] = resumed.getBoard().getSquare(i).getNum();
    int[] was = new int[9];
    for (int i = 0; i < 9; i++) was[i] = board.getSquare(i).getNum();
    assertArrayEquals(was, tiles);
  }
}
