package com.selrivio.badges.data

import com.selrivio.SelriVioSDK
import com.selrivio.badges.model.Badge
import com.selrivio.badges.model.BadgeCategory
import com.selrivio.badges.model.BadgeComputationData
import com.selrivio.badges.model.UserBadge

/**
 * The app's badges joined with the player's stored state of each.
 */
object BadgeRepository {

    /**
     * The one place the badge code reaches the app: the SDK's ClientCallback badges(),
     * badgeCategories() and badgeComputationData().
     */
    var allBadges: () -> List<Badge> = { SelriVioSDK.getInstance().clientCallback.badges() }
    var allCategories: () -> List<BadgeCategory> = { SelriVioSDK.getInstance().clientCallback.badgeCategories() }
    var computationData: suspend () -> Any? = { SelriVioSDK.getInstance().clientCallback.badgeComputationData() }

    @JvmStatic
    fun badgeById(id: Int): Badge? = allBadges().find { it.id() == id }

    fun getBadgeCategories(): List<BadgeCategory> = allCategories()

    /** Every badge of the app, in the app's order, with its state worked out from data. */
    fun getBadgesFromRepo(data: BadgeComputationData): List<UserBadge> {
        val stored = BadgesDao.userBadges().associateBy { it.badgeId }
        return allBadges().map { userBadge(it, stored[it.id()], data) }
    }

    /**
     * The badge's state from data. A stored unlock stays; otherwise the badge is unlocked once
     * its steps reach its total, and in progress while some steps are done.
     */
    fun userBadge(badge: Badge, stored: UserBadge?, data: BadgeComputationData): UserBadge {
        if (stored != null && stored.isUnlocked) return stored
        val total = badge.totalSteps()
        val steps = badge.steps(data).coerceIn(0, total)
        val state = when {
            steps >= total -> UserBadge.STATE_UNLOCKED
            steps > 0 -> UserBadge.STATE_IN_PROGRESS
            else -> UserBadge.STATE_LOCKED
        }
        return UserBadge(
            badge.id(),
            badge.badgeType().id(),
            badge.id().toString(),
            state,
            steps,
            stored?.achSyncPending ?: false,
            false,
            if (state == UserBadge.STATE_UNLOCKED) System.currentTimeMillis() else 0L,
            0L
        )
    }

    /**
     * The stored badge of this key whose unlock is still to be revealed, marked as revealed; null
     * when there is none.
     */
    fun getAndRemoveBadgeReward(key: String?): UserBadge? {
        val reward = BadgesDao.userBadges().find { it.key == key && it.rewardPending } ?: return null
        reward.rewardPending = false
        reward.rewardTime = System.currentTimeMillis()
        BadgesDao.insertUserBadges(listOf(reward))
        return reward
    }
}
