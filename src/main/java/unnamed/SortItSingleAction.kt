package unnamed

import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity

/** The SortIt win popup's next button: the next level or board, or back when none is left. */
class SortItSingleAction(private val activity: SortItPuzzleGamePlayActivity) : () -> Unit {
    override fun invoke() {
        NextPuzzleClickCallback(activity).call()
    }
}
