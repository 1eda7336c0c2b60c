/*
 * Runnable that, when run, passes the stored ad view and callback to one of three static methods,
 * chosen by a fixed action code.
 */
package unnamed;

public final class ViewActionRunnable implements Runnable {
    public final Runnable callback;
    public final int action;
    public final com.applovin.impl.adview.g adView;

    public ViewActionRunnable(com.applovin.impl.adview.g adView, Runnable runnable, int action) {
        this.action = action;
        this.adView = adView;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 calls y1.i and code 1 calls y1.j; any other value, negative ones included, falls
        // to y1.d.
        switch (action) {
            case 0:
                com.applovin.impl.y1.i(adView, callback);
                return;
            case 1:
                com.applovin.impl.y1.j(adView, callback);
                return;
            default:
                com.applovin.impl.y1.d(adView, callback);
                return;
        }
    }
}
