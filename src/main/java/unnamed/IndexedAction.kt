package unnamed

/**
 * An action that runs after something else is done and has nothing left to do: kind 1 is a
 * popup's close when the caller gives none, kind 8 follows the Sudoku game-start ad (the game is
 * already set up when the ad is asked for).
 */
class IndexedAction @JvmOverloads constructor(@JvmField val target: Any?, @JvmField val kind: Int = 0) : () -> Unit {

    constructor(kind: Int) : this(null, kind)

    override fun invoke() {}
}
