package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/** Keeps the text chat panel above the keyboard while the keyboard slides in or out. */
class ChatPanelInsetsCallback(
    val activity: TicTacToeOnlineGamePlayActivity,
    val panel: ConstraintLayout,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        TicTacToeOnlineGamePlayActivity.applyImeInset(activity, panel, insets)
        return insets
    }
}
