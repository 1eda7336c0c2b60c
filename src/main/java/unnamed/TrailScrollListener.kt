package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.view.ParallaxBackgroundView
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity

/**
 * Follows the challenge trail's scrolling: the screen keeps the distance (the line's dashes move
 * with it) and the background art moves at half the speed.
 */
class TrailScrollListener(private val activity: TicTacToeChallengeActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.scrollOffset += dy
        val background = activity.binding.parallaxBackground as ParallaxBackgroundView
        background.offset = -activity.scrollOffset * 0.5f
        background.invalidate()
    }
}
