package com.selrivio.inappmarket.ui.screen.profile

import com.selrivio.inappmarket.ui.navigation.Platform
import unnamed.MutableState

/** The profile screen's state: the platform the player asked to link, if any. */
class ProfileViewModel {
    val linkRequested = MutableState(null)

    fun linkPlatform(platform: Platform) {
        linkRequested.value = platform
    }
}
