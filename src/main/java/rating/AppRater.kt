package rating

import android.util.Log

/**
 * Stand-in for the store's in-app review flow, which is not available here: a request only marks
 * the review as requested, with its source, and shows nothing.
 */
object AppRater {
    var isEnabled: Boolean = false
        private set

    var source: String? = null
        private set

    @JvmStatic
    fun request(source: String) {
        isEnabled = true
        this.source = source
        Log.d(AppRater::class.java.simpleName, "review requested from $source")
    }
}
