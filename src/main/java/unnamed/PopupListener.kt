package unnamed

import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity

/**
 * The close action of the sudoku screen's popups: kinds 1 (leave) and 2 (pause) resume the game
 * and its clock, other kinds only close the popup. The no-argument form closes nothing: it holds
 * a [value] for the listeners it is handed to.
 */
class PopupListener @JvmOverloads constructor(
    private val activity: SudokuGamePlayActivity? = null,
    private val kind: Int = 0
) : () -> Unit {

    @JvmField
    var value: Any? = null

    override fun invoke() {
        val activity = activity ?: return
        when (kind) {
            1, 2 -> activity.resumeFromPopup()
            else -> activity.hidePopup()
        }
    }
}
