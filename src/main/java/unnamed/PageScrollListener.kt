/*
 * Keeps the how-to-play page dots in step with a page list: once scrolling settles, the first
 * visible item counts as the current page and goes to the activity's updateDots.
 */
package unnamed

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.view.sudoku.activity.SudokuDifficultySelectionActivity

/** Marks the dot of the how-to-play page the list comes to rest on. */
class PageScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val dots: Array<ImageView>,
    private val activity: SudokuDifficultySelectionActivity,
    private val views: HowToPlayViews,
    private val size: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Drag and settling states are skipped, so the dots change once per finished scroll.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val page = layoutManager.findFirstVisibleItemPosition()
        // A negative position means no item is visible, so nothing is updated.
        if (page >= 0) SudokuDifficultySelectionActivity.updateDots(dots, activity, views, size, page)
    }
}
