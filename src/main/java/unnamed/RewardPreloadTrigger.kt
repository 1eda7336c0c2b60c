package unnamed

/**
 * What asks AdManager to preload a rewarded ad: the app coming to the foreground, or a game screen
 * (GAME_PLAY; the puzzle screens name it AdPlacement2.GAME_PLAY).
 */
enum class RewardPreloadTrigger {
    FOREGROUND_REFRESH,
    GAME_PLAY
}
