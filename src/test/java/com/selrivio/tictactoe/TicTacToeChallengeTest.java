package com.selrivio.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivio.SelriVioSDK;
import com.selrivio.tictactoe.model.ChallengeLevels;
import com.selrivio.tictactoe.model.GameResult;
import com.selrivio.tictactoe.model.Player;
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeGamePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The challenge trail, from the TicTacToe home: a locked level does not start; level 1
 * starts, is won, and unlocks level 2, which the trail still opens after the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class TicTacToeChallengeTest {
    private static void tapLevel(TicTacToeChallengeActivity trail, int level) {
        RecyclerView list = trail.binding.rvChallengeTrail;
        list.scrollToPosition(level - 1);
        BoardPlayer.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(level - 1);
        ((unnamed.ChallengeTrailAdapter.LevelHolder) holder).getDot().performClick();
    }

    /** The player takes the centre, the computer replies and the player takes both back, twice. */
    private static void undoTwice(TicTacToeChallengeGamePlayActivity game) throws InterruptedException {
        for (int undos = 0; undos < 2; undos++) {
            for (int step = 0; step < 2000 && (game.gameController == null || game.gameController.getMoves().size() < 2
                    || game.gameController.getTurnPlayer() != Player.PLAYER_ONE || !game.gameController.isTurnEnabled() || game.isBusy); step++) {
                // The computer's reply is searched on a worker thread, in real time.
                Thread.sleep(5);
                BoardPlayer.idle(100);
                if (game.gameController != null && game.gameController.getMoves().isEmpty() && game.gameController.isTurnEnabled()) {
                    game.Z(1, 1);
                }
            }
            AppHost.tap(game.gameBinding().undoBtn);
            BoardPlayer.idle(1000);
            assertEquals(0, game.gameController.getMoves().size());
        }
    }

    @Test
    public void aLevelWonAfterTwoUndosReportsThemAsAStruggle() throws InterruptedException {
        AppHost host = new AppHost();
        AppHost.tap(host.start(3).findViewById(R.id.btnChallenge));
        TicTacToeChallengeActivity trail = (TicTacToeChallengeActivity) host.follow(1);
        // Gems the player earned pay the undos (5 each).
        SelriVioSDK.getInstance().claimRewardProduct("challenge_finale_reward", "challenge_level_200");
        tapLevel(trail, 1);
        TicTacToeChallengeGamePlayActivity game = BoardPlayer.started(trail, TicTacToeChallengeGamePlayActivity.class);
        undoTwice(game);
        int tries = 1;
        for (; BoardPlayer.playOut(game, 1) != GameResult.PLAYER_ONE_WON; tries++) {
            game.getResultPopupBinding().playAgainButton.performClick();
            game = BoardPlayer.started(game, TicTacToeChallengeGamePlayActivity.class);
            undoTwice(game);
        }
        // Two undos make the win a struggle; lost tries alone would need two.
        assertTrue("won at try " + tries, tries <= 2);
        assertEquals(ChallengeLevels.Struggle.STRUGGLED.ordinal(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("pref_table", 0).getInt("PREF_CHALLENGE_STRUGGLE", -1));
    }

    @Test
    public void fromTheHomeAWonLevelUnlocksTheNextOneForGood() {
        AppHost host = new AppHost();
        host.start(3).findViewById(R.id.btnChallenge).performClick();
        TicTacToeChallengeActivity trail = (TicTacToeChallengeActivity) host.follow(1);
        tapLevel(trail, 2);
        assertNull(shadowOf(trail).getNextStartedActivity());

        tapLevel(trail, 1);
        TicTacToeChallengeGamePlayActivity game = BoardPlayer.started(trail, TicTacToeChallengeGamePlayActivity.class);
        // A lost or drawn level is played again from its result popup, until it is won.
        GameResult result = BoardPlayer.playOut(game, 1);
        for (int tries = 1; tries < 20 && result != GameResult.PLAYER_ONE_WON; tries++) {
            AppHost.tap(game.getResultPopupBinding().playAgainButton);
            game = BoardPlayer.started(game, TicTacToeChallengeGamePlayActivity.class);
            result = BoardPlayer.playOut(game, 1);
        }
        assertEquals(1, game.currentLevel());
        assertEquals(GameResult.PLAYER_ONE_WON, result);
        assertEquals(2, ChallengeLevels.INSTANCE.unlockedLevel());

        // The app starts again (its SDK set up anew); the trail opens the kept level 2.
        RuntimeEnvironment.getApplication().onCreate();
        trail = Robolectric.buildActivity(TicTacToeChallengeActivity.class).setup().get();
        BoardPlayer.idle(500);
        tapLevel(trail, 2);
        Intent next = shadowOf(trail).getNextStartedActivity();
        assertEquals(TicTacToeChallengeGamePlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("extra_challenge_level", 0));
    }
}
