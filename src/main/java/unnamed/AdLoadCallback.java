package unnamed;

import android.content.Context;

import com.selrivio.SelriVioSDK;

/**
 * Hears the ad SDK's answer to an interstitial load of the interstitial holder (owner) and hands it
 * to the load handlers, on the SDK's scope.
 */
public final class AdLoadCallback implements NoArgFunction {
    public final Object owner;
    public final int kind;

    public AdLoadCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kind 0: the game-start ad has failed for good; the holder loads its regular interstitial. */
    @Override
    public Object invoke() {
        ((RequestRunner) owner).loadAd(SelriVioSDK.getInstance().getAppContext());
        return kotlin.Unit.INSTANCE;
    }

    public void onAdLoaded(InterstitialAd interstitial, FullScreenAd ad, Context context) {
        CoroutineLauncher.launch(ListFormatter.scopeOf(SelriVioSDK.Companion), null, null,
                new AdLoadContinuation(interstitial, ad, context, null, 4), 3);
    }

    public void onAdFailedToLoad(InterstitialAd interstitial, AdLoadError error, Context context) {
        CoroutineLauncher.launch(ListFormatter.scopeOf(SelriVioSDK.Companion), null, null,
                new AdLoadContinuation(interstitial, error, context, null, 3), 3);
    }
}
