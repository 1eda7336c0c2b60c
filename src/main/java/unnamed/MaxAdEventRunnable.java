/*
 * Holds the arguments for one deferred call and, when run, passes flag, listener and ad unchanged
 * to one of four static methods of x2.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Dispatches a listener callback for the ad, chosen by the event type.
 */
public final class MaxAdEventRunnable implements Runnable  {
    public final int eventType;
    public final boolean flag;
    public final MaxAdListener listener;
    public final MaxAd ad;

    public MaxAdEventRunnable(boolean flag, MaxAdListener listener, MaxAd ad, int eventType) {
        this.eventType = eventType;
        this.flag = flag;
        this.listener = listener;
        this.ad = ad;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Types 0, 1 and 2 each pick their own target; any other value, negative included, falls
        // to the default.
        switch (eventType) {
            case 0:
                com.applovin.impl.x2.E(flag, listener, ad);
                return;
            case 1:
                com.applovin.impl.x2.w(flag, listener, ad);
                return;
            case 2:
                com.applovin.impl.x2.v(flag, listener, ad);
                return;
            default:
                com.applovin.impl.x2.y(flag, listener, ad);
        }
    }
}
