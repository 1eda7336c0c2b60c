/*
 * Bridges an ironSource banner load to a Google mediation banner. The loader listener methods
 * either attach the loaded view to bannerContainer and report success, or turn the ironSource
 * error into an AdError. On success the class keeps the MediationBannerAdCallback that onSuccess
 * returns. The view listener methods then report impressions and clicks through that saved
 * callback. getView returns the container, not the ad view itself.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.ironsourceads.banner.BannerAdLoaderListener;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.ironsourceads.banner.BannerAdViewListener;

public final class IronSourceBannerAd implements MediationBannerAd,
        BannerAdLoaderListener, BannerAdViewListener {
    public final MediationAdLoadCallback loadCallback;

    public MediationBannerAdCallback adCallback;
    public FrameLayout bannerContainer;

    public IronSourceBannerAd(MediationAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final View getView() {
        return bannerContainer;
    }

    @Override
    public final void onBannerAdLoaded(BannerAdView bannerAdView) {
        // If either is null, the loaded ad is dropped and neither success nor failure is reported.
        if (bannerContainer == null || loadCallback == null) {
            return;
        }

        // Registered before success is reported so shown and clicked events come here; those
        // events are ignored until adCallback is set below.
        bannerAdView.setListener(this);
        bannerContainer.addView(bannerAdView);
        adCallback = (MediationBannerAdCallback) loadCallback.onSuccess(this);
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        if (loadCallback == null) {
            return;
        }
        // Keeps ironSource's code and message, tagged with the SDK's package name as the error
        // domain.
        AdError adError = new AdError(ironSourceError.getErrorCode(), ironSourceError.getErrorMessage(),
                "com.ironsource.mediationsdk");
        loadCallback.onFailure(adError);
    }

    @Override
    public final void onBannerAdShown(BannerAdView bannerAdView) {
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    @Override
    public final void onBannerAdClicked(BannerAdView bannerAdView) {
        if (adCallback == null) {
            return;
        }
        adCallback.onAdOpened();
        adCallback.reportAdClicked();
    }
}
