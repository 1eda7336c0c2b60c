package com.selrivio.inappmarket.ui.screen.profile

import com.selrivio.inappmarket.ui.navigation.Platform

/** The profile screen's callbacks. */
object ProfileScreen {
    /** A platform button tapped: the view model links that platform. */
    @JvmStatic
    fun onPlatformClick(platform: Platform, viewModel: ProfileViewModel): Any {
        viewModel.linkPlatform(platform)
        return Unit
    }

    /** The name a platform button shows. */
    @JvmStatic
    fun provideValue(platform: Platform): Any = platform.name
}
