/*
 * Maps an integer action id to a step on the sort-it game-play activity. Id 0 proceeds with action
 * 2 and logs the close-clicked analytics event, and every other id hides the popup.
 */
package unnamed

import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity

class SortItPuzzleAction(
    private val activity: SortItPuzzleGamePlayActivity,
    private val actionId: Int
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                activity.proceedWithAction(2)
                activity.let {
                    GameAnalytics.instance
                        .logCategoryEvent("GameCloseClicked_SortIt", "GameCloseClicked_SortIt", "GameCloseClicked_SortIt", "GameCloseClicked_SortIt")
                }
            }
            1 -> {
                activity.hidePopup()
            }
            2 -> {
                activity.hidePopup()
            }
            else -> activity.hidePopup()
        }
    }
}
