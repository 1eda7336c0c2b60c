/*
 * Stand-in for an internal of the Google Mobile Ads next-gen SDK (not served): the touch target of
 * an ad view, under its shrunk name; r00.a hands it each touch.
 */
package ads_mobile_sdk;

import android.view.MotionEvent;

public final class lv2 {
    public MotionEvent lastEvent;
}
