package com.selrivio.inappmarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Context;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.data.entity.IAMProduct;
import com.selrivio.tictactoe.AppHost;
import com.selrivio.tictactoe.view.activity.DashboardActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdManager;

/** The hub's reward popup: watching its rewarded ad to the end adds the watch-ad reward's gems. */
@RunWith(RobolectricTestRunner.class)
public class RewardPopupTest {
    @Test
    public void watchingTheAdOfferedFromTheHubsBalanceAddsItsGems() {
        AppHost.markOnline(); // the ad SDK answers loads with an ad online
        // The manager and the SDK state are process-wide: start from an app that has asked for none.
        AdManager.instance = null;
        AdManager.sdkInitialized = false;
        // A player past the first session stays on the hub.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_table", Context.MODE_PRIVATE)
                .edit().putInt("PREF_USER_SESSION_COUNT", 5).commit();
        Activity hub = new AppHost().start(3);
        assertEquals(DashboardActivity.class, hub.getClass());

        // With no ad watched lately none is preloaded: the first watch asks for one ("no ads"), the second watches it.
        for (int tap = 0; tap < 2; tap++) {
            hub.findViewById(com.selrivio.tictactoe.R.id.clDiamondAndCoins).performClick();
            hub.findViewById(R.id.btnWatchAd).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        IAMProduct reward = SelriVioSDK.getInstance().rewardProductById("rewarded_ad_reward");
        assertEquals(reward.getQuantity() + reward.getExtraQuantity(), SelriVioSDK.getInstance().getAvailableGems());
    }
}
