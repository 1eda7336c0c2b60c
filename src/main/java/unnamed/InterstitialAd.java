package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.selrivio.SelriVioSDK;

import ads_mobile_sdk.PlaceholderAd;

/**
 * One interstitial ad unit: it loads an ad through the ad SDK, keeps it until it is shown, and
 * tells its callback when the shown ad is closed or could not be shown. Load results go to the load
 * callback, which updates state, ad and retryCount.
 */
public final class InterstitialAd {
    public final AdUnitType adType;
    public final String adUnitId;
    public AdLoadState state = AdLoadState.NONE;
    public FullScreenAd ad;
    public AdCallback callback;
    /** Run when the load failed and no retry is left; null for nothing. */
    public NoArgFunction onLoadFailed;
    public final AdLoadCallback loadCallback;
    public int retryCount;
    public long loadStartedAt;
    public long loadedAt;

    public InterstitialAd(AdUnitType adType, NoArgFunction onLoadFailed, AdLoadCallback loadCallback) {
        this.adType = adType;
        this.onLoadFailed = onLoadFailed;
        this.loadCallback = loadCallback;
        this.adUnitId = SelriVioSDK.getInstance().getClientCallback().admobAdUnitId(adType);
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean isReady() {
        return state == AdLoadState.LOADED && ad != null;
    }

    public void load(final Context context) {
        state = AdLoadState.LOADING;
        loadStartedAt = SystemClock.elapsedRealtime();
        PlaceholderAd.load(adUnitId,
                loaded -> loadCallback.onAdLoaded(this, loaded, context),
                error -> loadCallback.onAdFailedToLoad(this, error, context));
    }

    /** Shows the loaded ad; the callback hears whether it was shown once it closes. */
    public void show(Activity activity, String tag) {
        final FullScreenAd shown = ad;
        if (shown == null) {
            if (callback != null) callback.onAdFinished(false);
            return;
        }
        // An ad is shown once: the unit is empty again from now on.
        ad = null;
        state = AdLoadState.NONE;
        shown.setAdEventCallback(new AdEventCallback() {
            @Override
            public void onAdDisplayed() {
            }

            @Override
            public void onAdDismissed() {
                if (callback != null) callback.onAdFinished(true);
            }
        });
        shown.show(activity);
    }
}
