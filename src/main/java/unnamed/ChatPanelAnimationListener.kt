package unnamed

import android.view.View
import android.view.animation.Animation
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/** The end of the text chat panel's slide: [mode] 0 slid down (the panel goes), 1 slid up (typing starts). */
class ChatPanelAnimationListener(val activity: TicTacToeOnlineGamePlayActivity, val mode: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val panel = activity.gameBinding().clTextChat
        if (mode == 0) {
            panel.clearAnimation()
            panel.visibility = View.GONE
            activity.hideKeyboard()
        } else {
            activity.gameBinding().etChatMessage.requestFocus()
        }
    }
}
