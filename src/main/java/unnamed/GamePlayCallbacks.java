package unnamed;

/** The screen a sudoku board view reports to; the board reads the screen's game state. */
public interface GamePlayCallbacks {
}
