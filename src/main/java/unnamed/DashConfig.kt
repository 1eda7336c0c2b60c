package unnamed

import com.selrivio.tictactoe.model.ChallengeLevels

/**
 * Which dots of the challenge trail's line are drawn large: [kind] 10 marks the levels that carry a
 * reward (every fifth level and the last), by their position (level - 1).
 */
class DashConfig(private val kind: Int) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = kind == 10 && ChallengeLevels.rewardProductIdFor(position + 1) != null
}
