package unnamed

import android.view.View
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.OnlineGameData
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/**
 * The draw offer popup's buttons, by [mode]: 0 declines (the opponent hears it), 1 accepts: the
 * draw goes to the opponent as a move with the draw flag and the match ends drawn here too.
 */
class DrawDialogClickListener(
    val dialogBinding: DrawDialogBinding,
    val activity: TicTacToeOnlineGamePlayActivity,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val container = activity.gameBinding().flPopup
        container.removeView(dialogBinding.root)
        if (container.childCount == 0) container.visibility = View.GONE
        val controller = activity.gameController ?: return
        if (controller.gameResult != GameResult.IN_PROCESS) return
        if (mode == 0) {
            activity.gamePlayManager?.declineDrawRequest()
            GameAnalytics.instance.logCategoryEvent("DrawDecline", "Draw", "DrawDecline", "DrawDecline")
            return
        }
        GameAnalytics.instance.logCategoryEvent("DrawAccept", "Draw", "DrawAccept", "DrawAccept")
        activity.gamePlayManager?.sendMove(JsonConverter().toJson(OnlineGameData(-1, -1, true)))
        activity.isDrawOffered = true
        controller.setGameResult(GameResult.DRAW)
        activity.gamePlayManager?.setGameFinished(true)
        activity.settleGameResult()
        activity.showGameOverResult()
    }
}
