package com.selrivio.inappmarket.utils

import android.util.Log
import com.selrivio.sdk.utils.SDKLoggingHelper

/**
 * The market's log: messages go to logcat, exceptions also to the crash reporter as non-fatals
 * (through SDKLoggingHelper).
 */
object IAMLoggingHelper {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logException(tag: String, message: String) = logException(tag, Exception(message))

    fun logException(tag: String, e: Throwable) = SDKLoggingHelper.logException(tag, e)
}
