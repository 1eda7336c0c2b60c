package unnamed

import android.view.View

/** The pop-in of a popup's card: from 30% to full size over 200 ms. */
object ViewAnimator {
    @JvmStatic
    fun animate(view: View) = PopupController.animateIn(view)
}
