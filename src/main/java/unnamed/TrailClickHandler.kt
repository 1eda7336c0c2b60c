package unnamed

import android.content.Intent
import com.selrivio.tictactoe.model.ChallengeLevels
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeGamePlayActivity

/**
 * A tap on a level of the challenge trail: an unlocked level starts its game (source "trail"); a
 * locked one does nothing. Either way the tap hint has done its job. [kind] 2 is the only kind.
 */
class TrailClickHandler(private val activity: TicTacToeChallengeActivity, private val kind: Int) : (Int) -> kotlin.Unit {
    override fun invoke(level: Int) {
        activity.hintDismissed = true
        activity.hideTapHint()
        if (!ChallengeLevels.isUnlocked(level)) return
        GameAnalytics.instance.logCategoryEvent("ChallengeLevelClicked_TicTacToe", "Challenge_TicTacToe", "L$level", "L$level")
        activity.startActivity(Intent(activity, TicTacToeChallengeGamePlayActivity::class.java)
            .putExtra("extra_challenge_level", level)
            .putExtra("extra_challenge_source", "trail"))
    }
}
