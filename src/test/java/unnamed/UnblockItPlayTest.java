package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.SelriVioSDK;
import com.selrivio.tictactoe.AppHost;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.unblockit.Block;
import com.selrivio.tictactoe.model.unblockit.DirectionType;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.model.unblockit.GameResult;
import com.selrivio.tictactoe.model.unblockit.Move;
import com.selrivio.tictactoe.model.unblockit.Square;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItDifficultySelectionActivity;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * UnblockIt from the level choice that the hub's tile opens, played by dragging blocks on the
 * board: the stored solution wins; Medium opens once every Easy puzzle is solved; with no gems undo
 * and hint offer the watch-ad popup, whose ad gives the hint; with gems the undo button takes a move
 * back (5 gems) and a hint (10 gems) shows moves that solve the board from where the player has
 * brought it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnblockItPlayTest {

    /** Lets work off the main thread go on and hand its result to the main thread. */
    private static void settle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The level choice (what the hub's tile opens once the free first hint is shown), its grid
     * filled with the Easy puzzles.
     */
    private static UnblockItDifficultySelectionActivity openLevels() throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_table", 0).edit()
                .putBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_UNBLOCK", true).commit();
        UnblockItDifficultySelectionActivity select = Robolectric.buildActivity(UnblockItDifficultySelectionActivity.class).setup().get();
        RecyclerView grid = select.getBinding().recyclerView;
        for (int i = 0; i < 1000 && grid.findViewHolderForAdapterPosition(0) == null; i++) {
            settle();
        }
        String where = PuzzleDbUtils.whereClauseFor(DisplayLevel.EASY);
        assertEquals(PuzzleDbUtils.countPuzzles(PuzzleDatabaseHelper.getInstance().getWritableDatabase(), where), grid.getAdapter().getItemCount());
        return select;
    }

    /** The grid's cell at position opens its puzzle. */
    private static UnblockItGamePlayActivity openPuzzle(UnblockItDifficultySelectionActivity select, int position) throws InterruptedException {
        AppHost.tap(select.getBinding().recyclerView.findViewHolderForAdapterPosition(position).itemView);
        Intent intent = shadowOf(select).getNextStartedActivity();
        UnblockItGamePlayActivity activity = Robolectric.buildActivity(UnblockItGamePlayActivity.class, intent).setup().get();
        // The puzzle loads off the main thread; the board fades in over a second.
        for (int i = 0; i < 1000 && activity.boardController == null; i++) {
            settle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(activity.boardController);
        return activity;
    }

    /** The first cell of the level choice opens the first Easy puzzle. */
    private static UnblockItGamePlayActivity openFirstEasy() throws InterruptedException {
        UnblockItGamePlayActivity activity = openPuzzle(openLevels(), 0);
        assertEquals(PuzzleDbUtils.firstPuzzleId(PuzzleDatabaseHelper.getInstance().getWritableDatabase(), PuzzleDbUtils.whereClauseFor(DisplayLevel.EASY),
                "creation_time ASC, puzzle_auto_id ASC"), activity.boardController.puzzle.getId());
        return activity;
    }

    /** A finger drags the move's block from its square onto the move's target square. */
    private static void drag(UnblockItGamePlayActivity activity, Move move) {
        drag(activity, move, 1f);
    }

    /** A finger drags the move's block that part of the way to the move's target square. */
    private static void drag(UnblockItGamePlayActivity activity, Move move, float part) {
        BoardController board = activity.boardController;
        Square from = board.squares[move.getFromSquare()];
        Square to = board.squares[move.getToSquare()];
        float x = from.getX() + board.squareSize / 2;
        float y = from.getY() + board.squareSize / 2;
        float dx = (to.getX() - from.getX()) * part;
        float dy = (to.getY() - from.getY()) * part;
        View view = activity.binding().boardContainer;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void draggingTheStoredSolutionWinsAndOffersTheNextPuzzle() throws Exception {
        UnblockItGamePlayActivity activity = openFirstEasy();
        BoardController board = activity.boardController;
        String id = board.puzzle.getId();
        for (Move move : board.puzzle.getSolution()) {
            drag(activity, move);
        }
        assertEquals(GameResult.WON, board.gameResult);
        assertEquals(1, PuzzleDbUtils.getUserPuzzleData(id).getWinCount());
        assertEquals(board.puzzle.getSolution().size(), PuzzleDbUtils.getUserPuzzleData(id).getBestMoveRecord());
        assertNotNull(board.nextPuzzleId);
        TextView next = activity.binding().popupContainer.findViewById(R.id.tvNextCTA);
        assertEquals(activity.getString(R.string.btn_Next), next.getText().toString());
    }

    @Test
    public void aBlockLetGoShortOfHalfASquareGoesBackWithoutCountingAMove() throws Exception {
        UnblockItGamePlayActivity activity = openFirstEasy();
        BoardController board = activity.boardController;
        Move first = board.puzzle.getSolution().get(0);
        int squares = Math.abs(first.getToSquare() - first.getFromSquare());
        drag(activity, first, 0.2f / (squares >= 6 ? squares / 6 : squares));
        assertEquals(0, board.moveCount);
        assertEquals(0, board.moveHistory.size());
        assertEquals(board.squares[first.getFromSquare()].getY(), board.squares[first.getFromSquare()].getBlockView().getY(), 0.5f);
    }

    @Test
    public void aConfirmedRestartPutsThePuzzleBackWithoutStartingAHint() throws Exception {
        UnblockItGamePlayActivity activity = openFirstEasy();
        for (int i = 0; i < 2; i++) {
            SelriVioSDK.getInstance().claimRewardProduct("challenge_checkpoint_reward", "challenge_level_5");
        }
        drag(activity, activity.boardController.puzzle.getSolution().get(0));
        assertEquals(1, activity.boardController.moveCount);
        AppHost.tap(activity.binding().ivRestart);
        AppHost.tap(activity.popupBinding.optionOneBtn);
        for (int i = 0; i < 100; i++) {
            settle();
        }
        assertEquals(0, activity.boardController.moveCount);
        assertFalse(activity.boardController.hintMode);
        assertEquals(10, SelriVioSDK.getInstance().getAvailableGems());
    }

    @Test
    public void theMediumTabIsLockedUntilEveryEasyPuzzleIsSolved() throws Exception {
        UnblockItDifficultySelectionActivity levels = openLevels();
        AppHost.tap(levels.getBinding().tvMedium);
        assertEquals(levels.getString(R.string.level_locked), ShadowToast.getTextOfLatestToast());
        assertEquals(DisplayLevel.EASY, levels.selectedLevel);

        int easy = levels.getBinding().recyclerView.getAdapter().getItemCount();
        for (int position = 0; position < easy; position++) {
            UnblockItGamePlayActivity activity = openPuzzle(levels, position);
            for (Move move : activity.boardController.puzzle.getSolution()) {
                drag(activity, move);
            }
            assertEquals(GameResult.WON, activity.boardController.gameResult);
        }

        // Back on the level choice, all Easy puzzles solved: Medium opens with its puzzles.
        levels = openLevels();
        AppHost.tap(levels.getBinding().tvMedium);
        assertEquals(DisplayLevel.MEDIUM, levels.selectedLevel);
        RecyclerView grid = levels.getBinding().recyclerView;
        int medium = PuzzleDbUtils.countPuzzles(PuzzleDatabaseHelper.getInstance().getWritableDatabase(), PuzzleDbUtils.whereClauseFor(DisplayLevel.MEDIUM));
        for (int i = 0; i < 1000 && grid.getAdapter().getItemCount() != medium; i++) {
            settle();
        }
        assertEquals(medium, grid.getAdapter().getItemCount());
    }

    /** A one-square slide that the board allows and that is not the stored solution's first move. */
    private static Move offSolutionMove(BoardController board) {
        Move first = board.puzzle.getSolution().get(0);
        for (Block block : board.blockMap.values()) {
            int anchor = 0;
            while (board.squares[anchor].getBlockId() != block.getId()) {
                anchor++;
            }
            boolean horizontal = block.getBlockSize().directionType() == DirectionType.Horizontal;
            int step = horizontal ? 1 : 6;
            int end = anchor + block.getBlockSize().blockLength() * step;
            int[][] slides = {{anchor + step, end}, {anchor - step, anchor - step}};
            for (int[] slide : slides) {
                int entered = slide[1];
                boolean onBoard = entered >= 0 && entered < 36 && (!horizontal || entered / 6 == anchor / 6);
                boolean isFirst = block.getId() == first.getBlockId() && slide[0] == first.getToSquare();
                if (onBoard && !isFirst && board.squares[entered].getBlockId() == 0) {
                    return new Move(anchor, slide[0], block.getId());
                }
            }
        }
        throw new AssertionError("no block can slide");
    }

    @Test
    public void fromTheHubTheHintPopupsAdStartsAHintForAPlayerWithoutGems() throws Exception {
        AppHost host = new AppHost();
        AppHost.tap(host.startOnHub().findViewById(R.id.clUnblockItCTA));
        UnblockItGamePlayActivity activity = (UnblockItGamePlayActivity) host.follow(1);
        for (int i = 0; i < 1000 && activity.boardController == null; i++) {
            settle();
        }
        host.follow(2);
        BoardController board = activity.boardController;
        // The first game's free hint is on: a tap turns it off, the next one, without gems, offers the ad.
        assertTrue(board.hintMode);
        AppHost.tap(activity.binding().ivHint);
        host.follow(1);
        AppHost.tap(activity.binding().ivHint);
        AppHost.tap(activity.binding().popupContainer.findViewById(R.id.primaryButton));
        for (int i = 0; i < 1000 && !board.hintMode; i++) {
            settle();
        }
        // The ad paid the hint's price and the hint spent it.
        assertTrue(board.hintMode);
        assertEquals(0, SelriVioSDK.getInstance().getAvailableGems());
    }

    /** The popup over the board offers a rewarded ad; its heading tells what for. */
    private static void assertWatchAdPopup(UnblockItGamePlayActivity activity, int heading) {
        assertEquals(View.VISIBLE, activity.binding().popupContainer.getVisibility());
        TextView text = activity.binding().popupContainer.findViewById(R.id.headingText);
        assertEquals(activity.getString(heading), text.getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Test
    public void undoAndHintOfferTheAdWithoutGemsAndCostFiveAndTenGemsAndTheHintSolvesTheBoard() throws Exception {
        UnblockItGamePlayActivity activity = openFirstEasy();
        BoardController board = activity.boardController;
        Move first = board.puzzle.getSolution().get(0);
        drag(activity, first);
        assertEquals(first.getBlockId(), board.squares[first.getToSquare()].getBlockId());
        assertEquals(1, board.moveCount);

        // A new player has no gems: undo and hint each offer the watch-ad popup first.
        activity.binding().ivUndo.performClick();
        assertWatchAdPopup(activity, R.string.watch_ad_heading_undo);
        activity.binding().ivHint.performClick();
        assertWatchAdPopup(activity, R.string.watch_ad_heading_hint);
        assertEquals(1, board.moveCount);

        // Paid with gems the player earned, undo (5) puts the block back; after a move off the
        // stored solution a hint (10) starts, and following its moves wins.
        for (int i = 0; i < 3; i++) {
            SelriVioSDK.getInstance().claimRewardProduct("challenge_checkpoint_reward", "challenge_level_5");
        }
        activity.binding().ivUndo.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(first.getBlockId(), board.squares[first.getFromSquare()].getBlockId());
        assertEquals(0, board.moveCount);
        assertEquals(10, SelriVioSDK.getInstance().getAvailableGems());
        drag(activity, offSolutionMove(board));
        assertEquals(1, board.moveCount);
        activity.binding().ivHint.performClick();
        for (int i = 0; i < 1000 && !board.hintMode; i++) {
            settle();
        }
        assertTrue(board.hintMode);
        assertEquals(0, SelriVioSDK.getInstance().getAvailableGems());
        for (Move move : new ArrayList<>(board.hintMoves)) {
            drag(activity, move);
        }
        assertEquals(GameResult.WON, board.gameResult);
    }
}
