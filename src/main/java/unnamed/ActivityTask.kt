package unnamed

import android.view.View
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/**
 * A delayed step of a game screen, by [mode]. For the online TicTacToe screen: 0 and 7 reveal the
 * result popup's content, 1 retries starting the game once the board is laid out, 2 goes on after
 * a move (the result, or the next turn), 4 and 8 hide the sent and the received emoji, 6 plays
 * the bot's move (after the opponent left), 9 hides the opponent tooltip after its time.
 */
class ActivityTask(val activity: Any, val mode: Int) : Runnable {

    override fun run() {
        val screen = activity as? TicTacToeOnlineGamePlayActivity ?: return
        if (screen.isFinishing || screen.isDestroyed) return
        when (mode) {
            0, 7 -> screen.resultPopupBinding?.let { PopupRevealTask(it, mode).run() }
            1 -> screen.startOnlineGame()
            2 -> afterMove(screen)
            4 -> screen.gameBinding().bottomEmojiView.visibility = View.GONE
            6 -> botMove(screen)
            8 -> screen.gameBinding().topEmojiView.visibility = View.GONE
            9 -> screen.dismissOpponentTooltip(timedOut = true)
        }
    }

    private fun afterMove(screen: TicTacToeOnlineGamePlayActivity) {
        val controller = screen.gameController ?: return
        when {
            controller.gameResult.isGameFinished() -> if (!screen.isResultShown) {
                screen.isResultShown = true
                screen.showGameOverResult()
            }
            controller.turnPlayer == Player.PLAYER_ONE -> screen.beginOwnTurn()
            else -> {
                screen.beginOpponentTurn()
                if (screen.isAgainstBot && !screen.isPlayPaused) {
                    com.selrivio.sdk.utils.CustomThreadPoolExecutor.threadPoolExecutor.execute(ActivityTask(screen, 6))
                }
            }
        }
    }

    /** Works out the bot's move off the main thread, then places it on the board. */
    private fun botMove(screen: TicTacToeOnlineGamePlayActivity) {
        val controller = screen.gameController ?: return
        val agent = screen.matchLoopHelper ?: return
        if (controller.gameResult != GameResult.IN_PROCESS || controller.turnPlayer != Player.PLAYER_TWO) return
        val move = agent.chooseMove(controller.copyGrid())
        Thread.sleep(BOT_THINK_MS)
        screen.gameBinding().flBoard.post {
            val c = screen.gameController ?: return@post
            if (c.gameResult == GameResult.IN_PROCESS && c.turnPlayer == Player.PLAYER_TWO && c.isCellEmpty(move[0], move[1])) {
                c.placeMove(move[0], move[1])
            }
        }
    }

    companion object {
        const val BOT_THINK_MS = 800L
    }
}
