/*
 * Wraps an ad view in a newly built container that is sized from that view, and returns both in a
 * ResultWrapper. It throws at once while gt0.b is set. Otherwise it obtains a coroutine context
 * from gt0.a.a. It builds the container right away on the main thread and inside that context on
 * any other thread.
 */
package unnamed

import android.os.Looper
import ads_mobile_sdk.bl
import ads_mobile_sdk.fb0
import ads_mobile_sdk.gt0
import ads_mobile_sdk.hr2
import ads_mobile_sdk.ya1
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class AdViewInitializer {

    suspend fun initializeAdView(adView: ya1): ResultWrapper {
        // error() throws IllegalStateException, so nothing below runs while this flag is set.
        if (gt0.b) {
            error(
                "The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.",
            )
        }

        val result =
            gt0.a.a(
                "MobileAds.initialize must be called before using the Google Mobile Ads SDK.",
            )
        // Throws ClassCastException if the result is not an fb0.
        val appContext = (result as fb0).w.get() as CoroutineContext

        // The view has to be built on the main thread
        val adSizePlusView = if (Looper.getMainLooper() == Looper.myLooper()) {
            val size = adView.k()
            val context = adView.k.context
            hr2(context, size).apply {
                addView(adView.k)
            }
        } else {
            withContext(appContext) {
                val size = adView.k()
                val context = adView.k.context
                hr2(context, size).apply {
                    addView(adView.k)
                }
            }
        }

        return ResultWrapper(bl(adView, adSizePlusView))
    }
}
