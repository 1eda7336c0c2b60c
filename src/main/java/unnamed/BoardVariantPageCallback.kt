package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.selrivio.tictactoe.model.GameVariant
import com.selrivio.tictactoe.model.Level
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity

/**
 * The board pager's page callback on the selection screen: the board on the page in view becomes
 * the selected variant, the arrows follow the page, and the level counts are shown for that board.
 */
class BoardVariantPageCallback(
    private val adapter: BoardVariantAdapter,
    private val activity: TicTacToeDifficultySelectionActivity,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val variant: GameVariant = adapter.variants.getOrNull(position) ?: return
        GameVariant.setSelectedGameVariant(variant)
        activity.boardType = variant.boardType()
        activity.alignType = variant.alignType()
        activity.updateNavArrows(position, adapter.itemCount)
        activity.selectDifficulty(Level.selectedDifficultyLevel())
    }
}
