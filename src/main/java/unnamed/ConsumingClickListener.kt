package unnamed

import android.view.View

/** Takes clicks so that they do not reach the views below ([kind] tells the caller). */
class ConsumingClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
