package unnamed

/** Told when an interstitial that was asked for is over, or could not be shown. */
fun interface AdCallback {
    fun onAdFinished(shown: Boolean)
}
