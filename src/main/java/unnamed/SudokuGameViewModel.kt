package unnamed

import androidx.lifecycle.ViewModel

/** Keeps the sudoku game that is played on the screen, across the screen's re-creation. */
class SudokuGameViewModel : ViewModel() {

    /** Whether the screen was opened to continue the paused game. */
    var shouldResumeGame = false

    var gameState: SudokuState? = null

    fun requireGameState(): SudokuState = gameState ?: throw IllegalStateException("No sudoku game is set")
}
