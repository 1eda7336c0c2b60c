package unnamed

import androidx.lifecycle.MutableLiveData
import com.selrivio.tictactoe.model.sudoku.DifficultyLevel
import com.selrivio.tictactoe.model.sudoku.Move
import com.selrivio.tictactoe.model.sudoku.PausedGame
import com.selrivio.tictactoe.model.sudoku.Puzzle

/**
 * One sudoku game: the board dealt from [puzzle] (or the [paused] game of that puzzle), the
 * selected cell, notes mode, the moves for undo and the mistakes, published to the screen as live
 * data.
 */
class SudokuState @JvmOverloads constructor(val puzzle: Puzzle, paused: PausedGame? = null) {

    val level: DifficultyLevel = DifficultyLevel.valueOf(puzzle.difficultyLevelId)

    /** Whether the game continues a paused one. */
    val resumed = paused != null

    private val board = SudokuBoard(puzzle, paused?.pausedState)

    @JvmField var selectedRow = -1
    @JvmField var selectedCol = -1
    @JvmField var gameOver = false
    @JvmField var elapsedTime: Long = paused?.gameTime ?: 0L
    @JvmField var mistakeCount: Int = paused?.mistakeCount ?: 0
    /** Mistakes a lives refill has forgiven. */
    @JvmField var forgivenMistakes: Int = paused?.livesRefilledAt ?: 0
    @JvmField var notesEnabled = false
    @JvmField val moves: ArrayList<Move> = paused?.moveHistory ?: ArrayList()

    @JvmField val selectedCell = MutableLiveData<CellPosition>()
    @JvmField val cells = MutableLiveData(board)
    @JvmField val notesMode = MutableLiveData(false)
    @JvmField val mistakes = MutableLiveData(mistakeCount)
    @JvmField val selectedNotes = MutableLiveData<Set<Int>>()

    fun board(): SudokuBoard = board

    fun getBoard(): SudokuBoard = board

    /**
     * Puts [number] in the selected editable cell, or in notes mode toggles it among the cell's
     * notes. A wrong number counts a mistake. Returns false when no cell takes it.
     */
    fun enterNumber(number: Int): Boolean {
        if (gameOver || selectedRow !in 0..8 || selectedCol !in 0..8) return false
        val cell = board.getCell(selectedRow, selectedCol)
        if (!cell.editable) return false
        if (notesEnabled) {
            if (cell.value != 0) return false
            if (!cell.candidates.remove(number)) cell.candidates.add(number)
            selectedNotes.value = cell.candidates
        } else {
            if (cell.value == number && cell.correct) return false
            moves.add(Move(selectedRow, selectedCol, number, cell.value))
            board.placeValue(selectedRow, selectedCol, number)
            if (!cell.correct) {
                mistakeCount++
                mistakes.value = mistakeCount
            }
            gameOver = board.isSolved()
        }
        cells.value = board
        return true
    }

    /** Takes back the last move: the cell gets its earlier value. */
    fun undo() {
        if (gameOver || moves.isEmpty()) return
        val move = moves.removeAt(moves.size - 1)
        if (move.lastValue == 0) board.clearCell(move.row, move.col)
        else board.placeValue(move.row, move.col, move.lastValue)
        selectedRow = move.row
        selectedCol = move.col
        selectedCell.value = CellPosition(move.row, move.col)
        cells.value = board
    }
}
