package unnamed

import com.selrivio.badges.data.BadgesService

/**
 * A suspend wrapper that passes flag unchanged to BadgesService.unlockBadges.
 */
private suspend fun unlockBadgesCoroutine(flag: Boolean) {
    BadgesService.unlockBadges(flag)
}

/**
 * The badge unlock run of UnlockBadgesContinuation kind 0: unlocks the badges earned by now and
 * keeps the new ones for the reveal. isRunning is set by whoever starts the run.
 */
object UnlockBadgesCoroutine {
    @Volatile
    @JvmField
    var isRunning = false

    suspend fun runTask() = unlockBadgesCoroutine(true)
}
