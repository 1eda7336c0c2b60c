package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;
import com.applovin.sdk.AppLovinAd;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): an ad view controller that keeps the touch, web view and ad it is handed.
 */
public final class a {
    public MotionEvent lastTouch;
    public WebView webView;
    public AppLovinAd ad;
    public String lastEvent;
    public String lastEventData;

    public static void a(a controller, MotionEvent event) {
        controller.lastTouch = event;
    }

    public static void s(a controller, WebView webView) {
        controller.webView = webView;
    }

    public static void o(a controller, AppLovinAd ad) {
        controller.ad = ad;
    }

    public static void n(a controller, String event, String data) {
        controller.lastEvent = event;
        controller.lastEventData = data;
    }
}
