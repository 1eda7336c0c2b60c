package unnamed

import android.view.View
import android.view.ViewGroup

/** The scale-in of the game screens' popup cards. */
object PopupController {

    /** Shows [view] growing from 30% to full size over 200 ms. */
    @JvmStatic
    fun animateIn(view: View) {
        view.scaleX = 0.3f
        view.scaleY = 0.3f
        view.visibility = View.VISIBLE
        view.animate().scaleX(1f).scaleY(1f).setDuration(200L).setListener(null)
    }

    @JvmStatic
    fun show(view: View) = animateIn(view)

    /** Empties and hides a popup container; with [animate] it fades out first. */
    @JvmStatic
    @JvmOverloads
    fun hide(container: ViewGroup, animate: Boolean = false) {
        if (!animate) {
            container.removeAllViews()
            container.visibility = View.INVISIBLE
            return
        }
        container.animate().alpha(0f).setDuration(200L).withEndAction {
            container.removeAllViews()
            container.visibility = View.INVISIBLE
            container.alpha = 1f
        }.start()
    }
}
