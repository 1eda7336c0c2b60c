package unnamed

import com.selrivio.tictactoe.model.watersort.PausedGame
import com.selrivio.tictactoe.model.watersort.Puzzle
import com.selrivio.tictactoe.model.watersort.PuzzleDisplayData

/**
 * What a WaterSort load found: the paused game to continue (if any), the puzzle id to play, the
 * puzzle with its place in its level, and [resumed]: whether the player has won it before (the
 * game then counts as a replay).
 */
class PausedGameRecord(
    @JvmField val pausedGame: PausedGame?,
    @JvmField val puzzleId: String?,
    @JvmField val puzzle: Puzzle?,
    @JvmField val displayData: PuzzleDisplayData?,
    @JvmField val resumed: Boolean
)
