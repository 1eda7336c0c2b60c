package unnamed;

import com.selrivio.SelriVioSDK;

import kotlin.Unit;

/**
 * Launched once ads are enabled (the first interstitial load answered): loads the ads that wait
 * for that, native, app-open and the rewarded preload.
 */
public final class AdManagerTask implements Function2Type {
    public final AdManager adManager;
    public final CoroutineContinuation completion;
    public final int kind;

    public AdManagerTask(AdManager adManager, CoroutineContinuation completion, int kind) {
        this.adManager = adManager;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        adManager.loadNativeAd();
        adManager.loadAppOpenAd();
        adManager.loadRewardedAd(SelriVioSDK.getInstance().getAppContext(), RewardPreloadTrigger.FOREGROUND_REFRESH);
        return Unit.INSTANCE;
    }
}
