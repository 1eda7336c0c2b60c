// Stand-in for a full-screen ad of the Google Mobile Ads next-gen SDK (not served); see the class comment.
package ads_mobile_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selrivio.inappmarket.ui.network.NetworkManager;

import java.util.function.Consumer;

import unnamed.AdErrorCode;
import unnamed.AdEventCallback;
import unnamed.AdLoadError;
import unnamed.FullScreenAd;
import unnamed.RewardEarnedListener;

/**
 * Stand-in for a full-screen ad (interstitial, rewarded, app-open) of the Google Mobile Ads next-gen
 * SDK, which no registry serves. No ad service is reached and nothing is paid: a load answers on the
 * main thread with a plain placeholder ad, or with a network error while the device is offline.
 * Shown, the placeholder reports itself shown, grants a rewarded ad's reward, and closes at once.
 */
public final class PlaceholderAd implements FullScreenAd {
    private final String adUnitId;
    private AdEventCallback callback;

    private PlaceholderAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the unit; onLoaded or onFailed runs once, on the main thread. */
    public static void load(String adUnitId, Consumer<PlaceholderAd> onLoaded, Consumer<AdLoadError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (NetworkManager.INSTANCE.isConnected()) {
                onLoaded.accept(new PlaceholderAd(adUnitId));
            } else {
                onFailed.accept(new AdLoadError(AdErrorCode.NETWORK_ERROR, "No network", null));
            }
        });
    }

    @Override
    public Object getResponseInfo() {
        return "placeholder:" + adUnitId;
    }

    @Override
    public void setAdEventCallback(AdEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show(Activity activity) {
        if (callback != null) callback.onAdDisplayed();
        if (callback != null) callback.onAdDismissed();
    }

    /** Shows a rewarded ad: the reward is earned before the ad closes. */
    public void show(Activity activity, RewardEarnedListener rewardListener) {
        if (callback != null) callback.onAdDisplayed();
        rewardListener.onUserEarnedReward();
        if (callback != null) callback.onAdDismissed();
    }
}
