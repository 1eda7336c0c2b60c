/*
 * Handles the next-puzzle popup action. It hides the popup, clears the saved paused game and logs
 * an analytics event, then advances the selection. It prefers the next level on the current board,
 * and otherwise moves to the next board at EASY. If neither exists, it asks the activity for popup
 * action 2 instead of 3.
 */
package unnamed

import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.sortit.BoardType
import com.selrivio.tictactoe.model.sortit.DifficultyLevel
import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity

class NextPuzzleClickCallback(@JvmField val mActivity: SortItPuzzleGamePlayActivity) : Callback {
    override fun call(vararg args: Any?) {
        mActivity.hidePopup()
        // A null putString removes the key, so no paused game is left to resume.
        mActivity.getSharedPreferences("pref_table", 0).edit().putString("PREF_PAUSED_GAME", null).apply()

        val nextPuzzleClicked = "NextPuzzleClicked_SortIt"
        GameAnalytics.instance.logCategoryEvent(nextPuzzleClicked, nextPuzzleClicked, nextPuzzleClicked, nextPuzzleClicked)

        // Checked first so that the last level of the last board goes to action 2.
        if (BoardType.selectedBoard().nextBoard() == null && BoardType.selectedBoard().selectedLevel().nextLevel() == null) {
            mActivity.onPopupAction(2)
        } else if (BoardType.selectedBoard().selectedLevel().nextLevel() != null){
            val selectedBoard = BoardType.selectedBoard()
            selectedBoard.setDisplayLevel(BoardType.selectedBoard().selectedLevel().nextLevel()!!)
            mActivity.onPopupAction(3)
        } else {
            val nextBoard = BoardType.selectedBoard().nextBoard()
            // Given the conditions above, this branch runs only when nextLevel is null and
            // nextBoard is not, so the !! does not throw.
            BoardType.setSelectedBoard(nextBoard!!)
            val currentBoard = BoardType.selectedBoard()
            currentBoard.setDisplayLevel(DifficultyLevel.EASY)
            mActivity.onPopupAction(3)
        }
    }
}
