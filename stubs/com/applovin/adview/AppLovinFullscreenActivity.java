package com.applovin.adview;

import android.app.Activity;

/**
 * Stand-in for the AppLovin SDK's full-screen ad screen (no registry serves the SDK): a plain activity that shows no ad; its dismiss step closes it.
 */
public class AppLovinFullscreenActivity extends Activity {
    public static void d(AppLovinFullscreenActivity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
