package unnamed

/** A cell of the sudoku board by its row and column, 0 to 8 each. */
data class CellPosition(val row: Int, val col: Int)
