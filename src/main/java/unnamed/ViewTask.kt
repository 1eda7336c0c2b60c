package unnamed

import android.view.View

/** Brings [view] back to its own size after a pulse ([kind] 23). */
class ViewTask(val view: View, val kind: Int) : Runnable {
    override fun run() {
        view.animate().scaleX(1f).scaleY(1f).setDuration(180).start()
    }
}
