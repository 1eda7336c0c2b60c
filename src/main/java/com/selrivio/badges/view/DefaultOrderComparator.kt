/*
 * Sorts badges in ascending order of their badge's defaultOrdering value, as category filtering
 * requires.
 */
package com.selrivio.badges.view

import com.selrivio.badges.model.UserBadge as Badge

class DefaultOrderComparator : Comparator<Badge> {
    override fun compare(badge1: Badge, badge2: Badge): Int {
        return compareValues(badge1.badge.defaultOrdering(), badge2.badge.defaultOrdering())
    }
}
