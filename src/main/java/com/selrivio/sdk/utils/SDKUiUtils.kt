package com.selrivio.sdk.utils

/** Text checks of the SDK's UI code. */
object SDKUiUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)
}
