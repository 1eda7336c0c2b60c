/*
 * Describes the four badge categories a badge can belong to, with one enum constant per category.
 * Each constant returns its constructor number from id(), looks up its title in the app's string
 * resources on every call, and names its own drawable icon. All four report themselves as
 * non-recurring and of type BadgeType.OTHERS, so the categories differ only in id, title and icon.
 */
package com.selrivio.tictactoe.model.badges

import com.selrivio.badges.model.BadgeCategory
import com.selrivio.badges.model.BadgeType
import com.selrivio.tictactoe.SelriVioApplication
import com.selrivio.tictactoe.R

/**
 * Each constant passes its own number here (1 to 4), and id() returns it unchanged. For example,
 * ONLINE's id() gives 2 while its enum ordinal is 1, so these numbers and the ordinals are not
 * interchangeable.
 */
enum class BadgeCategoryImpl(protected val id: Int) : BadgeCategory {
    PLAY_WITH_COMPUTER(1) {
        override fun id() = id
        // The title is resolved on each call through SelriVioApplication.instance, so that instance
        // must exist before title() is called.
        override fun title(): String {
            return SelriVioApplication.instance
                .stringOf(R.string.badge_category_play_with_computer)
        }

        override fun icon(): Int = R.drawable.badge_category_with_computer

        override fun isRecurringBadge() = false

        override fun badgeType(): BadgeType {
            return BadgeType.OTHERS
        }
    },
    ONLINE(2) {
        override fun id() = id
        override fun title(): String {
            return SelriVioApplication.instance.stringOf(R.string.badge_category_online_mode)
        }

        override fun icon(): Int = R.drawable.badge_category_online

        override fun isRecurringBadge(): Boolean {
            return false
        }

        override fun badgeType(): BadgeType {
            return BadgeType.OTHERS
        }
    },
    LOCAL_MULTIPLAYER(3) {
        override fun id() = id

        override fun title(): String {
            return SelriVioApplication.instance.stringOf(R.string.badge_category_multiplayer)
        }

        override fun icon(): Int = R.drawable.badge_category_multiplayer

        override fun isRecurringBadge(): Boolean {
            return false
        }

        override fun badgeType(): BadgeType {
            return BadgeType.OTHERS
        }
    },
    /**
     * GENERAL_ACHIEVEMENTS declares its members in a different order from the other constants,
     * which has no effect. It returns the same recurring flag and badge type as the rest.
     */
    GENERAL_ACHIEVEMENTS(4) {
        override fun id() = id

        override fun icon(): Int = R.drawable.badge_category_general_achievements
        override fun badgeType(): BadgeType {
            return BadgeType.OTHERS
        }

        override fun title(): String {
            return SelriVioApplication.instance.stringOf(R.string.badge_category_general_achievements)
        }

        override fun isRecurringBadge(): Boolean {
            return false
        }
    }
}
