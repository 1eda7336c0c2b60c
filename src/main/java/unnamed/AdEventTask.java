package unnamed;

import android.app.Activity;

import com.selrivio.SelriVioSDK;
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics;
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

/**
 * The rewarded ad's show events, run on the SDK's scope: kind 1 the ad is on screen, kind 0 it
 * closed. A closed ad is dropped, the market hears whether its reward was earned, the screen is
 * told no rewarded ad is available, and the next one loads; an earned reward on a game screen
 * (its watch-ad popup) goes to the screen's onAdWatched.
 */
public final class AdEventTask implements Function2Type {
    public final AdCallbacks callbacks;
    public final CoroutineContinuation completion;
    public final int kind;
    /** The screen the ad was shown over. */
    public final Activity activity;

    public AdEventTask(AdCallbacks callbacks, CoroutineContinuation completion, int kind, Activity activity) {
        this.callbacks = callbacks;
        this.completion = completion;
        this.kind = kind;
        this.activity = activity;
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
        boolean earned = callbacks.rewardGranted;
        SelriVioSDK.getInstance().getMarket().onRewardedAdClosed(earned);
        callbacks.rewardGranted = false;
        if (callbacks.listener != null) {
            callbacks.listener.rewardAdStateChanged(false);
        }
        AdManager.get().loadRewardedAd(SelriVioSDK.getInstance().getAppContext(), null);
        if (earned && activity instanceof BaseGamePlayActivity) {
            ((BaseGamePlayActivity) activity).onAdWatched();
        }
        return Unit.INSTANCE;
    }
}
