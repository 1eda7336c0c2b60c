package unnamed

import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/** Places the move picked for a player whose time ran out, if it is still that player's free cell ([kind] 0). */
class TimeoutMoveTask(val kind: Int, val activity: TicTacToeOnlineGamePlayActivity, val move: Pair<Int, Int>) : Runnable {

    override fun run() {
        val controller = activity.gameController ?: return
        if (controller.gameResult != GameResult.IN_PROCESS || controller.turnPlayer != Player.PLAYER_ONE) return
        if (!controller.isCellEmpty(move.first, move.second)) return
        controller.gameActive = false
        controller.placeMove(move.first, move.second)
    }
}
