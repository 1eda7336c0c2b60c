package com.ironsource;

import android.view.View;

/**
 * Stand-in for an internal of the ironSource/LevelPlay ad mediation SDK (obfuscated name; no registry serves the SDK): a native ad's view holder; it keeps the ad view and the view it is bound to.
 */
public final class U2 {
    public View adView;
    public View boundView;

    /** Its binding calls. */
    public static final class a {
        public static void g(U2 holder, View adView, View boundView) {
            holder.adView = adView;
            holder.boundView = boundView;
        }
    }
}
