package unnamed

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import java.util.WeakHashMap

/**
 * Clicks on the game's buttons: a press animation on the view, and the action, at most once per
 * [CLICK_GAP_MS] for the same view (a second tap in that gap does nothing).
 */
object ViewUtils {
    const val CLICK_GAP_MS = 500L

    /** The time of each view's last accepted click. */
    @JvmField
    val trackedViews = WeakHashMap<View, Long>()

    @JvmField
    val viewMap = trackedViews

    /** Runs [action] for a click on [view] of [activity], unless the view was clicked just before. */
    @JvmStatic
    fun clickWithAnimation(view: View, activity: Activity, action: () -> Any?) {
        if (activity.isFinishing) return
        val now = SystemClock.elapsedRealtime()
        val last = trackedViews[view]
        if (last != null && now - last < CLICK_GAP_MS) return
        trackedViews[view] = now
        view.animate().cancel()
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        view.animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
        action()
    }

    @JvmStatic
    fun performAction(view: View, activity: Activity, action: () -> Any?) = clickWithAnimation(view, activity, action)

    @JvmStatic
    fun bindClick(view: View, activity: Activity, action: () -> Any?) = clickWithAnimation(view, activity, action)

    @JvmStatic
    fun handleClick(view: View, activity: Activity, action: () -> Any?) = clickWithAnimation(view, activity, action)

    @JvmStatic
    fun handleSendClick(view: View, activity: Activity, action: () -> Any?) = clickWithAnimation(view, activity, action)

    /** Stops the animations running on [view]. */
    @JvmStatic
    fun pauseAnimations(view: View) = prepareForHide(view)

    /** Stops what animates [view], before it is hidden. */
    @JvmStatic
    fun prepareForHide(view: View) {
        view.animate().cancel()
        view.clearAnimation()
    }

    /** Shows [text] in [textView] with its HTML styling (bold, colour, line breaks) applied. */
    @JvmStatic
    fun setStyledText(textView: TextView, text: String) {
        textView.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
