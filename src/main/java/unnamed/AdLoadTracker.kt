package unnamed

/** Counts the full-screen ads loaded in this process. */
object AdLoadTracker {
    @Volatile
    @JvmField
    var loadedCount: Int = 0

    @JvmStatic
    fun onAdLoaded() {
        loadedCount++
    }
}
