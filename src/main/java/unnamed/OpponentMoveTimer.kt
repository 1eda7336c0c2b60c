package unnamed

import android.os.CountDownTimer
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/** Counts down the opponent's move time on the opponent's timer ring. */
class OpponentMoveTimer(val activity: TicTacToeOnlineGamePlayActivity, val waitingTime: Long) :
    CountDownTimer(waitingTime, 100L) {

    override fun onTick(millisUntilFinished: Long) {
        activity.gameBinding().timerPlayerTwo.setProgress(millisUntilFinished.toInt())
    }

    override fun onFinish() {
        activity.gameBinding().timerPlayerTwo.setProgress(0)
    }
}
