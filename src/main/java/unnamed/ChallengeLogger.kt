package unnamed

import com.selrivio.tictactoe.model.ChallengeLevelSpec

/** Analytics of the challenge trail's level rewards. */
object ChallengeLogger {
    /**
     * Logs [event] ("granted", "queued", "retry_granted") of [productId] for [spec]'s level, with
     * the number of rewards still waiting to be claimed.
     */
    @JvmStatic
    fun logEvent(spec: ChallengeLevelSpec, event: String, productId: String, pendingCount: Int) {
        GameAnalytics.instance.logCategoryEvent(
            "ChallengeReward_TicTacToe", "ChallengeReward_TicTacToe", "${event}_$productId",
            "L${spec.level}_tier${spec.tier}_pending$pendingCount"
        )
    }
}
