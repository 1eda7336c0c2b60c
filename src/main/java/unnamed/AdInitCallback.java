package unnamed;

/**
 * Run when an ads set-up started from a screen other than the launcher has ended: once consent
 * lets ads be requested, the ad manager is told so.
 */
public final class AdInitCallback implements Runnable {
    @Override
    public void run() {
        if (ConsentManager.Companion.getInstance(AppContextHolder.getContext()).canRequestAds()) {
            AdManager.onCanRequestAds("GR");
        }
    }
}
