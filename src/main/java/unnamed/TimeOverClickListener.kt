package unnamed

import android.view.View
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/**
 * The time-over popups' buttons, by [mode]: 0 and 1 try again (a new match), 2 and 3 close and
 * leave. [binding] is the popup's.
 */
class TimeOverClickListener(
    val binding: ResultPopupBinding,
    val activity: TicTacToeOnlineGamePlayActivity,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.closeResultPopup(binding)
        when (mode) {
            0, 1 -> activity.handleExitAction(activity.actionAdThenPlayAgain)
            else -> activity.handleExitAction(2)
        }
    }
}
