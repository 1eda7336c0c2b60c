package unnamed;

import android.content.Context;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.data.entity.IAMProduct;

/** App-wide shortcuts: strings of the app and non-fatal exception recording. */
public final class AppUtils {
    private AppUtils() {
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    /** Whether ads show: until remove-ads is bought. */
    public static boolean adsEnabled() {
        return !SelriVioSDK.inAppMarket().isRemoveAdsPurchased();
    }

    /** The gem balance, which the undo price is weighed against. */
    public static String undoCountText(Context context) {
        return String.valueOf(SelriVioSDK.inAppMarket().availableGems());
    }

    /** The gem balance, which the hint price is weighed against. */
    public static String hintCountText(Context context) {
        return String.valueOf(SelriVioSDK.inAppMarket().availableGems());
    }

    /** A hint's price in gems. */
    public static String hintPriceText() {
        IAMProduct hint = SelriVioSDK.inAppMarket().hintProduct();
        return priceText(hint == null ? null : hint.getPrice());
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
