package unnamed;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

/**
 * The rewarded ad's show events, run on the SDK's scope: kind 1 the ad is on screen, kind 0 it
 * closed. A closed ad is dropped, the market hears whether its reward was earned, the screen is
 * told no rewarded ad is available, and the next one loads.
 */
public final class AdEventTask implements Function2Type {
    public final AdCallbacks callbacks;
    public final CoroutineContinuation completion;
    public final int kind;

    public AdEventTask(AdCallbacks callbacks, CoroutineContinuation completion, int kind) {
        this.callbacks = callbacks;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind == 1) {
            IAMGoogleAnalytics.INSTANCE.sendAdEvent("AM_Rewarded",
                    MapsKt.mapOf(new Pair<>("State", "Shown"), new Pair<>("Label", "")), "AM_RewardedAdShown");
            return Unit.INSTANCE;
        }
        IAMGoogleAnalytics.INSTANCE.sendAdEvent("AM_Rewarded",
                MapsKt.mapOf(new Pair<>("State", "Dismissed"), new Pair<>("Label", String.valueOf(callbacks.rewardGranted))),
                "AM_RewardedAdDismissed");
        callbacks.isShown = false;
        callbacks.ad = null;
        SelriVioSDK.getInstance().getMarket().onRewardedAdClosed(callbacks.rewardGranted);
        callbacks.rewardGranted = false;
        if (callbacks.listener != null) {
            callbacks.listener.rewardAdStateChanged(false);
        }
        AdManager.get().loadRewardedAd(SelriVioSDK.getInstance().getAppContext(), null);
        return Unit.INSTANCE;
    }
}
