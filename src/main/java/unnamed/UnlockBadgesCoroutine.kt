package unnamed

import com.selrivio.badges.data.BadgesService

/**
 * A suspend wrapper that passes flag unchanged to BadgesService.unlockBadges.
 */
private suspend fun unlockBadgesCoroutine(flag: Boolean) {
    BadgesService.unlockBadges(flag)
}
