package unnamed

import android.view.View
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity

/**
 * A button that carries a number, by [kind]. 1: the Sudoku number pad; [value] is the key's
 * index 0..8 and enters the digit value + 1. 2: the online result's rematch button; [value] is
 * the match type, and the play-again action asks for the match again (type 1) or plays again.
 */
class NumberClickListener(val value: Int, val kind: Int, val activity: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> (activity as SudokuGamePlayActivity).enterNumber(value + 1)
            2 -> (activity as TicTacToeOnlineGamePlayActivity).let {
                GameAnalytics.instance.logCategoryEvent("Rematch", "Rematch", "Rematch", "match_type_$value")
                it.handleExitAction(it.actionAdThenPlayAgain)
            }
        }
    }
}
