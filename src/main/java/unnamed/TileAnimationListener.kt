package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Ends a board animation. Kind 0 ends the undo of a TicTacToe move: once the piece at [row], [col]
 * has shrunk, it is taken off the board and its cell holds no view any more. Kind 1 ends a SortIt
 * slide: once its animation is over, the board records the move.
 */
class TileAnimationListener private constructor(
    private val kind: Int,
    private val controller: GameController?,
    private val pieceView: View?,
    private val row: Int,
    private val col: Int,
    private val board: SortItBoard?,
    private val range: Int,
    private val direction: Direction?,
) : AnimatorListenerAdapter() {

    constructor(controller: GameController, pieceView: View, row: Int, col: Int) :
        this(0, controller, pieceView, row, col, null, 0, null)

    constructor(board: SortItBoard, actualIndex: Int, lastIndex: Int, range: Int, direction: Direction) :
        this(1, null, null, actualIndex, lastIndex, board, range, direction)

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 1) {
            board!!.completeMove(row, col, range, direction)
            return
        }
        (pieceView!!.parent as? ViewGroup)?.removeView(pieceView)
        if (controller!!.viewGrid[row][col] === pieceView) controller.viewGrid[row][col] = null
    }
}
