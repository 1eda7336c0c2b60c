package unnamed

import android.view.View

/** Shows the content of a result popup, growing from 30% to full size ([mode] tells which popup). */
class PopupRevealTask(val binding: ResultPopupBinding, val mode: Int) : Runnable {

    override fun run() {
        val content = binding.popupContainer
        content.scaleX = 0.3f
        content.scaleY = 0.3f
        content.visibility = View.VISIBLE
        content.animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null)
    }
}
