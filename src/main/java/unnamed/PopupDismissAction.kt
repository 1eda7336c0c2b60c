/*
 * Closes the water sort gameplay popup. For action ids other than 0, 1 and 2, it also saves the
 * game, runs menu action 2 and logs an analytics event with the selected difficulty and puzzle
 * number.
 */
package unnamed

import com.selrivio.tictactoe.model.watersort.DifficultyLevel
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity

class PopupDismissAction(
    val activityHolder: WaterSortPuzzleGamePlayActivity,
    val actionId: Int
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0, 1, 2 -> {
                activityHolder.hidePopup()
            }
            else -> {
                activityHolder.hidePopup()
                // gameController must be set by now, or the !! throws.
                activityHolder.gameController!!.saveGame(activityHolder, false)
                activityHolder.handleMenuAction(2)
                GameAnalytics.instance.logCategoryEvent(
                    "NextPuzzleCloseClicked_WaterSort",
                    "GamePlayScreen_WaterSort",
                    DifficultyLevel.selectedLevel().description(),
                    activityHolder.gameController!!.puzzleNumber.toString()
                )
            }
        }
    }
}
