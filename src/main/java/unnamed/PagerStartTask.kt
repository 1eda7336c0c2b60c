package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity

/**
 * Hands the board pager its adapter and puts it on its start page once the pager has been laid out, without scrolling, and
 * shows the arrows for that page. [kind] 2 is the only kind the screens create.
 */
class PagerStartTask(
    private val position: Int,
    private val kind: Int,
    private val pager: ViewPager2,
    private val adapter: BoardVariantAdapter,
    private val activity: TicTacToeDifficultySelectionActivity,
) : Runnable {
    override fun run() {
        pager.adapter = adapter
        pager.setCurrentItem(position, false)
        activity.updateNavArrows(position, adapter.itemCount)
    }
}
