package com.selrivio.tictactoe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.selrivio.sdk.client.signin.SignInHelper;

import unnamed.AdManager;

/**
 * Does the host's part for tests and the start command: starts the launcher activity that the
 * manifest names, lets the main looper run on its clock, and starts each activity the app asks
 * for, as Android would.
 */
public final class AppHost {
    private ActivityController<? extends Activity> current;

    /** Marks the device online: the SDK screens close at once without a network, and the ad SDK loads no ad. */
    public static void markOnline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Signs a guest in over activity, as the sign-in popup's guest button does. */
    public static void guestLogin(Activity activity) {
        SignInHelper.INSTANCE.guestLogin(activity, new SignInHelper.SignInCallback() {
            public void onSignInSuccess(boolean isNewUser) {
            }

            public void onSignInFailure() {
            }
        });
    }

    /** Starts the manifest's launcher activity and follows its navigation for up to seconds. */
    public Activity start(int seconds) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        launch(launch);
        return follow(seconds);
    }

    /**
     * Starts the app online for a player past the first session, who stays on the hub; the ad
     * manager, process-wide, starts anew as in a new process, so the launcher's consent sets it up.
     */
    public Activity startOnHub() {
        markOnline();
        AdManager.instance = null;
        AdManager.sdkInitialized = false;
        RuntimeEnvironment.getApplication().getSharedPreferences("pref_table", 0).edit()
                .putInt("PREF_USER_SESSION_COUNT", 5).commit();
        return start(3);
    }

    /** Lets the clock run for up to seconds, starting each activity that the top one starts. */
    public Activity follow(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current.get()).getNextStartedActivity();
            // An intent for another app (share, store page) has no component here: not followed.
            if (next != null && next.getComponent() != null) {
                launch(next);
            }
        }
        return current.get();
    }

    /** The activity on top. */
    public Activity top() {
        return current.get();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps the screen at the centre of view, where a player's finger would land: the touch goes to
     * the window, which hands it to whichever view lies there, then the clock runs the click.
     */
    public static void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not on screen to tap: " + view + " " + view.getWidth() + "x" + view.getHeight());
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views on screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window to a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
