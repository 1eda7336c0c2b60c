package unnamed

/** The puzzle games whose ad check is recorded by [GameModeHelper]. */
enum class GameType {
    SORTIT,
}
