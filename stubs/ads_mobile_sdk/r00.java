/*
 * Stand-in for an internal of the Google Mobile Ads next-gen SDK (not served): the touch listener
 * of an ad view, under its shrunk name. It keeps a copy of the touch on the target and leaves the
 * event to the view.
 */
package ads_mobile_sdk;

import android.view.MotionEvent;
import android.view.View;

public final class r00 {
    public static boolean a(lv2 target, View view, MotionEvent event) {
        target.lastEvent = MotionEvent.obtain(event);
        return false;
    }
}
