package unnamed

/**
 * One result event of a single-player game: its [category], its [name] (e.g. "Won"), the [action]
 * logged with it and its [label] (result, variant and level).
 */
class ResultEvent(val category: String, val name: String, val action: String, val label: String) {
    /** The action of the first-result event: the name with the game's suffix. */
    val suffixedAction: String get() = if (name.endsWith("_TicTacToe")) name else name + "_TicTacToe"
}
