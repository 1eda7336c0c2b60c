/*
 * Plays tic-tac-toe moves through a GameController bound to a minimal game activity and checks the
 * win it reports. BoardActivity supplies one FrameLayout as the board and as the popup and ad
 * containers, and records each finished turn with the result at that moment. play wires the
 * controller into the activity, starts it and places moves from row, column pairs.
 */
package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import com.selrivio.tictactoe.model.AlignType
import com.selrivio.tictactoe.model.BoardType
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameControllerTest {

    /** A game screen whose board is a laid-out 1000 px square, recording each finished turn. */
    class BoardActivity : TicTacToeBaseGamePlayActivity() {
        /**
         * Each entry reads "row,column RESULT", so the last one shows the result right after the
         * final move.
         */
        val turns = ArrayList<String>()
        /**
         * Calling layout directly gives the view a 1000 x 1000 px size without a layout pass.
         */
        val board: FrameLayout by lazy { FrameLayout(this).apply { layout(0, 0, 1000, 1000) } }
        override fun popupView(): ViewGroup = board
        override fun adLoaderView(): ViewGroup = board
        override fun onDataRefreshed() {}
        override fun onTurnFinished(row: Int, column: Int) {
            turns.add("$row,$column ${gameController!!.gameResult}")
        }
    }

    private fun play(activity: BoardActivity, vararg cells: Int): GameController {
        val controller = GameController(
            activity, BoardType.THREE_X_THREE, AlignType.THREE, Player.PLAYER_ONE, activity.board)
        // Set before startIfNeeded so that onTurnFinished can read gameController.
        activity.gameController = controller
        controller.startIfNeeded()
        // Arguments are consumed in pairs, so 0, 0, 0, 1 places (0,0) and then (0,1). An odd count
        // would index past the end.
        for (i in cells.indices step 2) controller.placeMove(cells[i], cells[i + 1])
        return controller
    }

    @Test
    fun aCompletedDiagonalWins() {
        val activity = Robolectric.buildActivity(BoardActivity::class.java).setup().get()

        // X: (0,0) (1,1) (2,2) down the diagonal; O: (0,1) (0,2).
        val win = play(activity, 0, 0, 0, 1, 1, 1, 0, 2, 2, 2)
        // Five moves with the last one at (2,2): the win is in place after X's third mark.
        assertEquals(GameResult.PLAYER_ONE_WON, win.gameResult)
        assertEquals("2,2 PLAYER_ONE_WON", activity.turns.last())
        assertEquals(3, win.lastResult!!.lineType)
    }
}
