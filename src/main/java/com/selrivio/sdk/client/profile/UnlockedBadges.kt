package com.selrivio.sdk.client.profile

import badgelogic.BadgeRepository
import badgemodel.Badge
import com.selrivio.SelriVioSDK

/**
 * Returns only the unlocked badges and leaves displaying them to the caller.
 */
suspend fun showUnlockedBadges(): List<Badge> {
    val data = SelriVioSDK.instance().clientCallback.badgeComputationData()
    val badges = BadgeRepository.badges(data)

    return badges.filter { it.isUnlocked() }
}
