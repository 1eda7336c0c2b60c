package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/** Window insets of a screen's view, by [kind]; 5: the online screen's chat panel sits above the keyboard. */
class InsetsListener(val kind: Int, val activity: TicTacToeOnlineGamePlayActivity, val panel: ConstraintLayout) :
    OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 5) TicTacToeOnlineGamePlayActivity.applyImeInset(activity, panel, insets)
        return insets
    }
}
