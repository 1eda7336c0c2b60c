package unnamed

import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity

/** The SortIt win popup's retry button (kind 2): the same board again, as a new game. */
class SortItActivityAction(
    private val activity: SortItPuzzleGamePlayActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        RestartClickCallback(activity, kind).call()
    }
}
