package com.selrivio.sdk.callback

/** Called once when a step (a popup's hide animation, for one) is done. */
interface CommonCallback {
    fun call()
}
