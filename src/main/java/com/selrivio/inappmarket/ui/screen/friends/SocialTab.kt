package com.selrivio.inappmarket.ui.screen.friends

/** The tabs of the social screen. */
enum class SocialTab {
    FRIENDS,
    RECENT
}
