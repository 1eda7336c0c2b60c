/*
 * Picks its work first by the activity's type and then by kind. Kinds not listed for a type, and
 * any other activity subclass, do nothing. Every run first returns early if the activity is
 * finishing. The "after a move" branches of both game types share one decision: a finished game
 * shows its result, playing the align effects only when there is a winner. An unfinished game
 * passes the turn to whoever the controller says is next.
 */
package unnamed

import android.view.View
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity
import com.selrivio.tictactoe.view.activity.TicTacToeMultiPlayerGamePlayActivity

/**
 * A step a TicTacToe game screen posts to run a little later on the main thread.
 * Against the computer: 0 after an undo (the player's turn again), 2 after a move (the result, or
 * the next turn). Two players: 0 after a move, 1 shows the result card, 2 and 3 build the board.
 */
class DelayedAction(private val activity: TicTacToeBaseGamePlayActivity, private val kind: Int) : Runnable {
    override fun run() {
        // Posted work can run after the activity has started to close, so no views are touched
        // once it is finishing.
        if (activity.isFinishing) return
        when (activity) {
            is TicTacToeComputerGamePlayActivity -> when (kind) {
                0 -> {
                    // Cleared before player one is activated, so the board takes input again after
                    // the undo.
                    activity.isBusy = false
                    activity.activatePlayerOne()
                }
                2 -> {
                    // Without a controller there is no game state to act on, so the step is
                    // dropped quietly.
                    val controller = activity.gameController ?: return
                    if (controller.gameResult.isGameFinished()) {
                        // Effects play only when the last result names a real player; a null
                        // result or Player.NONE, as in a draw, shows the result without them.
                        if (controller.lastResult?.player.let { it != null && it != Player.NONE }) controller.playAlignEffects()
                        activity.showGameResult()
                    } else if (controller.turnPlayer == Player.PLAYER_TWO) {
                        activity.activatePlayerTwo()
                    } else {
                        activity.activatePlayerOne()
                    }
                }
            }
            is TicTacToeMultiPlayerGamePlayActivity -> when (kind) {
                0 -> {
                    val controller = activity.gameController ?: return
                    if (controller.gameResult.isGameFinished()) {
                        if (controller.lastResult?.player.let { it != null && it != Player.NONE }) controller.playAlignEffects()
                        activity.showResultPopup()
                    } else if (controller.turnPlayer == Player.PLAYER_ONE) {
                        activity.showPlayerOneTurn()
                    } else {
                        activity.showPlayerTwoTurn()
                    }
                }
                1 -> activity.resultPopupBinding?.let { popup ->
                    val card = popup.popupContainer
                    // The card starts at 30% size and grows to full size over 200 ms;
                    // setListener(null) drops any listener left on the view's animator from an
                    // earlier animation.
                    card.scaleX = 0.3f
                    card.scaleY = 0.3f
                    card.visibility = View.VISIBLE
                    card.animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null)
                    activity.showResultPopup(popup)
                }
                2, 3 -> activity.startGame()
            }
        }
    }
}
