package unnamed

import android.content.Intent
import android.view.View
import com.selrivio.sdk.client.leaderboard.LeaderboardActivity
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.entity.SDKGameResultMethod
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.GameVariant
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/**
 * The online screen's buttons, by [mode]: 0 try again after a lost connection, 1 close that popup,
 * 2 offer a draw, 3 the leaderboard, 4 close the result popup, 5 chat after the result, 6 leave
 * the match (yes on the leave popup), 7 stay (no), 8 the back button.
 */
class OnlineClickListener(val activity: TicTacToeOnlineGamePlayActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.handleExitAction(activity.actionAdThenPlayAgain)
            1 -> activity.handleExitAction(2)
            2 -> offerDraw()
            3 -> activity.startActivity(
                Intent(activity, LeaderboardActivity::class.java)
                    .putExtra(LeaderboardActivity.EXTRA_GAME_VARIANT, GameVariant.selectedGameVariant().id())
            )
            4 -> activity.resultPopupBinding?.let { activity.closeResultPopup(it) }
            5 -> {
                activity.resultPopupBinding?.let { activity.closeResultPopup(it) }
                activity.showChatPanel()
            }
            6 -> leave()
            7 -> activity.hidePopup()
            8 -> activity.backPressed()
        }
    }

    /** Sends a draw request; the button hides until the next own turn, at most three offers a match. */
    private fun offerDraw() {
        val controller = activity.gameController ?: return
        if (controller.gameResult != GameResult.IN_PROCESS) return
        activity.drawButtonShownCount++
        activity.gameBinding().tvDrawCTA.visibility = View.INVISIBLE
        activity.gamePlayManager?.sendDrawRequest()
        GameAnalytics.instance.logCategoryEvent("DrawOfferSent", "Draw", "DrawOfferSent", "DrawOfferSent")
    }

    /** Leaving a match in progress loses it, with no points. */
    private fun leave() {
        activity.hidePopup()
        val controller = activity.gameController
        if (controller != null && controller.gameResult == GameResult.IN_PROCESS) {
            controller.setGameResult(GameResult.PLAYER_ONE_LEFT)
            val method = if (activity.isAgainstBot) SDKGameResultMethod.LOST_AGAINST_BOT else SDKGameResultMethod.PLAYER_LEFT
            activity.submitLeaderboardScore(GameResult.PLAYER_ONE_LEFT, 0, method)
            activity.submitMatchResult(SDKGameResult.LOSE, 0, method)
            activity.isResultSubmitted = true
            activity.gamePlayManager?.leaveGame()
        }
        activity.handleExitAction(2)
    }
}
