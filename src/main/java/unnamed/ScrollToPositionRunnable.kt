package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity

/**
 * Brings [level] of the challenge trail to the middle of the screen. [kind] 8 is the only kind.
 */
class ScrollToPositionRunnable(
    private val level: Int,
    private val kind: Int,
    private val activity: TicTacToeChallengeActivity,
) : Runnable {
    override fun run() {
        val trail = activity.binding.rvChallengeTrail as RecyclerView
        val manager = trail.layoutManager as? LinearLayoutManager ?: return
        manager.scrollToPositionWithOffset(level - 1, trail.height / 2)
    }
}
