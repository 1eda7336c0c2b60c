package com.selrivio.badges.model

/** The kind of a badge category. */
enum class BadgeType {
    OTHERS
}
