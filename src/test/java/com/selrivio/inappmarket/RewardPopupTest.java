package com.selrivio.inappmarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.FrameLayout;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.data.entity.IAMProduct;
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.AdManager;

/** The reward popup: watching its rewarded ad to the end adds the watch-ad reward's gems. */
@RunWith(RobolectricTestRunner.class)
public class RewardPopupTest {
    @Test
    public void watchingTheOfferedAdAddsItsGems() {
        online();
        // The manager and the SDK state are process-wide: start from an app that has asked for none.
        AdManager.instance = null;
        AdManager.sdkInitialized = false;
        AdManager.onCanRequestAds("test");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        SelriVioSDK sdk = SelriVioSDK.getInstance();
        AdManager.get().loadRewardedAd(activity, null);
        shadowOf(Looper.getMainLooper()).idle();

        sdk.showRewardPopupView(activity, container, new IAMStoreViewCallback() {
            @Override public void iamClose() { }
            @Override public void iamLoadRewardAd() { }
            @Override public void notPermanentUser(IAMProduct product) { }
        }, "RewardPopupTest");
        container.findViewById(R.id.btnWatchAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        IAMProduct reward = sdk.rewardProductById("rewarded_ad_reward");
        assertEquals(reward.getQuantity() + reward.getExtraQuantity(), sdk.getAvailableGems());
    }

    /** The device is online, so the ad SDK answers loads with an ad. */
    private static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }
}
