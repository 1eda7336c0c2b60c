package unnamed

import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper
import kotlinx.coroutines.delay

/**
 * Waits for the configured delay and reports a banner load that got no callback,
 * if the request it was started for is still the current one; retries when enabled.
 */
private suspend fun bannerNoCallbackCoroutine(
    requestId: Int,
    target: BannerAdHolder,
) {
    // The value is in milliseconds; the report divides it by 1000, so 2500 shows as 2.
    val delayTime = SDKRemoteConfigHelper.bannerAdNoCallbackDelayTime()
    delay(delayTime)
    // A newer request changes target.requestId, so an outdated wait reports nothing, and neither
    // does a disabled holder.
    if (requestId == target.requestId && target.enabled) {
        IAMGoogleAnalytics.sendAdEvent(
            "AM_Banner",
            mapOf(
                "State" to "NoCallback",
                "Category" to StringFormatter.formatCounts(
                    target.countA, target.countB,
                    "Counts_", "_", "_"
                ).append(target.countC).append("_").append(target.countD).toString(),
                "Action" to StringFormatter.formatDelay(
                    delayTime / 1000L,
                    "Delay_"
                ),
                "Label" to "Src_" + BannerAdHolder.describeAd(target.currentAd?.bannerAd)
            ),
            "AM_BannerAdNoCallback"
        )
        // A retry needs both a current ad and the remote retry switch.
        if (target.currentAd != null && SDKRemoteConfigHelper.isBannerAdNoCallbackRetryEnabled()) {
            target.requestRetry("NC")
        }
    }
}
