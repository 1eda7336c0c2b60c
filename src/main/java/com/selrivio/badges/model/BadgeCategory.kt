package com.selrivio.badges.model

/**
 * A group of badges as the app defines it: its id, title, icon (a drawable resource id), whether
 * its badges can be earned again, and its type.
 */
interface BadgeCategory {
    fun id(): Int
    fun title(): String
    fun icon(): Int
    fun isRecurringBadge(): Boolean
    fun badgeType(): BadgeType
}
