package unnamed

import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity

/**
 * Positions the challenge trail's line follows: [kind] 6 the unlocked level's position in the
 * trail ([source] the trail's adapter), 7 how far the trail has scrolled ([source] the screen).
 */
class PositionProvider(private val source: Any, private val kind: Int) : () -> Number {
    override fun invoke(): Number = when (kind) {
        6 -> (source as ChallengeTrailAdapter).unlockedLevel - 1
        else -> (source as TicTacToeChallengeActivity).scrollOffset
    }
}
