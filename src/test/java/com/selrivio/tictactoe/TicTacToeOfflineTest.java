package com.selrivio.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selrivio.tictactoe.model.BoardType;
import com.selrivio.tictactoe.model.GameResult;
import com.selrivio.tictactoe.model.GameVariant;
import com.selrivio.tictactoe.model.Level;
import com.selrivio.tictactoe.model.Player;
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeMultiPlayerGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeSinglePlayerGamePlayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.GameController;

/**
 * The offline TicTacToe jobs of issue 4: the selection screen opens the game its request code
 * names, a game against the computer ends with the result popup and the level's counts changed,
 * and two players on one board play to a draw.
 */
@RunWith(RobolectricTestRunner.class)
public class TicTacToeOfflineTest {
    private static void idle(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            // The computer's move is worked out on a worker thread, in real time.
            java.util.concurrent.locks.LockSupport.parkNanos(2_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static String nextStarted(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void selectionOpensTheModeItsRequestCodeNames() {
        TicTacToeDifficultySelectionActivity single = Robolectric.buildActivity(TicTacToeDifficultySelectionActivity.class,
                new Intent().putExtra("request_code", 101)).setup().get();
        single.findViewById(R.id.btnOnDifficultyNext).performClick();
        assertEquals(TicTacToeSinglePlayerGamePlayActivity.class.getName(), nextStarted(single));

        TicTacToeDifficultySelectionActivity local = Robolectric.buildActivity(TicTacToeDifficultySelectionActivity.class,
                new Intent().putExtra("request_code", 103)).setup().get();
        assertEquals(View.GONE, local.findViewById(R.id.difficultyLevelViews).getVisibility());
        local.findViewById(R.id.btnOnDifficultyNext).performClick();
        assertEquals(TicTacToeMultiPlayerGamePlayActivity.class.getName(), nextStarted(local));
    }

    @Test
    public void gameAgainstTheComputerEndsWithTheResultAndItsCount() {
        GameVariant.Companion.setSelectedGameVariant(GameVariant.THREE_X_THREE_ALIGN_THREE);
        Level.Companion.setDifficultyLevel(Level.LEVEL_3);
        BoardType board = BoardType.THREE_X_THREE;
        int before = board.singlePlayerWinCount() + board.singlePlayerDrawCount() + board.singlePlayerLoseCount();

        TicTacToeComputerGamePlayActivity game = Robolectric.buildActivity(TicTacToeSinglePlayerGamePlayActivity.class).setup().get();
        // The player takes the first free cell on each turn until the game is over.
        for (int step = 0; step < 400 && (game.gameController == null || !game.gameController.gameResult.isGameFinished()); step++) {
            idle(100);
            GameController controller = game.gameController;
            if (controller == null || controller.getTurnPlayer() != Player.PLAYER_ONE || !controller.isTurnEnabled()) continue;
            outer:
            for (int r = 0; r < 3; r++) {
                for (int c = 0; c < 3; c++) {
                    if (controller.isCellEmpty(r, c)) {
                        game.Z(r, c);
                        break outer;
                    }
                }
            }
        }
        idle(1000);
        assertTrue(game.gameController.gameResult.isGameFinished());
        assertNotNull(game.getResultPopupBinding());
        assertEquals(View.VISIBLE, game.gameBinding().popupLayout.getVisibility());
        assertEquals(before + 1, board.singlePlayerWinCount() + board.singlePlayerDrawCount() + board.singlePlayerLoseCount());
    }

    @Test
    public void twoPlayersPlayToADraw() {
        GameVariant.Companion.setSelectedGameVariant(GameVariant.THREE_X_THREE_ALIGN_THREE);
        TicTacToeMultiPlayerGamePlayActivity game = Robolectric.buildActivity(TicTacToeMultiPlayerGamePlayActivity.class).setup().get();
        idle(500);
        // X O X / X O O / O X X: no line of three.
        int[][] moves = {{0, 0}, {0, 1}, {0, 2}, {1, 1}, {1, 0}, {1, 2}, {2, 1}, {2, 0}, {2, 2}};
        for (int[] move : moves) {
            if (game.gameController.gameResult.isGameFinished()) break;
            game.Z(move[0], move[1]);
            idle(300);
        }
        idle(500);
        assertEquals(GameResult.DRAW, game.gameController.gameResult);
        assertEquals(View.VISIBLE, game.binding().popupContainer.getVisibility());
        assertNotNull(game.getResultPopupBinding());
    }
}
