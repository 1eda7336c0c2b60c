package unnamed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.model.ChallengeLevels
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity

/**
 * A step a screen posts for later. [kind] 21 (challenge trail): points the tap hint at the
 * unlocked level once its dot is on screen.
 */
class ActivityRunnable(private val activity: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 21) return
        val screen = activity as TicTacToeChallengeActivity
        if (screen.isFinishing || screen.hintDismissed) return
        val trail = screen.binding.rvChallengeTrail as RecyclerView
        val holder = trail.findViewHolderForAdapterPosition(ChallengeLevels.unlockedLevel() - 1) ?: return
        val dot = (holder as ChallengeTrailAdapter.LevelHolder).dot
        val hint = screen.binding.ivChallengeTapHint as ImageView
        hint.post(TapHintRunnable(screen, hint, dot.translationX, holder.itemView, trail.top + holder.itemView.top.toFloat()))
    }
}
