package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.selrivio.SelriVioSDK;

import ads_mobile_sdk.PlaceholderAd;

/**
 * The rewarded ad: the ad the SDK loaded, when, whether it is loading or showing, the screen told
 * when it becomes available (listener), and the request that found no ad (pendingRequest).
 */
public final class AdCallbacks {
    public PlaceholderAd ad;
    public long loadedAt;
    public boolean isLoading;
    /** Set from the moment the ad is shown until it closes or fails to show. */
    public boolean isShown;
    /** Set once the user earned the reward of the ad on screen. */
    public boolean rewardGranted;
    public RewardAdStateListener listener;
    public RewardedFallback pendingRequest;

    public void load(Context context) {
        isLoading = true;
        String adUnitId = SelriVioSDK.getInstance().getClientCallback().admobAdUnitId(AdUnitType.REWARDED);
        PlaceholderAd.load(adUnitId, loaded -> {
            isLoading = false;
            ad = loaded;
            loadedAt = SystemClock.elapsedRealtime();
            if (listener != null) listener.rewardAdStateChanged(true);
        }, error -> isLoading = false);
    }
}
