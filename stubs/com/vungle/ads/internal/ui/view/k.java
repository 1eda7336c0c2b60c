/*
 * Stand-in for an internal of the Vungle ads SDK (not served): the touch handler of its ad web
 * view, under its shrunk name. With no ad shown it records the last touch and leaves the event to
 * the view.
 */
package com.vungle.ads.internal.ui.view;

import android.view.MotionEvent;
import android.view.View;

public final class k {
    public float lastX;
    public float lastY;

    public static boolean a(k handler, View view, MotionEvent event) {
        handler.lastX = event.getX();
        handler.lastY = event.getY();
        return false;
    }
}
