/*
 * Routes a button callback from the multiplayer game screen by action. Action 0 forwards a back
 * press, action 1 handles leaving mid-game, and any other action closes the result popup so the
 * board shows. The call arguments are never read.
 */
package unnamed

import android.util.Log
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.view.activity.TicTacToeMultiPlayerGamePlayActivity

class TicTacToeMultiPlayerCallback(
    private val activity: TicTacToeMultiPlayerGamePlayActivity,
    private val action: Int
) : Callback {

    override fun call(vararg os: Any?) {

        val screen = activity
        when (action) {
            0 -> {
                screen.backPressed()
            }
            1 -> {
                screen.hidePopup()
                val game = screen.gameController
                // A null controller skips recording the result, but the quit events and the menu
                // action still run.
                game?.setGameResult(GameResult.PLAYER_ONE_LEFT)
                val i = TicTacToeMultiPlayerGamePlayActivity.DEFAULT_MODE

                screen.logGameEvent("quit", "na")

                val analytics: GameAnalytics = GameAnalytics.instance
                analytics.logCategoryEvent(
                    "MultiPlayerResult_TicTacToe",
                    "MultiPlayerResult_TicTacToe",
                    "LeftInMiddle_TicTacToe",
                    "LIM" + GameUiUtils.describe(screen.gameController)
                )

                // The first-result event is sent only while the stored flag is false, and the flag
                // is set right after, so it fires once until that flag is cleared.
                if (!GameAnalytics.getFlag(screen, "FIRSTTIME_MULTIPLAYER_RESULT")) {
                    analytics.logCategoryEvent(
                        "FirstMultiPResult",
                        "FirstMultiPResult",
                        "LeftInMiddle",
                        "LIM" + GameUiUtils.describe(screen.gameController)
                    )
                    GameAnalytics.setFlagTrue(screen, "FIRSTTIME_MULTIPLAYER_RESULT")
                }
                try {
                    screen.handleMenuAction(2)
                } catch (e: Exception) {
                    val core = CrashlyticsHolder.getInstance().core
                    val map = emptyMap<Any, Any>()
                    ErrorHandler.recordException(core, e, core.workers.common)
                    Log.e("TicTacToeMultiPlayerGamePlayActivity", "", e)
                }
            }
            else -> {
                // A non-null parent means the popup's root view is still attached, so the event
                // and the close happen only while the popup is shown.
                if (screen.resultPopupBinding?.root?.parent != null) {
                    GameAnalytics.instance.logCategoryEvent(
                        "MultiPlayerViewBoardClicked",
                        "MultiPlayerViewBoardClicked",
                        "MultiPlayerViewBoardClicked",
                        "MultiPlayerViewBoardClicked"
                    )
                    val board = screen.resultPopupBinding!!
                    screen.closeResultPopup(board)
                }
            }
        }
    }
}
