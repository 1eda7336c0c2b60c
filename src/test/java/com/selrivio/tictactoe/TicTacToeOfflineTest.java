package com.selrivio.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.selrivio.badges.view.BadgeListActivity;
import com.selrivio.sdk.client.profile.ProfileActivityV2;

import com.selrivio.tictactoe.model.GameResult;
import com.selrivio.tictactoe.model.GameVariant;
import com.selrivio.tictactoe.view.activity.GameStatsActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeMultiPlayerGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeSinglePlayerGamePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The offline TicTacToe jobs, from the home: games against the computer end in the
 * result popup, one won and one lost, the profile shows the labelled online values and the won
 * game's badge, and the stats screen (from the profile) counts them; two
 * players on one board play to a draw.
 */
@RunWith(RobolectricTestRunner.class)
public class TicTacToeOfflineTest {
    @Test
    public void fromTheHomeTheComputerIsBeatenAndWinsAndTheStatsCountBoth() {
        AppHost host = new AppHost();
        Activity home = host.start(3);
        home.findViewById(R.id.btnSinglePlayer).performClick();
        Activity selection = host.follow(1);
        AppHost.tap(selection.findViewById(R.id.cl_easy));
        assertEquals(GameVariant.THREE_X_THREE_ALIGN_THREE, GameVariant.Companion.selectedGameVariant());
        AppHost.tap(selection.findViewById(R.id.btnOnDifficultyNext));
        TicTacToeComputerGamePlayActivity game = BoardPlayer.started(selection, TicTacToeSinglePlayerGamePlayActivity.class);

        // The player plays the best moves until a game is won, then the worst until one is lost.
        int won = 0, lost = 0;
        for (int games = 1; ; games++) {
            GameResult result = BoardPlayer.playOut(game, won == 0 ? 1 : -1);
            assertEquals("game " + games + " " + result, View.VISIBLE, game.gameBinding().popupLayout.getVisibility());
            if (result == GameResult.PLAYER_ONE_WON) won++;
            if (result == GameResult.PLAYER_TWO_WON) lost++;
            if ((won > 0 && lost > 0) || games == 40) break;
            AppHost.tap(game.getResultPopupBinding().playAgainButton);
            game = BoardPlayer.started(game, TicTacToeSinglePlayerGamePlayActivity.class);
        }
        assertTrue("won " + won + ", lost " + lost, won > 0 && lost > 0);

        // Signed in, the home's profile button opens the profile, whose offline stats row opens
        // the stats screen; its tab 0 counts them.
        AppHost.guestLogin(home);
        BoardPlayer.idle(100);
        home.findViewById(R.id.ivProfile).performClick();
        ProfileActivityV2 profile = BoardPlayer.started(home, ProfileActivityV2.class);
        for (int i = 0; i < 100 && (profile.binding.tvOnlineLifetimeScoreValue.length() == 0 || profile.binding.llUnlockedBadges.getChildCount() == 0); i++) {
            BoardPlayer.idle(100);
        }
        // Each online value shows after its label, and the won game's badge is by the Badges button.
        List<String> texts = AppHost.visibleTexts(profile);
        int[][] rows = {{R.string.sdk_lifetime_score, R.id.tvOnlineLifetimeScoreValue}, {R.string.sdk_lifetime_rank, R.id.tvOnlineLifetimeRankValue},
                {R.string.sdk_best_monthly_rank, R.id.tvOnlineBestMonthlyRankValue}, {R.string.sdk_best_weekly_rank, R.id.tvOnlineBestWeeklyRankValue}};
        for (int[] row : rows) {
            assertEquals(((TextView) profile.findViewById(row[1])).getText().toString(), texts.get(texts.indexOf(profile.getString(row[0])) + 1));
        }
        assertEquals("First Win", texts.get(texts.indexOf(profile.getString(R.string.sdk_badges)) + 1));
        AppHost.tap(profile.binding.tvEditProfile);
        assertEquals(View.VISIBLE, profile.binding.popupView.getVisibility());
        profile.onBackPressed();
        AppHost.tap(profile.binding.tvBadges);
        BoardPlayer.started(profile, BadgeListActivity.class);
        AppHost.tap(profile.binding.tvOfflineStatsValue);
        Activity stats = BoardPlayer.started(profile, GameStatsActivity.class);
        ViewGroup counts = stats.findViewById(R.id.llStatsCounts);
        assertTrue(((TextView) counts.getChildAt(0).findViewById(R.id.tvCountValue)).getText().toString().startsWith(won + " ("));
        assertTrue(((TextView) counts.getChildAt(2).findViewById(R.id.tvCountValue)).getText().toString().startsWith(lost + " ("));
    }

    @Test
    public void twoPlayersPlayToADraw() {
        AppHost host = new AppHost();
        host.start(3).findViewById(R.id.btnMultiPlayer).performClick();
        Activity selection = host.follow(1);
        assertEquals(103, selection.getIntent().getIntExtra("request_code", 0));
        AppHost.tap(selection.findViewById(R.id.btnOnDifficultyNext));
        TicTacToeMultiPlayerGamePlayActivity game = (TicTacToeMultiPlayerGamePlayActivity) host.follow(1);
        BoardPlayer.idle(500);
        // X O X / X O O / O X X: no line of three.
        int[][] moves = {{0, 0}, {0, 1}, {0, 2}, {1, 1}, {1, 0}, {1, 2}, {2, 1}, {2, 0}, {2, 2}};
        for (int[] move : moves) {
            if (game.gameController.gameResult.isGameFinished()) break;
            game.Z(move[0], move[1]);
            BoardPlayer.idle(300);
        }
        BoardPlayer.idle(500);
        assertEquals(GameResult.DRAW, game.gameController.gameResult);
        assertEquals(View.VISIBLE, game.binding().popupContainer.getVisibility());
        assertNotNull(game.getResultPopupBinding());
        // The game counts towards the variant's two-player badge (Good Friends).
        assertEquals(1, game.gameController.currentVariant().localMultiPlayerPlayCount());
    }
}
