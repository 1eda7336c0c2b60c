package com.selrivio.sdk.callback

/** Gets the backend's current time, in milliseconds, or a failure. */
interface ServerTimeCallback {
    fun onSuccess(serverTimestamp: Long)

    fun onFailed()
}
