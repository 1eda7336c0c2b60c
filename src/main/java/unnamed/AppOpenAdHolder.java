package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.selrivio.SelriVioSDK;
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper;

import java.util.Calendar;

import ads_mobile_sdk.PlaceholderAd;

/**
 * The app-open ad: the ad the SDK loaded and when (wall clock), whether a load runs or the ad is on
 * screen, and the listener told whether a show happened. Failures go to AdLoadContinuation (modes 0
 * and 1).
 */
public final class AppOpenAdHolder {
    /** Wall-clock time the last app-open ad closed. */
    private static long lastClosedAt;

    public PlaceholderAd appOpenAd;
    public long loadTime;
    public long loadStartedAt;
    public boolean isLoading;
    public boolean isShowing;
    public int retryCount;
    public AdShowListener showListener;

    /** Whether an app-open ad closed less than the remote minimum background time ago. */
    public static boolean isInCooldown() {
        return System.currentTimeMillis() - lastClosedAt < SDKRemoteConfigHelper.INSTANCE.appOpenAdMinBackgroundSeconds() * 1000L;
    }

    /** Whether the last app-open ad was shown less than the remote minimum interval ago. */
    public static boolean isWithinInterval() {
        return System.currentTimeMillis() - AdManager.lastAppOpenShownTime < SDKRemoteConfigHelper.INSTANCE.appOpenAdMinIntervalSeconds() * 1000L;
    }

    /** A held ad loaded less than 4 hours ago. */
    public boolean isAdAvailable() {
        return appOpenAd != null && Calendar.getInstance().getTimeInMillis() - loadTime < 14400000L;
    }

    /** Loads an ad unless one is held and fresh or a load runs. */
    public void loadAd(Context context) {
        if (isLoading || isAdAvailable()) return;
        load(context);
    }

    public void load(final Context context) {
        isLoading = true;
        loadStartedAt = SystemClock.elapsedRealtime();
        String adUnitId = SelriVioSDK.getInstance().getClientCallback().admobAdUnitId(AdUnitType.APP_OPEN);
        PlaceholderAd.load(adUnitId, loaded -> {
            isLoading = false;
            retryCount = 0;
            appOpenAd = loaded;
            loadTime = Calendar.getInstance().getTimeInMillis();
        }, error -> CoroutineLauncher.launch(ListFormatter.scopeOf(SelriVioSDK.Companion), null, null,
                new AdLoadContinuation(error, this, context, null, 0), 3));
    }

    /** Shows the held ad over activity; the listener hears whether it was shown. */
    public void show(final Activity activity) {
        final PlaceholderAd ad = appOpenAd;
        if (ad == null || isShowing) {
            if (showListener != null) showListener.onResult(false);
            return;
        }
        isShowing = true;
        ad.setAdEventCallback(new AdEventCallback() {
            @Override
            public void onAdDisplayed() {
                AdManager.lastAppOpenShownTime = System.currentTimeMillis();
            }

            @Override
            public void onAdDismissed() {
                isShowing = false;
                appOpenAd = null;
                lastClosedAt = System.currentTimeMillis();
                if (showListener != null) showListener.onResult(true);
                load(activity);
            }
        });
        ad.show(activity);
    }
}
