package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.selrivio.tictactoe.model.GameVariant;
import com.selrivio.tictactoe.model.Player;

import java.util.Arrays;

import org.junit.Test;

public class TicTacToeAgentTest {
    private static final Player X = Player.PLAYER_ONE;
    private static final Player O = Player.PLAYER_TWO;
    private static final Player E = Player.NONE;
    private static final GameVariant SMALL = GameVariant.THREE_X_THREE_ALIGN_THREE;
    private static final GameVariant BIG = GameVariant.FIVE_X_FIVE_ALIGN_FOUR;

    // The computer plays O on the variant's board, with every chance to blunder or miss set to 0.
    private static TicTacToeAgent agent(GameVariant variant) {
        return new TicTacToeAgent(O, variant.alignType().alignLength(), variant.boardType(),
                0, 0, 0, false, 0, 0, 0, 0, 0);
    }

    private static Player[][] emptyBoard(GameVariant variant) {
        Player[][] board = new Player[variant.boardType().rows()][variant.boardType().cols()];
        for (Player[] row : board) {
            Arrays.fill(row, E);
        }
        return board;
    }

    @Test
    public void winnerAtFindsTheCellThatCompletesALine() {
        Player[][] small = {
                {X, E, X},
                {E, O, E},
                {O, E, E}};
        int three = SMALL.alignType().alignLength();
        assertEquals(X, TicTacToeAgent.winnerAt(small, 0, 1, three));
        assertEquals(O, TicTacToeAgent.winnerAt(small, 0, 2, three));
        assertEquals(E, TicTacToeAgent.winnerAt(small, 1, 0, three));

        // Three O on the diagonal of 5x5 win only with a fourth at either end.
        Player[][] big = emptyBoard(BIG);
        big[1][1] = O;
        big[2][2] = O;
        big[3][3] = O;
        int four = BIG.alignType().alignLength();
        assertEquals(O, TicTacToeAgent.winnerAt(big, 0, 0, four));
        assertEquals(O, TicTacToeAgent.winnerAt(big, 4, 4, four));
        assertEquals(E, TicTacToeAgent.winnerAt(big, 3, 2, four));
    }

    @Test
    public void chooseMoveTakesItsWinBeforeBlocking() {
        Player[][] board = {
                {O, O, E},
                {X, X, E},
                {X, E, E}};
        assertArrayEquals(new int[]{0, 2}, agent(SMALL).chooseMove(board));
    }

    @Test
    public void chooseMoveBlocksTheOpponentsWin() {
        Player[][] small = {
                {X, X, E},
                {E, O, E},
                {E, E, E}};
        assertArrayEquals(new int[]{0, 2}, agent(SMALL).chooseMove(small));

        // Align 4 goes through the long-line rules.
        Player[][] big = emptyBoard(BIG);
        big[2][0] = X;
        big[2][1] = X;
        big[2][2] = X;
        big[3][3] = O;
        big[4][4] = O;
        big[0][4] = O;
        assertArrayEquals(new int[]{2, 3}, agent(BIG).chooseMove(big));
    }
}
