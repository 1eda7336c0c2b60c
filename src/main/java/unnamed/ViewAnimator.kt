package unnamed

import android.view.View

/** The pop-in of a popup's card: from 30% to full size over 200 ms. */
object ViewAnimator {
    @JvmStatic
    fun animate(view: View) {
        view.scaleX = 0.3f
        view.scaleY = 0.3f
        view.visibility = View.VISIBLE
        view.animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null)
    }
}
