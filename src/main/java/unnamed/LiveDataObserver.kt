package unnamed

import androidx.lifecycle.Observer
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity

/**
 * The sudoku screen's observers of its game state: kind 0 the board, 1 notes mode, 2 the mistake
 * count, 3 the selected cell.
 */
class LiveDataObserver(private val activity: SudokuGamePlayActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> activity.refreshBoard()
            1 -> activity.viewBinding().btnNotes.isSelected = value == true
            2 -> activity.setMistakeCount(value as Int)
            else -> activity.selectCell(value as CellPosition?)
        }
    }
}
