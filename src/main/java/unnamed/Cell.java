package unnamed;

import java.util.HashSet;

/**
 * One square of a 9x9 sudoku board. value 0 means empty. editable is false for a given clue, and
 * correct tells whether value matches the solution.
 */
public final class Cell {
    public final int row;
    public final int column;
    public final int block;
    public int value;
    public boolean editable;
    public boolean correct;
    public final HashSet<Integer> candidates = new HashSet<>();

    public Cell(int row, int column, int block, int value) {
        this.row = row;
        this.column = column;
        this.block = block;
        this.value = value;
    }
}
