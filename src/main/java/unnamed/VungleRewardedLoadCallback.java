/*
 * Continues a rewarded ad load once the ad SDK reports initialization: a failure is logged and
 * forwarded as an AdError, while success creates a RewardedAd for the stored placement and starts
 * loading it. Adapter state is read and written through the adapter's static accessors.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.AdConfig;
import com.vungle.ads.RewardedAd;

public final class VungleRewardedLoadCallback implements InitializationCallback {
    public final Context context;
    public final VungleMediationAdapter adapter;
    public final String placementId;

    public VungleRewardedLoadCallback(VungleMediationAdapter vungleMediationAdapter, Context context, String str) {
        this.adapter = vungleMediationAdapter;
        this.context = context;
        this.placementId = str;
    }

    @Override
    public final void onAdLoadFailed(AdError adError) {
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleMediationAdapter.b(this.adapter).onFailure(adError);
    }

    @Override
    public final void onInitializeSuccess() {
        AdFactory factory = VungleMediationAdapter.e(this.adapter);
        AdConfig adConfig = VungleMediationAdapter.a(this.adapter);
        // These getClass calls throw NullPointerException if the factory, context, placement id or
        // config is null, before any ad is built.
        factory.getClass();
        Context context = this.context;
        context.getClass();
        String str = this.placementId;
        str.getClass();
        adConfig.getClass();
        VungleMediationAdapter.f(this.adapter, new RewardedAd(context, str, adConfig));
        // The object read back from the adapter gets the adapter as listener, a rewarded format
        // tag and, only when non-empty, a user id, all before load is called.
        VungleMediationAdapter.c(this.adapter).setAdListener(this.adapter);
        VungleMediationAdapter.c(this.adapter).setAdapterAdFormat("VungleMediationAdapter-rewarded");
        if (!TextUtils.isEmpty(VungleMediationAdapter.d(this.adapter))) {
            VungleMediationAdapter.c(this.adapter).setUserId(VungleMediationAdapter.d(this.adapter));
        }
        VungleMediationAdapter.c(this.adapter).load();
    }
}
