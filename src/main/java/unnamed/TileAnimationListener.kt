package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Ends the undo of a move: once the piece at [row], [col] has shrunk, it is taken off the board and
 * its cell holds no view any more.
 */
class TileAnimationListener(
    private val controller: GameController,
    private val pieceView: View,
    private val row: Int,
    private val col: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (pieceView.parent as? ViewGroup)?.removeView(pieceView)
        if (controller.viewGrid[row][col] === pieceView) controller.viewGrid[row][col] = null
    }
}
