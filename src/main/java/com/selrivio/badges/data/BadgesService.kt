package com.selrivio.badges.data

import com.selrivio.badges.model.Badge
import com.selrivio.badges.model.BadgeComputationData
import com.selrivio.badges.model.BadgeType
import com.selrivio.badges.model.UserBadge

/**
 * Works out which badges the player has earned from the app's computation data and stores each
 * change, marked for the Play Games sync.
 */
object BadgesService {

    /**
     * Unlocks or advances every badge but the leaderboard ones. With revealReward, each badge
     * unlocked now is kept as a reward that BadgeRepository.getAndRemoveBadgeReward gives once.
     */
    suspend fun unlockBadges(revealReward: Boolean) {
        update(BadgeRepository.allBadges().filter { it.badgeType() != BadgeType.LEADERBOARD }, revealReward)
    }

    suspend fun unlockLifetimeLeaderboardBadges() {
        update(BadgeRepository.allBadges().filter { it.badgeType() == BadgeType.LEADERBOARD }, true)
    }

    /** The badges not unlocked yet; without inProgress, only those with no step done. */
    fun lockedBadges(inProgress: Boolean): List<Badge> {
        val stored = BadgesDao.userBadges().associateBy { it.badgeId }
        return BadgeRepository.allBadges().filter {
            val userBadge = stored[it.id()]
            userBadge == null || userBadge.state == UserBadge.STATE_LOCKED
                || (inProgress && userBadge.isInProgress)
        }
    }

    /** Whether the player holds a leaderboard badge, of a past league or of the lifetime board. */
    fun prevLeagueOrCurrentLifetimeBadgeExist(): Boolean =
        BadgesDao.userBadges().any { it.isUnlocked && it.badgeTypeId == BadgeType.LEADERBOARD.id() }

    private suspend fun update(badges: List<Badge>, revealReward: Boolean) {
        val data = BadgeRepository.computationData() as? BadgeComputationData ?: return
        val stored = BadgesDao.userBadges().associateBy { it.badgeId }
        val changed = badges.mapNotNull { badge ->
            val old = stored[badge.id()]
            val now = BadgeRepository.userBadge(badge, old, data)
            val oldState = old?.state ?: UserBadge.STATE_LOCKED
            if (oldState == now.state && (old?.steps ?: 0) == now.steps) return@mapNotNull null
            now.achSyncPending = true
            now.rewardPending = revealReward && now.isUnlocked
            now
        }
        if (changed.isNotEmpty()) BadgesDao.insertUserBadges(changed)
    }
}
