package unnamed

import android.view.View
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity

/**
 * The buttons of the result popup against the computer: 0 plays again, 2 shows the board under the
 * result; the close button (made with the activity first) leaves the game.
 */
class ResultClickAction private constructor(
    private val popup: Any,
    private val screen: Any,
    private val kind: Int,
) : View.OnClickListener {

    constructor(popup: ResultPopupBinding, activity: TicTacToeComputerGamePlayActivity, kind: Int) :
        this(popup as Any, activity as Any, kind)

    /** The close button of [popup]. */
    constructor(activity: TicTacToeComputerGamePlayActivity, popup: ResultPopupBinding) :
        this(popup as Any, activity as Any, CLOSE)

    override fun onClick(view: View) {
        val activity = screen as? TicTacToeComputerGamePlayActivity ?: return
        val popup = popup as ResultPopupBinding
        when (kind) {
            0 -> {
                activity.onResultChanged(ResultState.PLAY_AGAIN)
                activity.handleAction(3)
            }
            2 -> {
                activity.onResultChanged(ResultState.VIEW_BOARD)
                activity.closeResultPopup(popup)
            }
            CLOSE -> {
                activity.onResultChanged(ResultState.CLOSE)
                activity.handleAction(2)
            }
        }
    }

    private companion object {
        const val CLOSE = -1
    }
}
