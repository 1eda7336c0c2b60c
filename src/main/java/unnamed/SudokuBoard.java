/*
 * Builds a 9 by 9 sudoku board from a Puzzle, optionally with saved values. Every Cell is indexed
 * four ways: by row, by column, by 3 by 3 block and in one flat list. Each cell records whether it
 * was blank in the puzzle, which decides whether it can be edited, and whether its value matches
 * the puzzle's solution. placeValue and clearCell change only editable cells. placeValue also
 * updates correctness and prunes candidates in the cell's row, column and block.
 */
package unnamed;

import com.selrivio.tictactoe.model.SoundManager;
import com.selrivio.tictactoe.model.SoundType;
import com.selrivio.tictactoe.model.sudoku.Puzzle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SudokuBoard {
    /**
     * Blocks are numbered 0 to 8, left to right and then top to bottom.
     */
    public final ArrayList<Cell>[] blocks;
    public final ArrayList<Cell>[] columns;
    public final ArrayList<Cell>[] rows;
    public final ArrayList<Cell> cells;
    public final int[][] solution;
    public final int size;

    public SudokuBoard(Puzzle puzzle, ArrayList<Integer> values) {
        puzzle.getClass();
        int row = 0;
        this.size = 9;
        this.rows = new ArrayList[9];
        for (int i = 0; i < 9; i++) {
            this.rows[i] = new ArrayList();
        }
        this.columns = new ArrayList[9];
        for (int i = 0; i < 9; i++) {
            this.columns[i] = new ArrayList();
        }
        this.blocks = new ArrayList[9];
        for (int i = 0; i < 9; i++) {
            this.blocks[i] = new ArrayList();
        }
        this.cells = new ArrayList<>();
        this.solution = new int[][]{new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, new int[]{4, 5, 6, 7, 8, 9, 1, 2, 3}, new int[]{7, 8, 9, 1, 2, 3, 4, 5, 6}, new int[]{2, 1, 4, 3, 6, 5, 8, 9, 7}, new int[]{3, 6, 5, 8, 9, 7, 2, 1, 4}, new int[]{8, 9, 7, 2, 1, 4, 3, 6, 5}, new int[]{5, 3, 1, 6, 4, 2, 9, 7, 8}, new int[]{6, 4, 2, 9, 7, 8, 5, 3, 1}, new int[]{9, 7, 8, 5, 3, 1, 6, 4, 2}};
        while (row < 9) {
            int column = 0;
            while (column < 9) {
                // Cells are read row by row, so index runs from 0 to 80 over the puzzle data, the
                // solution and the values alike.
                int index = (row * 9) + column;
                int blockRowStart = (row / 3) * 3;
                // For row 4 and column 7, blockRowStart is 3 and column / 3 is 2, giving block 5.
                int block = blockRowStart + (column / 3);
                // Saved values, when given, must hold 81 entries and take the place of the
                // puzzle's own numbers as starting values.
                Cell cell = values != null ? new Cell(row, column, block, values.get(index).intValue()) : new Cell(row, column, block, puzzle.getData().get(index).intValue());
                ArrayList<Integer> data = puzzle.getData();
                data.getClass();
                // Editability comes from the original puzzle data, not from the saved values: only
                // cells that were 0 there can be changed.
                cell.editable = data.get(index) != null && data.get(index).intValue() == 0;
                ArrayList<Integer> solution = puzzle.getSolution();
                solution.getClass();
                // A null solution entry makes the cell incorrect instead of failing on unboxing.
                cell.correct = solution.get(index) != null && solution.get(index).intValue() == cell.value;
                this.rows[row].add(cell);
                this.columns[column].add(cell);
                this.blocks[block].add(cell);
                this.cells.add(cell);
                int size = this.size;
                // Each solution entry is copied from the puzzle's solution list at row * 9 +
                // column.
                this.solution[row][column] = puzzle.getSolution().get((row * size) + column).intValue();
                column++;
            }
            row++;
        }
    }

    public final Cell getCell(int row, int column) {
        // Row and column must be 0 to 8, since each row list holds 9 cells.
        Object cell = this.rows[row].get(column);
        cell.getClass();
        return (Cell) cell;
    }

    public final void clearCell(int row, int column) {
        ArrayList[] rows = this.rows;
        if (((Cell) rows[row].get(column)).editable) {
            ((Cell) rows[row].get(column)).value = 0;
            Cell cell = (Cell) rows[row].get(column);
        }
    }

    public final boolean isSolved() {
        Iterator it = this.cells.iterator();
        it.getClass();
        while (it.hasNext()) {
            Object next = it.next();
            next.getClass();
            Cell cell = (Cell) next;
            // An empty cell, or one whose value differs from the solution, leaves the board
            // unsolved.
            if (cell.value == 0 || !cell.correct) {
                return false;
            }
        }
        return true;
    }

    public final Cell placeValue(int row, int column, int value) {
        ArrayList[] rows = this.rows;
        // A fixed cell is left untouched and null is returned, with no sound played.
        if (!((Cell) rows[row].get(column)).editable) {
            return null;
        }
        SoundManager.INSTANCE.playBeep(SoundType.MOVE);
        ((Cell) rows[row].get(column)).value = value;
        ((Cell) rows[row].get(column)).correct = this.solution[row][column] == value;
        if (((Cell) rows[row].get(column)).correct) {
            // A correct value is no longer a candidate in its row, column and block
            List listOfNonNull = TicTacToeUtils.listOfNonNull(rows[row], this.columns[column], this.blocks[((Cell) rows[row].get(column)).block]);
            Iterator it = listOfNonNull.iterator();
            it.getClass();
            while (it.hasNext()) {
                Object next = it.next();
                next.getClass();
                Iterator cellIterator = ((ArrayList) next).iterator();
                cellIterator.getClass();
                while (cellIterator.hasNext()) {
                    Object cell = cellIterator.next();
                    cell.getClass();
                    ((Cell) cell).candidates.remove(value);
                }
            }
        }
        return (Cell) rows[row].get(column);
    }
}
