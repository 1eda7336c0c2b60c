package unnamed

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics events through Firebase Analytics and keeps the one-time flags
 * ("FIRSTTIME_...") in the "pref_table" preferences. A failure to log is only written to the log.
 */
object AnalyticsTracker {
    private val TAG = AnalyticsTracker::class.java.simpleName

    /** Logs event with its category, action and label. */
    @JvmStatic
    fun logEvent(event: String, category: String, action: String, label: String) {
        send(event, Bundle().apply {
            putString("Category", category)
            putString("Action", action)
            putString("Label", label)
        })
    }

    /** Logs a select_content event with the given category, action and label. */
    @JvmStatic
    fun logEventShort(category: String, action: String, label: String) {
        logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, category, action, label)
    }

    @JvmStatic
    fun logScreen(screenName: String) {
        send(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        })
    }

    @JvmStatic
    fun isFlagSet(context: Context, key: String): Boolean =
        context.getSharedPreferences("pref_table", Context.MODE_PRIVATE).getBoolean(key, false)

    @JvmStatic
    fun setFlag(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences("pref_table", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    private fun send(event: String, params: Bundle) {
        try {
            FirebaseAnalytics.getInstance(AppContextHolder.context()).logEvent(event, params)
        } catch (e: Exception) {
            Log.e(TAG, "", e)
        }
    }
}
