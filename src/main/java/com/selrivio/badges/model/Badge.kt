package com.selrivio.badges.model

import android.app.Activity

/**
 * A badge as the app defines it. The SDK reads its rule through steps() and totalSteps(): the
 * badge unlocks once steps(data) reaches totalSteps().
 */
interface Badge {
    fun id(): Int
    fun title(): String
    fun description(): String
    fun icon(): Int
    fun badgeType(): BadgeType
    fun badgeCategory(): BadgeCategory
    fun defaultOrdering(): Int

    /** The Play Games achievement this badge is pushed to, or null when it has none. */
    fun achievementId(): String?
    fun canShowBadgeProgress(): Boolean

    /** How far the player has come towards this badge, from the app's computation data. */
    fun steps(data: BadgeComputationData): Int
    fun totalSteps(): Int

    /** Opens the game mode in which this badge is earned. */
    fun startGameToUnlock(activity: Activity, data: BadgeComputationData?)
}
