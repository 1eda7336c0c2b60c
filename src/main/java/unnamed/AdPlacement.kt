package unnamed

/** Where in a game an interstitial or rewarded ad is asked for. */
enum class AdPlacement {
    GAME_START,
    GAME_PLAY,
    GAME_FINISH
}
