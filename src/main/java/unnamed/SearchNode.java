package unnamed;

import com.selrivio.tictactoe.model.unblockit.Block;
import com.selrivio.tictactoe.model.unblockit.Move;

import java.util.HashMap;
import java.util.HashSet;

/**
 * One step of a hint's move chain (HintTask.computeSolution): its move, the board after it (36
 * block ids row by row, 0 for empty) and the squares the move sweeps, linked to the steps before
 * and after. The chain's head carries no move, only the board it starts from.
 */
public final class SearchNode {
    public int[] board = new int[36];
    public Move move;
    public HashSet<Integer> occupied = new HashSet<>();
    public SearchNode previous;
    public SearchNode next;

    /** Takes move as this step's move and slides its block on the board from its from square to its to square. */
    public void applyMove(Move move, Block block) {
        this.move = move;
        for (int square : BoardGeometry.occupiedSquares(block, move.getFromSquare())) {
            board[square] = 0;
        }
        for (int square : BoardGeometry.occupiedSquares(block, move.getToSquare())) {
            board[square] = block.getId();
        }
    }

    /** Plays this step's move on the board (as copied from the step before) and records the squares it sweeps. */
    public void updateOccupied(HashMap blocksById) {
        Block block = (Block) blocksById.get(move.getBlockId());
        applyMove(move, block);
        occupied = new HashSet<>(BoardGeometry.pathSquares(move, block));
    }

    /** How many steps follow this one. */
    public int size() {
        int size = 0;
        for (SearchNode step = next; step != null; step = step.next) {
            size++;
        }
        return size;
    }
}
