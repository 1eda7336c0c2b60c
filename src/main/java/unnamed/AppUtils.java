package unnamed;

import com.selrivio.SelriVioSDK;

/** App-wide shortcuts: strings of the app and non-fatal exception recording. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    /** Whether ads show: until remove-ads is bought. */
    public static boolean isAdsEnabled() {
        return !SelriVioSDK.getInstance().isRemoveAdsPurchased();
    }

    /** A price in gems as shown beside the coin; no price reads 0. */
    public static String priceText(Long price) {
        return price == null ? "0" : String.valueOf(price);
    }

    public static void recordException(Object core, Throwable e, Object worker) {
        ErrorHandler.recordException(core, e, worker);
    }

    public static void submitNonFatal(Object core, Throwable e, Object worker) {
        ErrorHandler.recordException(core, e, worker);
    }

    /** Clears the screen's popups before a full-size view (the store) opens over it. */
    public static void prepareScreen(com.selrivio.GameRootActivity activity) {
        activity.hidePopup(false);
    }
}
