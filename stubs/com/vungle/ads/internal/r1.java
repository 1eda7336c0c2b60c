/*
 * Stand-in for an internal of the Vungle ads SDK (not served): the touch handler of its ad
 * container, under its shrunk name. It counts the touches it sees and leaves each to the view.
 */
package com.vungle.ads.internal;

import android.view.MotionEvent;
import android.view.View;

public final class r1 {
    public int touches;

    public static boolean a(r1 handler, View view, MotionEvent event) {
        handler.touches++;
        return false;
    }
}
