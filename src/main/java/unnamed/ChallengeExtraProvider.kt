package unnamed

import com.selrivio.tictactoe.model.ChallengeLevels
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeGamePlayActivity

/**
 * Reads what the challenge screen was started with: 0 the level ("extra_challenge_level", else the
 * unlocked level), 1 its spec, 2 the source ("extra_challenge_source", else "trail"), 3 and 4 the
 * board and align type of the level's variant.
 */
class ChallengeExtraProvider<T>(
    private val activity: TicTacToeChallengeGamePlayActivity,
    private val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.intent.getIntExtra("extra_challenge_level", ChallengeLevels.unlockedLevel())
        1 -> ChallengeLevels.spec(activity.currentLevel())
        2 -> activity.intent.getStringExtra("extra_challenge_source") ?: "trail"
        3 -> activity.specLazy.value.variant.boardType()
        else -> activity.specLazy.value.variant.alignType()
    } as T
}
