/*
 * The test sets up a single-player 3x3 game and waits until the player may move. It picks the
 * first empty cell and runs a kind-4 DispatchTask for it by hand, then checks that the board and
 * the turn are unchanged.
 */
package com.selrivio.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selrivio.tictactoe.model.GameVariant;
import com.selrivio.tictactoe.model.Player;
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeSinglePlayerGamePlayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DispatchTask;
import unnamed.GameController;

/**
 * The computer's move (DispatchTask kind 4, posted by the game screen) is dropped when it arrives
 * on the player's turn, so a late move can't take the player's turn.
 */
@RunWith(RobolectricTestRunner.class)
public class ComputerMoveTest {
    @Test
    public void aComputerMoveOnThePlayersTurnIsDropped() {
        // The variant is set before the screen is built, so its board is 3x3, which the
        // three-column scan below assumes.
        GameVariant.Companion.setSelectedGameVariant(GameVariant.THREE_X_THREE_ALIGN_THREE);
        TicTacToeComputerGamePlayActivity game = Robolectric.buildActivity(TicTacToeSinglePlayerGamePlayActivity.class).setup().get();
        // Waits at most 200 steps of 100 ms of looper time (20 s) for a controller, player one's
        // turn and enabled turns.
        for (int i = 0; i < 200 && (game.gameController == null
                || game.gameController.getTurnPlayer() != Player.PLAYER_ONE || !game.gameController.isTurnEnabled()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        GameController controller = game.gameController;
        int row = 0, col = 0;
        // Row-major scan in which col wraps at 3 and row advances: with (0,0), (0,1) and (0,2)
        // taken it stops at (1,0).
        while (!controller.isCellEmpty(row, col)) {
            if (++col == 3) { col = 0; row++; }
        }
        // run() is called on the test thread instead of being posted, so its effect can be checked
        // right after.
        new DispatchTask(game, controller, new int[]{row, col}, 4).run();
        assertTrue(controller.isCellEmpty(row, col));
        assertEquals(Player.PLAYER_ONE, controller.getTurnPlayer());
    }
}
