package unnamed;

import com.selrivio.tictactoe.model.unblockit.Block;
import com.selrivio.tictactoe.model.unblockit.BlockSize;
import com.selrivio.tictactoe.model.unblockit.DirectionType;
import com.selrivio.tictactoe.model.unblockit.Move;

import java.util.ArrayList;

/**
 * Squares of the UnblockIt board (6 by 6, row by row: square = row*6 + col) that a block covers.
 * A horizontal block goes on along its row, any other down its column.
 */
public final class BoardGeometry {
    private BoardGeometry() {
    }

    /** The squares the block covers with its first cell at square. */
    public static ArrayList<Integer> occupiedSquares(Block block, int square) {
        BlockSize size = block.getBlockSize();
        int step = size.directionType() == DirectionType.Horizontal ? 1 : 6;
        ArrayList<Integer> squares = new ArrayList<>();
        for (int i = 0; i < size.blockLength(); i++) {
            squares.add(square + i * step);
        }
        return squares;
    }

    /** Every square the block covers on its way from the move's from square to its to square. */
    public static ArrayList<Integer> pathSquares(Move move, Block block) {
        BlockSize size = block.getBlockSize();
        int step = size.directionType() == DirectionType.Horizontal ? 1 : 6;
        int first = Math.min(move.getFromSquare(), move.getToSquare());
        int last = Math.max(move.getFromSquare(), move.getToSquare()) + (size.blockLength() - 1) * step;
        ArrayList<Integer> squares = new ArrayList<>();
        for (int square = first; square <= last; square += step) {
            squares.add(square);
        }
        return squares;
    }
}
