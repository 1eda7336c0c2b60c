/*
 * Checks interstitials through the process-wide AdManager. After the app starts with a network, a
 * GAME_FINISH interstitial is ready, and showing it sends true to the reward callback and uses the
 * ad up. Closing a finished game's result popup also shows the loaded ad and finishes the game.
 * online() gives Robolectric's connectivity shadow an active network with internet capability.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.selrivio.tictactoe.AppHost;
import com.selrivio.tictactoe.BoardPlayer;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity;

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
        // Must run before the app starts so the first load sees a network.
        online();
        // The manager and the SDK state are process-wide: start from an app that has asked for none.
        AdManager.instance = null;
        AdManager.sdkInitialized = false;
        Activity activity = new AppHost().start(3);
        AdManager ads = AdManager.get();
        assertTrue(ads.isInterstitialReady(AdPlacement.GAME_FINISH));

        List<Boolean> finished = new ArrayList<>();
        // The callback appends every value it is given, so the list shows how many calls arrived
        // and with what.
        ads.setRewardCallback(finished::add);
        ads.showInterstitial(activity, AdPlacement.GAME_FINISH, "test");
        // A single true, already there when show returns.
        assertEquals(List.of(true), finished);
        // A shown interstitial is no longer ready, so it can be shown only once.
        assertFalse(ads.isInterstitialReady(AdPlacement.GAME_FINISH));
    }

    @Test
    public void closingAFinishedGamesResultShowsTheLoadedInterstitial() {
        AppHost host = new AppHost();
        AppHost.tap(host.startOnHub().findViewById(R.id.clTicTacToeCTA));
        AppHost.tap(host.follow(1).findViewById(R.id.btnSinglePlayer));
        Activity selection = host.follow(1);
        selection.findViewById(R.id.cl_easy).performClick();
        AppHost.tap(selection.findViewById(R.id.btnOnDifficultyNext));
        TicTacToeComputerGamePlayActivity game = (TicTacToeComputerGamePlayActivity) host.follow(1);
        // Plays the game to its end so that the result popup and its close button exist.
        BoardPlayer.playOut(game, 1);
        AdManager ads = AdManager.get();
        assertTrue(ads.isInterstitialReady(AdPlacement.GAME_FINISH));
        // Closing the result shows the interstitial, then leaves the game.
        AppHost.tap(game.getResultPopupBinding().closeButton);
        // No longer ready: closing the result used the loaded ad up.
        assertFalse(ads.isInterstitialReady(AdPlacement.GAME_FINISH));
        assertTrue(game.isFinishing());
    }

    /** The device is online, so the ad SDK answers loads with an ad. */
    private static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Robolectric's NetworkCapabilities starts empty, so the internet capability has to be
        // added here.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attached to the active network, which is where the manager under test reads
        // connectivity.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }
}
