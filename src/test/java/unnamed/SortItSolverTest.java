package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivio.tictactoe.model.sortit.Move;

import java.util.ArrayList;
import java.util.Random;

import org.junit.Test;

/** The hint solver MoveSolveTask runs for boards larger than the search handles: placeTile. */
public class SortItSolverTest {

    /** A HARD board (blank = rows * cols - 1) scrambled from solved by legal slides. */
    private static PuzzleState scrambled(int size, int slides, long seed) {
        PuzzleState state = new PuzzleState(size, size, size * size - 1);
        for (int i = 0; i < size * size; i++) state.tiles[i] = i;
        state.blankRow = size - 1;
        state.blankColumn = size - 1;
        Random random = new Random(seed);
        for (int i = 0; i < slides; i++) {
            int blank = state.blankRow * size + state.blankColumn;
            int[] next = {blank - size, blank + size, state.blankColumn > 0 ? blank - 1 : -1,
                    state.blankColumn < size - 1 ? blank + 1 : -1};
            int from = next[random.nextInt(4)];
            if (from >= 0 && from < size * size) state.recordMove(new Move(from, blank, Direction.UP));
        }
        return state;
    }

    @Test
    public void placeTileKeepsPlacedTilesAndFillsTheLastCellOfARow() {
        PuzzleState state = scrambled(5, 500, 11);
        state.moves = new ArrayList<>();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 5; col++) {
                state.placeTile(row * 5 + col, row, col);
                for (int i = 0; i <= row * 5 + col; i++) assertEquals(i, state.tiles[i]);
            }
        }
        assertTrue(state.blankRow >= 3);
        assertTrue(state.moves.size() > 0);
    }
}
