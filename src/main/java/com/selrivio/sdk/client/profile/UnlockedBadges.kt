/*
 * Gets badge computation data from the SDK callback, builds the badges from the repository and
 * returns only those that report themselves as unlocked.
 */
package com.selrivio.sdk.client.profile

import com.selrivio.badges.data.BadgeRepository
import com.selrivio.badges.model.BadgeComputationData
import com.selrivio.badges.model.UserBadge as Badge
import com.selrivio.SelriVioSDK

suspend fun showUnlockedBadges(): List<Badge> {
    val data = SelriVioSDK.getInstance().clientCallback.badgeComputationData()
    val badges = BadgeRepository.getBadgesFromRepo(data as BadgeComputationData)

    return badges.filter { it.isUnlocked() }
}
