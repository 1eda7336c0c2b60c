package com.ironsource;

import android.app.Activity;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a LevelPlay ad unit. Its shrunk accessors keep what they are handed.
 */
public final class Va {
    public LevelPlayImpressionDataListener impressionListener;
    public LevelPlayAdInfo lastAdInfo;
    public k0 request;
    public LevelPlayAdError lastError;
    public LevelPlayReward lastReward;
    public String placementName;

    public static void b(Va unit, LevelPlayImpressionDataListener listener) {
        unit.impressionListener = listener;
    }

    public static void i(Va unit, LevelPlayAdInfo adInfo) {
        unit.lastAdInfo = adInfo;
    }

    public static void o(k0 request, Va unit) {
        unit.request = request;
    }

    public static void c(Va unit, LevelPlayAdError error, LevelPlayAdInfo adInfo) {
        unit.lastError = error;
        unit.lastAdInfo = adInfo;
    }

    public static void h(Va unit, LevelPlayReward reward, LevelPlayAdInfo adInfo) {
        unit.lastReward = reward;
        unit.lastAdInfo = adInfo;
    }

    public static void l(Sc listener, LevelPlayReward reward, String placementName) {
        listener.lastReward = reward;
        listener.placementName = placementName;
    }

    /** Asked to show on the activity: there is no ad to show, so only the placement is kept. */
    public static void e(Activity activity, Va unit, String placementName) {
        unit.placementName = placementName;
    }

    /** The ad unit's event log. */
    public static final class a {
        public static void c(p0 log, String event) {
            log.events.add(event);
        }
    }

    /** A granted reward told to the listener, with its event source. */
    public static void f(Sc listener, LevelPlayReward reward, String placementName, V0.a source) {
        listener.lastReward = reward;
        listener.placementName = placementName;
    }
}
