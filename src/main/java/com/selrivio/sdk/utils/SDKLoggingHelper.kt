package com.selrivio.sdk.utils

import android.util.Log
import unnamed.CrashlyticsHolder
import unnamed.ErrorEvent

/**
 * The SDK's log: messages go to logcat, exceptions also to the crash reporter as non-fatals.
 */
object SDKLoggingHelper {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(tag: String, e: Throwable) = logException(tag, e)

    @JvmStatic
    fun logError(tag: String, e: Throwable) = logException(tag, e)

    @JvmStatic
    fun logException(tag: String, e: Throwable) {
        Log.e(tag, "", e)
        val core = CrashlyticsHolder.getInstance()?.core ?: return
        core.submit(ErrorEvent(core, e))
    }
}
