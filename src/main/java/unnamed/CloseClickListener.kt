package unnamed

import android.app.Activity
import android.view.View

/** The close button of a screen: [kind] 2 closes it. */
class CloseClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) activity.finish()
    }
}
