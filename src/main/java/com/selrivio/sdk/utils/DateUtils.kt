package com.selrivio.sdk.utils

/** The device's clock as the SDK's timestamps read it. */
object DateUtils {
    @JvmStatic
    fun currentDateTimeMillis(): Long = System.currentTimeMillis()
}
