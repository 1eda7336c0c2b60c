package com.selrivio.sdk.client

/** What an achievement sync does: nothing, a silent Play Games sign-in first, or the sync. */
enum class GGSyncAction { SKIP, AUTHENTICATE, SYNC }

/**
 * With achievements on, a signed-in player syncs; one who signed in to Play Games before is signed
 * in again first; anyone else is left alone.
 */
fun ggSyncAction(enabled: Boolean, isAuthenticated: Boolean, hasSignedInOnce: Boolean): GGSyncAction = when {
    !enabled -> GGSyncAction.SKIP
    isAuthenticated -> GGSyncAction.SYNC
    hasSignedInOnce -> GGSyncAction.AUTHENTICATE
    else -> GGSyncAction.SKIP
}

/** The Play Games SDK starts with the app only for a player who signed in to it before. */
fun shouldAutoInitOnAppStart(enabled: Boolean, hasSignedInOnce: Boolean): Boolean = enabled && hasSignedInOnce

/**
 * The Play Games sign-in is offered on an interactive check: always when the player asked for it,
 * else once a session and never after the player declined it.
 */
fun shouldOfferInteractiveConnect(
    interactive: Boolean,
    userInitiated: Boolean,
    offeredThisSession: Boolean,
    declined: Boolean
): Boolean = interactive && (userInitiated || (!offeredThisSession && !declined))
