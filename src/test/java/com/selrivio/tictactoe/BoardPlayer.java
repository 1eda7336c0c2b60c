package com.selrivio.tictactoe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selrivio.tictactoe.model.GameResult;
import com.selrivio.tictactoe.model.Player;
import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import java.time.Duration;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.robolectric.Robolectric;

import unnamed.GameController;

/**
 * Plays the player's side of a 3x3 game on a screen against the computer, tapping the board as a
 * player would: the best move (aim 1) or the worst (aim -1) by a full search, until the game ends;
 * and starts the screen that one asked for, past any other it started (a badge reveal).
 */
public final class BoardPlayer {
    private BoardPlayer() {
    }

    static void idle(int millis) {
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    public static GameResult playOut(TicTacToeBaseGamePlayActivity game, int aim) {
        for (int step = 0; step < 2000 && (game.gameController == null || !game.gameController.gameResult.isGameFinished()); step++) {
            idle(100);
            GameController controller = game.gameController;
            if (controller == null || controller.getTurnPlayer() != Player.PLAYER_ONE || !controller.isTurnEnabled()) {
                // The computer's move is searched on a worker thread, in real time.
                giveWorkersTime();
                continue;
            }
            int[] move = choose(controller.copyGrid(), aim);
            game.Z(move[0], move[1]);
        }
        idle(1000);
        // The result's badge unlock runs on an IO worker in real time, while this clock runs ahead
        // of it. On a device it is done, and a badge it unlocked is being revealed, long before a
        // finger reaches the result popup; a reveal started after a tap cancels that tap, as
        // starting an activity cancels its window's pending clicks. So the player waits for it.
        Job work = JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(game).getCoroutineContext());
        for (int step = 0; step < 2000 && SequencesKt.any(work.getChildren()); step++) {
            giveWorkersTime();
            idle(50);
        }
        return game.gameController.gameResult;
    }

    /** Lets real time pass for the app's worker threads, which the looper's clock does not move. */
    private static void giveWorkersTime() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static int[] choose(Player[][] grid, int aim) {
        int[] best = null;
        int bestValue = 0;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (grid[r][c] != Player.NONE) continue;
                grid[r][c] = Player.PLAYER_ONE;
                int value = aim * value(grid, Player.PLAYER_TWO, aim);
                grid[r][c] = Player.NONE;
                if (best == null || value > bestValue) {
                    best = new int[]{r, c};
                    bestValue = value;
                }
            }
        }
        return best;
    }

    /** 1 when the player wins, -1 when the computer does, 0 for a draw; the computer plays to win. */
    private static int value(Player[][] g, Player turn, int aim) {
        for (int i = 0; i < 3; i++) {
            if (g[i][0] != Player.NONE && g[i][0] == g[i][1] && g[i][1] == g[i][2]) return g[i][0] == Player.PLAYER_ONE ? 1 : -1;
            if (g[0][i] != Player.NONE && g[0][i] == g[1][i] && g[1][i] == g[2][i]) return g[0][i] == Player.PLAYER_ONE ? 1 : -1;
        }
        if (g[1][1] != Player.NONE && ((g[0][0] == g[1][1] && g[1][1] == g[2][2]) || (g[0][2] == g[1][1] && g[1][1] == g[2][0]))) {
            return g[1][1] == Player.PLAYER_ONE ? 1 : -1;
        }
        boolean maximize = turn == Player.PLAYER_ONE && aim > 0;
        int best = 0;
        boolean any = false;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                if (g[r][c] != Player.NONE) continue;
                g[r][c] = turn;
                int v = value(g, turn == Player.PLAYER_ONE ? Player.PLAYER_TWO : Player.PLAYER_ONE, aim);
                g[r][c] = Player.NONE;
                if (!any || (maximize ? v > best : v < best)) best = v;
                any = true;
            }
        }
        return best;
    }
}
