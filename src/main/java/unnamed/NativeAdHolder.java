package unnamed;

import android.os.SystemClock;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

/**
 * The native ad: the ad the SDK loaded and when, the ad on screen and the views bound to it. No ad
 * service is reached and the stand-in has no native placeholder, so every load reports no fill.
 */
public final class NativeAdHolder {
    public NativeAd nativeAd;
    public NativeAd shownAd;
    public AdViewHolder boundViews;
    public long loadedAt;
    public boolean isLoading;
    public int retryCount;

    /** Drops a held ad loaded more than 4 hours ago. */
    public void dropExpiredAd() {
        if (nativeAd != null && SystemClock.elapsedRealtime() - loadedAt > 14400000L) {
            nativeAd = null;
        }
    }

    /** Asks the SDK for an ad: the stand-in has none to fill, so the load ends at once without one. */
    public void load() {
        isLoading = false;
    }
}
