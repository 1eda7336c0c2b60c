package unnamed

import com.selrivio.tictactoe.model.unblockit.Puzzle
import com.selrivio.tictactoe.model.unblockit.PuzzleDisplayData
import com.selrivio.tictactoe.model.unblockit.UserPuzzleData

/**
 * What an UnblockIt puzzle load found: the id asked for, the puzzle with its place in its level,
 * and the player's record on it. [error] says why the puzzle cannot be played (no such puzzle);
 * null when it can.
 */
class PuzzleLoadResult(
    @JvmField val requestedId: String?,
    @JvmField val puzzle: Puzzle?,
    @JvmField val displayData: PuzzleDisplayData?,
    @JvmField val userData: UserPuzzleData?
) {
    @JvmField
    val error: String? = if (puzzle == null || displayData == null) "UnblockIt puzzle $requestedId has no row" else null
}
