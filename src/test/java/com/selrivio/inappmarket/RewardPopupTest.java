package com.selrivio.inappmarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.data.entity.IAMProduct;
import com.selrivio.tictactoe.AppHost;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuDifficultySelectionActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hub's reward popup: watching its rewarded ad to the end adds the watch-ad reward's gems,
 * which the hub's balance shows, and the hub answers taps again.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardPopupTest {
    @Test
    public void watchingTheAdOfferedFromTheHubsBalanceAddsItsGems() {
        Activity hub = new AppHost().startOnHub();

        // With no ad watched lately none is preloaded: the first watch asks for one ("no ads"), the second watches it.
        for (int tap = 0; tap < 2; tap++) {
            AppHost.tap(hub.findViewById(com.selrivio.tictactoe.R.id.clDiamondAndCoins));
            AppHost.tap(hub.findViewById(R.id.btnWatchAd));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        IAMProduct reward = SelriVioSDK.getInstance().rewardProductById("rewarded_ad_reward");
        long gems = reward.getQuantity() + reward.getExtraQuantity();
        assertEquals(gems, SelriVioSDK.getInstance().getAvailableGems());
        assertEquals(String.valueOf(gems), ((TextView) hub.findViewById(com.selrivio.tictactoe.R.id.tvBalance)).getText().toString());
        AppHost.tap(hub.findViewById(com.selrivio.tictactoe.R.id.clSudokuCTA));
        assertEquals(SudokuDifficultySelectionActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
