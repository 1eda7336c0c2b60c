package unnamed

import android.view.View
import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity

/**
 * The buttons of the SortIt play screen, by [kind]: 0 back, 1 restart (asks first), 2 sound on or
 * off, 3 hint on or off, 4 the leave popup's quit button (the game in progress is kept for later),
 * 5 the restart popup's button (a new board).
 */
class SortItPuzzleClickListener(
    private val activity: SortItPuzzleGamePlayActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        ViewUtils.clickWithAnimation(view, activity) {
            when (kind) {
                0 -> activity.backPressed()
                1 -> RestartClickCallback(activity, 0).call()
                2 -> SortItPlayClickListener(activity, 0).call()
                3 -> activity.requestHint(false)
                4 -> SortItPlayClickListener(activity, 1).call()
                else -> RestartClickCallback(activity, 1).call()
            }
        }
    }
}
