/*
 * Gives implementers a start method that runs doWork inside a tag from ed3, after attaching this
 * task's config to the current ed3 state. A pt0 result is passed to td3 before being returned.
 * Failures are recorded on the tag and rethrown as SDK exception types.
 */
package unnamed

import ads_mobile_sdk.au0
import ads_mobile_sdk.dt0
import ads_mobile_sdk.ed3
import ads_mobile_sdk.ev0
import ads_mobile_sdk.g23
import ads_mobile_sdk.it0
import ads_mobile_sdk.pt0
import ads_mobile_sdk.pu0
import ads_mobile_sdk.td3
import ads_mobile_sdk.vu0
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Runs [doWork] inside a tracing span and maps its failures to SDK exceptions.
 */
interface TrackedTask {
    val config: vu0
    suspend fun doWork(): le8

    suspend fun start(): le8 {
        val pu: pu0 = pu0.CUI_NAME_SIGNAL
        val spans: WeakHashMap<*, *> = ed3.a
        return ed3.a(pu, ky1.a, true).use { tag ->
            try {
                ed3.a().e().t = g23(this.config)
                val task = doWork()
                if (task is pt0) {
                    td3.a(task, false)
                }
                task
            } catch (th: Throwable) {
                tag.b(th)
                // m98 is rethrown unwrapped, after b but before a is called.
                // TimeoutCancellationException is a subclass of CancellationException, so it must
                // be checked first to become ev0 rather than dt0.
                if (th is m98) {
                    throw th
                }
                tag.a(th)
                when (th) {
                    is TimeoutCancellationException -> throw ev0(th)
                    is CancellationException -> throw dt0(th)
                    is au0 -> throw th
                    else -> throw it0(th)
                }
            }
        }
    }
}
