package unnamed

/**
 * What became of a game against the computer, or what the player did on its result popup, as the
 * screens report it to analytics (onResultChanged).
 */
enum class ResultState {
    WON, LOST, DRAW, LEFT, RESTART, PLAY_AGAIN, CLOSE, VIEW_BOARD
}
