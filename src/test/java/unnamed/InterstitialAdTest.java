package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.selrivio.tictactoe.AppHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RuntimeEnvironment;

/** Ads: the app's start (the launcher's consent) loads an interstitial; shown once, its callback hears it. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    @Test
    public void theAppsStartLoadsAnInterstitialThatIsShownOnceAndTheCallerIsTold() {
        online();
        // The manager and the SDK state are process-wide: start from an app that has asked for none.
        AdManager.instance = null;
        AdManager.sdkInitialized = false;
        Activity activity = new AppHost().start(3);
        AdManager ads = AdManager.get();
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
