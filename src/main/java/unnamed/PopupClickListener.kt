package unnamed

import android.view.View
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity

/** The button of the UnblockIt restart popup: [kind] 0 restarts the puzzle. */
class PopupClickListener(private val activity: UnblockItGamePlayActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) PopupActionCallback(activity, 2).call()
    }
}
