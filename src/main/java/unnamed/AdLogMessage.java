package unnamed;

import android.os.SystemClock;

/**
 * The debug log line of a failed interstitial load (kind 2): the unit, the time the load took, and
 * the error's code and message.
 */
public final class AdLogMessage implements NoArgFunction {
    public final int kind;
    public final InterstitialAd ad;
    public final AdLoadError error;

    public AdLogMessage(int kind, InterstitialAd ad, AdLoadError error) {
        this.kind = kind;
        this.ad = ad;
        this.error = error;
    }

    @Override
    public Object invoke() {
        return "Interstitial[" + ad.adUnitId + "] load FAILED in " + (SystemClock.elapsedRealtime() - ad.loadStartedAt)
                + "ms code=" + error.getErrorCode() + " msg=" + error.getErrorMessage() + " "
                + AdInfoUtils.describe(error.getResponseInfo());
    }
}
