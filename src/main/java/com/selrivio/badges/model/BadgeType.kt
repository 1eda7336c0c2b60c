package com.selrivio.badges.model

/**
 * The kind of a badge category. id() is the value a UserBadge stores; leaderboard badges are
 * listed by type rather than by category.
 */
enum class BadgeType(private val id: Int) {
    OTHERS(1),
    LEADERBOARD(2);

    fun id() = id
}
