package unnamed

import android.app.Activity
import android.view.View
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity

/**
 * Shows a won puzzle's rating on its result card: the result icon grows in, and of the three
 * stars the first [stars] turn gold (the rest stay grey).
 */
class RatingAction(
    @JvmField val binding: GameViewModel,
    @JvmField val kind: Int,
    @JvmField val activity: Activity,
    @JvmField val stars: Int
) : Runnable {

    override fun run() {
        binding.iconView.visibility = View.VISIBLE
        BaseGamePlayActivity.animateScaleIn(binding.iconView)
        listOf(binding.star1, binding.star2, binding.star3).forEachIndexed { index, star ->
            star.setBackgroundColor(activity.resources.getColor(if (index < stars) R.color.yellow_color else R.color.grey_color))
            BaseGamePlayActivity.animateScaleIn(star)
        }
    }
}
