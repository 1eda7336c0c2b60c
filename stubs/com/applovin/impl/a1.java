package com.applovin.impl;

import android.app.Activity;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a consent flow; it keeps the step and the activity it is handed and shows no form.
 */
public final class a1 {
    public w0 step;
    public Activity activity;

    public static void b(a1 flow, w0 step, Activity activity) {
        flow.step = step;
        flow.activity = activity;
    }
}
