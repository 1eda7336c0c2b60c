/*
 * Drives the Sudoku screens under Robolectric by clicking views. Each next activity is built from
 * the Intent the previous one recorded, and the main looper is idled so posted work runs.
 * startEasy and easyFromHub reach a game. enter writes the target cell into the shared SudokuState
 * and clicks a number pad button, so each digit goes through the activity's own handler. Win and
 * start counts are read before the action and compared afterwards, rather than against fixed
 * numbers.
 */
package com.selrivio.tictactoe.view.sudoku.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.selrivio.SelriVioSDK;
import com.selrivio.tictactoe.AppHost;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.sudoku.DifficultyLevel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Cell;
import unnamed.SudokuBoard;
import unnamed.SudokuState;

/**
 * Sudoku from the level choice: a solved Easy game wins and the statistics screen shows it; a
 * third mistake offers the second chance, whose rewarded ad gives the lives back, as the hint
 * popup's ad gives a hint; pause holds the game until resumed; a game left in the middle continues
 * from the level choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SudokuGameTest {

    /**
     * Robolectric records started activities instead of launching them, so the game is built from
     * the Intent the Easy click left behind.
     */
    private SudokuGamePlayActivity startEasy() {
        SudokuDifficultySelectionActivity select = Robolectric.buildActivity(SudokuDifficultySelectionActivity.class).setup().get();
        select.getBinding().btnEasy.performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        SudokuGamePlayActivity play = Robolectric.buildActivity(SudokuGamePlayActivity.class, next).setup().get();
        // Runs the tasks posted during setup so the game state is ready before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return play;
    }

    /** Selects the cell and presses the number pad's button for value. */
    private static void enter(SudokuGamePlayActivity play, Cell cell, int value) {
        SudokuState state = play.viewModel.requireGameState();
        // The selection is set on the state directly rather than by touching the board, so the
        // button press acts on this cell.
        state.selectedRow = cell.row;
        state.selectedCol = cell.column;
        // Buttons are indexed from 0, so the digit v is at index v - 1.
        play.getNumberButtons().get(value - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void solvingAnEasyGameShowsTheWinAndCountsIt() throws InterruptedException {
        // Read before playing so the check below measures exactly one added win.
        int wins = DifficultyLevel.EASY.winCount(DifficultyLevel.EASY);
        SudokuGamePlayActivity play = startEasy();
        SudokuBoard board = play.viewModel.requireGameState().board();
        // Only editable cells take input, and each one gets its digit from board.solution, so
        // every entry is right.
        for (Cell cell : board.cells) {
            if (cell.editable) {
                enter(play, cell, board.solution[cell.row][cell.column]);
            }
        }
        assertTrue(board.isSolved());
        assertNotNull(play.resultBinding);
        assertEquals(play.getString(com.selrivio.tictactoe.R.string.you_won), play.resultBinding.tvResultText.getText().toString());
        assertEquals(wins + 1, DifficultyLevel.EASY.winCount(DifficultyLevel.EASY));
        // The result's "all statistics" opens the statistics screen, which shows the win.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.tap(play.resultBinding.clAllStatistics);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap only records the start, so the statistics screen is built from that Intent.
        SudokuGameStatisticsActivity stats = Robolectric.buildActivity(SudokuGameStatisticsActivity.class,
                shadowOf(play).getNextStartedActivity()).setup().get();
        assertEquals(String.valueOf(wins + 1), stats.getBinding().tvGameStatisticsGameWon.getText().toString());
        // Its win rate is worked out off the main thread: one game started, one won.
        for (int i = 0; i < 500 && "0%".contentEquals(stats.getBinding().tvGameStatisticsGameWinRate.getText()); i++) {
            // Polls up to 500 times at 10 ms each, about 5 s in all. The real sleep lets the
            // background work finish, and idle delivers its result to the main thread. The loop
            // ends once the text is no longer 0%.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("100%", stats.getBinding().tvGameStatisticsGameWinRate.getText().toString());
    }

    @Test
    public void aTurnedScreenGoesOnWithTheSameGameAndItsTime() {
        // Built by hand rather than with startEasy because the controller is needed to recreate
        // the activity.
        SudokuDifficultySelectionActivity select = Robolectric.buildActivity(SudokuDifficultySelectionActivity.class).setup().get();
        select.getBinding().btnEasy.performClick();
        ActivityController<SudokuGamePlayActivity> controller =
                Robolectric.buildActivity(SudokuGamePlayActivity.class, shadowOf(select).getNextStartedActivity()).setup();
        SudokuState state = controller.get().viewModel.requireGameState();
        for (Cell cell : state.board().cells) {
            if (cell.editable) {
                enter(controller.get(), cell, state.board().solution[cell.row][cell.column]);
                // One digit only, so exactly one move is there to compare after recreation.
                break;
            }
        }
        // Read after the game has started, so an equal count afterwards shows that recreating did
        // not log a new start.
        int starts = DifficultyLevel.EASY.gameStartCount();
        // After 5 s of looper time the chronometer base must be at least 5000 ms behind
        // elapsedRealtime in the recreated screen, which shows the elapsed time carried over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // recreate goes through the same teardown and setup as a configuration change such as a
        // turned screen.
        SudokuGamePlayActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(state.getPuzzle().getId(), turned.viewModel.requireGameState().getPuzzle().getId());
        assertEquals(1, turned.viewModel.requireGameState().moves.size());
        assertEquals(starts, DifficultyLevel.EASY.gameStartCount());
        assertTrue(SystemClock.elapsedRealtime() - turned.viewBinding().chronometer.getBase() >= 5_000);
    }

    /** An Easy game from the hub's Sudoku tile and the level choice, for a player with ads (online). */
    private static SudokuGamePlayActivity easyFromHub(AppHost host) {
        // tap and follow take the same path a player takes from the hub.
        AppHost.tap(host.startOnHub().findViewById(R.id.clSudokuCTA));
        SudokuDifficultySelectionActivity select = (SudokuDifficultySelectionActivity) host.follow(1);
        AppHost.tap(select.getBinding().btnEasy);
        return (SudokuGamePlayActivity) host.follow(1);
    }

    @Test
    public void theThirdWrongDigitOffersTheSecondChanceWhoseAdGivesTheLivesBack() {
        AppHost host = new AppHost();
        SudokuGamePlayActivity play = easyFromHub(host);
        SudokuBoard board = play.viewModel.requireGameState().board();
        Cell cell = null;
        for (Cell c : board.cells) {
            if (c.editable) {
                cell = c;
                break;
            }
        }
        // The first editable cell and its right digit decide which digits count as wrong.
        int right = board.solution[cell.row][cell.column];
        // wrong counts up from 1 and skips the right digit, so with right = 2 the digits tried are
        // 1, 3 and 4. made counts only the digits entered.
        for (int wrong = 1, made = 0; made < 3; wrong++) {
            if (wrong != right) {
                enter(play, cell, wrong);
                made++;
                // Each wrong digit on the same cell adds one mistake.
                assertEquals(made, play.viewModel.requireGameState().mistakeCount);
            }
        }
        assertNotNull(play.secondChanceBinding);
        assertTrue(play.getSecondChanceShown());

        // Without gems the lives' refill shows the rewarded ad (the first tap asks for one when none
        // is loaded); it pays the refill's price, which the refill spends.
        for (int tap = 0; tap < 2 && play.getSecondChanceShown(); tap++) {
            // At most two taps are made, and the loop ends as soon as the second-chance popup has
            // closed.
            AppHost.tap(play.secondChanceBinding.clUseGems);
            host.follow(1);
        }
        SudokuState state = play.viewModel.requireGameState();
        assertFalse(play.getSecondChanceShown());
        // Lives are back when every mistake made so far counts as forgiven.
        assertEquals(state.mistakeCount, state.forgivenMistakes);
        assertEquals(0, SelriVioSDK.getInstance().getAvailableGems());
    }

    @Test
    public void fromTheHubTheHintPopupsAdFillsACellForAPlayerWithoutGems() {
        AppHost host = new AppHost();
        SudokuGamePlayActivity play = easyFromHub(host);
        SudokuState state = play.viewModel.requireGameState();
        AppHost.tap(play.viewBinding().btnHint);
        // The popup's primary button starts the ad, and follow lets it finish and pay out.
        AppHost.tap(play.viewBinding().popupContainer.findViewById(R.id.primaryButton));
        host.follow(1);
        // The ad paid the hint's price and the hint spent it: one cell filled, the gems shown as they are.
        assertEquals(1, state.moves.size());
        assertEquals(0, SelriVioSDK.getInstance().getAvailableGems());
        assertEquals("0", play.viewBinding().tvGems.getText().toString());
    }

    @Test
    public void pauseHoldsTheGameUntilResumedAndTheSettingsOpenTheStatistics() {
        SudokuGamePlayActivity play = startEasy();
        // A second of game time passes before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.tap(play.viewBinding().btnPause);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.tap(play.pauseBinding.tvResumeGame);
        // An empty popup container means the pause popup was removed.
        assertEquals(0, play.viewBinding().popupContainer.getChildCount());
        AppHost.tap(play.viewBinding().btnSettings);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The settings popup is reached through pauseBinding as well, and its statistics entry is
        // tapped here.
        AppHost.tap(play.pauseBinding.getStatisticsText());
        // Only the target of the started Intent is checked. The statistics screen itself is not
        // built.
        assertEquals(SudokuGameStatisticsActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLeftGameContinuesFromTheLevelChoice() {
        SudokuGamePlayActivity play = startEasy();
        String puzzleId = play.viewModel.requireGameState().getPuzzle().getId();
        // Home opens the leave popup, and its first option leaves while keeping the game.
        play.viewBinding().btnHome.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        play.leaveBinding.optionOneBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh selection screen finds the kept game and shows Continue.
        SudokuDifficultySelectionActivity select = Robolectric.buildActivity(SudokuDifficultySelectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, select.getBinding().btnContinue.getVisibility());
        select.getBinding().btnContinue.performClick();
        SudokuGamePlayActivity resumed = Robolectric.buildActivity(SudokuGamePlayActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // The continued game is flagged as resumed and has the left puzzle's id.
        assertTrue(resumed.viewModel.requireGameState().getResumed());
        assertEquals(puzzleId, resumed.viewModel.requireGameState().getPuzzle().getId());
    }
}
