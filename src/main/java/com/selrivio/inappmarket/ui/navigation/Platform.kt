package com.selrivio.inappmarket.ui.navigation

/** An account platform a player signs in or links with. */
enum class Platform {
    GOOGLE,
    FACEBOOK
}
