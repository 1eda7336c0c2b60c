package unnamed;

import com.selrivio.tictactoe.model.sortit.Move;

import java.util.ArrayList;

/**
 * The SortIt board's model: a sliding puzzle whose numbered tiles take the values 0 to maxNum - 1
 * and whose blanks hold maxNum, with the starting numbers shown to the player.
 */
public final class PuzzleState extends SlidingPuzzle {

    public final int maxNum;
    public ArrayList<Integer> initialState;
    /**
     * True when the tiles were restored from a paused game, so none are generated.
     */
    public boolean prefilled;

    public PuzzleState(int rows, int cols, int maxNum) {
        super(rows, cols);
        this.maxNum = maxNum;
    }

    /**
     * Applies a slide the player made on the board, so the next hint starts from there.
     */
    public void recordMove(Move move) {
        slide(move);
    }
}
