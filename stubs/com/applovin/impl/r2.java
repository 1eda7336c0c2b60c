package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): a full-screen ad presenter; it keeps the activity, observer and container it is handed and shows no ad.
 */
public final class r2 {
    public Activity activity;
    public AppLovinFullscreenAdViewObserver observer;
    public ViewGroup container;

    public static void c(r2 presenter, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup container) {
        presenter.activity = activity;
        presenter.observer = observer;
        presenter.container = container;
    }
}
