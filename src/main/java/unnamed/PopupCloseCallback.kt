package unnamed

import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity

/** The close button of an UnblockIt popup: [kind] 0 closes it and play goes on. */
class PopupCloseCallback(private val activity: UnblockItGamePlayActivity, private val kind: Int) : () -> kotlin.Unit {
    override fun invoke() {
        if (kind == 0) activity.hidePopup()
    }
}
