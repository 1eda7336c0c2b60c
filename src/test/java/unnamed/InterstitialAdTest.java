package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RuntimeEnvironment;

/** Ads: once consent allows ads an interstitial loads, shows, and its callback hears it was shown. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    @Test
    public void aLoadedInterstitialIsShownOnceAndTheCallerIsTold() {
        online();
        // The manager and the SDK state are process-wide: start from an app that has asked for none.
        AdManager.instance = null;
        AdManager.sdkInitialized = false;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager ads = AdManager.get();
        assertFalse(ads.isInterstitialReady(AdPlacement.GAME_FINISH));

        // Consent lets ads be requested: the ads load.
        AdManager.onCanRequestAds("test");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.isInterstitialReady(AdPlacement.GAME_FINISH));

        List<Boolean> finished = new ArrayList<>();
        ads.setRewardCallback(finished::add);
        ads.showInterstitial(activity, AdPlacement.GAME_FINISH, "test");
        assertEquals(List.of(true), finished);
        assertFalse(ads.isInterstitialReady(AdPlacement.GAME_FINISH));
    }

    /** The device is online, so the ad SDK answers loads with an ad. */
    private static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }
}
