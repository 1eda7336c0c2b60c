/*
 * Each test starts the app through a fresh AppHost, reaches a screen by tapping or clicking views
 * by id, and moves the main looper's clock with idle or idleFor so that posted work runs before it
 * asserts. The tests check the top activity, popups entering or leaving the view hierarchy, a
 * stored sound setting, stored feedback and the intents the launcher starts. startOnHub is the
 * shared entry for tests that need a player past the first session.
 */
package com.selrivio.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.selrivio.tictactoe.model.SettingStatus;
import com.selrivio.tictactoe.model.SettingType;
import com.selrivio.tictactoe.model.watersort.GameResult;
import com.selrivio.tictactoe.view.activity.DashboardActivity;
import com.selrivio.tictactoe.view.activity.LauncherActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity;

import java.time.Duration;

import common.AppSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts as Android starts it: the manifest's launcher gathers consent and opens the hub;
 * on the first session the hub opens the TicTacToe home, on later ones it stays.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void firstStartReachesTheTicTacToeHome() {
        Activity top = new AppHost().start(3);
        assertEquals(TicTacToeDashboardActivity.class, top.getClass());
    }

    @Test
    public void homeSettingsRateOpensTheRatePopupUntilAskedLater() {
        AppHost host = new AppHost();
        Activity home = host.start(3);
        // The rate popup is reached from the home's settings, and Ask me later must take the popup
        // out of the home's hierarchy, so findViewById returns null afterwards.
        home.findViewById(R.id.btnSettings).performClick();
        host.follow(1);
        AppHost.tap(home.findViewById(R.id.tvRate));
        host.follow(1);
        assertNotNull(home.findViewById(R.id.cvRatePopup));
        home.findViewById(R.id.tvAskMeLaterCTA).performClick();
        host.follow(1);
        assertNull(home.findViewById(R.id.cvRatePopup));
    }

    @Test
    public void laterStartStaysOnTheHubWhoseWaterSortTileStartsTheFirstGameWithItsTapHand() throws Exception {
        AppHost host = new AppHost();
        Activity hub = startOnHub(host);
        AppHost.tap(hub.findViewById(R.id.clWaterSortCTA));
        // A first-time player goes straight into the game: the first puzzle, which one pour
        // solves, with the tap hand on the tube to pour from, then on the one to pour into.
        WaterSortPuzzleGamePlayActivity game = (WaterSortPuzzleGamePlayActivity) host.follow(1);
        // Polls at most 1000 rounds, each sleeping 10 ms of real time for other threads and moving
        // the looper 50 ms, until the game sets tapHandView.
        for (int i = 0; i < 1000 && game.tapHandView == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, game.tapHandView.getVisibility());
        // The tubes are tapped in the order the hand points to them, first the source and then the
        // target, and three seconds of looper time let the pour finish before the result is read.
        AppHost.tap(game.gameController.tubeAt(game.firstSelectedTube).getTubeContainerView());
        AppHost.tap(game.gameController.tubeAt(game.secondSelectedTube).getTubeContainerView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GameResult.WON, game.gameController.gameResult);
    }

    @Test
    public void hubSettingsSoundTogglePersists() {
        Activity hub = startOnHub(new AppHost());
        // The status is read before the tap, so the test holds whichever value the sound setting
        // starts with.
        SettingStatus before = AppSessionStore.getSettingStatus(hub, SettingType.SOUND);
        AppHost.tap(hub.findViewById(R.id.ivSettings));
        AppHost.tap(hub.findViewById(R.id.btnSound));
        assertNotEquals(before, AppSessionStore.getSettingStatus(hub, SettingType.SOUND));
    }

    @Test
    public void hubRatesGiveFeedbackKeepsTheFeedbackAsTheSettingsOneDoes() {
        Activity hub = startOnHub(new AppHost());
        AppHost.tap(hub.findViewById(R.id.rate));
        AppHost.tap(hub.findViewById(R.id.tvFeedbackUsCTA));
        assertTrue(hub.findViewById(R.id.etFeedback).isShown());
        ((EditText) hub.findViewById(R.id.etFeedback)).setText("More puzzles");
        AppHost.tap(hub.findViewById(R.id.tvFeedbackCTA));
        assertNull(hub.findViewById(R.id.cvRatePopup));
        // A one-element array lets the anonymous listener hand its value back, since locals it
        // captures must be effectively final.
        String[] kept = new String[1];
        FirebaseDatabase.getInstance().getReference("feedback_data").b(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // String.valueOf renders whatever the node holds as text, and "null" when it holds
                // nothing, so contains can search it.
                kept[0] = String.valueOf(snapshot.getValue(Object.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // idle runs the main looper's pending work, where the listener's callback is delivered;
        // kept[0] doubles as the failure message, showing what was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kept[0], kept[0].contains("More puzzles"));
    }

    @Test
    public void splashTimeOutDoesNotOpenTheHubTwice() {
        // The launcher is built directly rather than through AppHost, so its own shadow's started
        // intents can be inspected.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.hasNavigated);
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // intents started after this one.
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // The clock is moved 1000 ms past SPLASH_TIMEOUT_MS, so any timeout callback has run by
        // the time no second start is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LauncherActivity.SPLASH_TIMEOUT_MS + 1000));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** Starts the app as a player past the first session, who stays on the hub. */
    private static Activity startOnHub(AppHost host) {
        Activity top = host.startOnHub();
        assertEquals(DashboardActivity.class, top.getClass());
        return top;
    }
}
