package com.selrivio.inappmarket.ui.screen.playerprofile

/** What the player profile popup tells its host. */
interface PlayerProfilePopupCallback {
    fun onDismiss()
}
