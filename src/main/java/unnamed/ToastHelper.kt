/*
 * Builds a toast whose view is a plain TextView instead of the system layout. It colours the
 * text's background by message type and shows it near the top of the screen, centred horizontally.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.selrivio.sdk.utils.GameToast

/** Shows a short in-game message: a title and an optional message, coloured by its [GameToast.Type]. */
object ToastHelper {

    @JvmStatic
    fun show(activity: Activity, type: GameToast.Type, title: String) = show(activity, type, title, null)

    @JvmStatic
    fun show(activity: Activity, type: GameToast.Type, title: String, message: String?) {
        // A finishing activity gets no toast, so a screen that is closing shows nothing.
        if (activity.isFinishing) return
        val text = TextView(activity).apply {
            // A null or empty message shows the title alone; otherwise the title and the message
            // appear on two lines.
            text = if (message.isNullOrEmpty()) title else "$title\n$message"
            setTextColor(Color.WHITE)
            // These values are raw pixels, not dp, so the padding looks smaller on denser screens.
            setPadding(32, 20, 32, 20)
            setBackgroundColor(colorOf(type))
            gravity = Gravity.CENTER
        }
        // Custom toast views are deprecated, which is why the suppression is needed.
        @Suppress("DEPRECATION")
        Toast(activity).apply {
            view = text
            duration = Toast.LENGTH_SHORT
            // The toast sits 160 pixels below the top edge.
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 160)
        }.show()
    }

    /**
     * Each colour is fully opaque ARGB; toInt turns the Long literal into the signed Int that
     * Android colour values use.
     */
    private fun colorOf(type: GameToast.Type): Int = when (type) {
        GameToast.Type.SUCCESS -> 0xFF2E7D32.toInt()
        GameToast.Type.INFO -> 0xFF1E63E9.toInt()
        GameToast.Type.WARNING -> 0xFFEF6C00.toInt()
        GameToast.Type.ERROR -> 0xFFC62828.toInt()
    }
}
