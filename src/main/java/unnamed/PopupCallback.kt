package unnamed

import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity

/**
 * The close action of a popup on the TicTacToe game screens: kinds 0 and 1 close the popup shown
 * (the back popup or a message) and leave the game as it was.
 */
class PopupCallback(private val activity: TicTacToeBaseGamePlayActivity, private val kind: Int) : () -> kotlin.Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> activity.hidePopup()
        }
    }
}
