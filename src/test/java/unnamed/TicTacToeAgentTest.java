package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.selrivio.tictactoe.model.BoardType;
import com.selrivio.tictactoe.model.Player;

import org.junit.Test;

public class TicTacToeAgentTest {
    private static final Player X = Player.PLAYER_ONE;
    private static final Player O = Player.PLAYER_TWO;
    private static final Player E = Player.NONE;

    // The computer plays O, with every chance that could make it blunder or miss set to 0.
    private static TicTacToeAgent agent(int winLength, BoardType boardType) {
        return new TicTacToeAgent(O, winLength, boardType, 0, 0, 0, false, 0, 0, 0, 0, 0);
    }

    @Test
    public void winnerAtFindsTheCellThatCompletesALine() {
        Player[][] small = {
                {X, E, X},
                {E, O, E},
                {O, E, E}};
        assertEquals(X, TicTacToeAgent.winnerAt(small, 0, 1, 3));
        assertEquals(O, TicTacToeAgent.winnerAt(small, 0, 2, 3));
        assertEquals(E, TicTacToeAgent.winnerAt(small, 1, 0, 3));

        // 5x5, align 4: three O on the diagonal win only with the fourth cell.
        Player[][] big = new Player[5][5];
        for (Player[] row : big) {
            java.util.Arrays.fill(row, E);
        }
        big[1][1] = O;
        big[2][2] = O;
        big[3][3] = O;
        assertEquals(O, TicTacToeAgent.winnerAt(big, 0, 0, 4));
        assertEquals(O, TicTacToeAgent.winnerAt(big, 4, 4, 4));
        assertEquals(E, TicTacToeAgent.winnerAt(big, 3, 2, 4));
    }

    @Test
    public void chooseMoveTakesItsWinBeforeBlocking() {
        Player[][] board = {
                {O, O, E},
                {X, X, E},
                {X, E, E}};
        assertArrayEquals(new int[]{0, 2}, agent(3, BoardType.THREE_X_THREE).chooseMove(board));
    }

    @Test
    public void chooseMoveBlocksTheOpponentsWin() {
        Player[][] small = {
                {X, X, E},
                {E, O, E},
                {E, E, E}};
        assertArrayEquals(new int[]{0, 2}, agent(3, BoardType.THREE_X_THREE).chooseMove(small));

        // 5x5, align 4 goes through the long-line rules.
        Player[][] big = new Player[5][5];
        for (Player[] row : big) {
            java.util.Arrays.fill(row, E);
        }
        big[2][0] = X;
        big[2][1] = X;
        big[2][2] = X;
        big[3][3] = O;
        big[4][4] = O;
        big[0][4] = O;
        int[] move = agent(4, BoardType.FIVE_X_FIVE).chooseMove(big);
        assertArrayEquals(new int[]{2, 3}, move);
    }
}
