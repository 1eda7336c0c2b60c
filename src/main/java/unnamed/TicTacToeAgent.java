/*
 * Picks the next move for one player on a square board where winLength equal markers in a row,
 * column or diagonal win, and returns it as {row, col}. chooseMove is the entry point and chooses
 * a path by simpleMode, by whether the board is empty and by whether winLength is below 4. Those
 * paths draw on winnerAt for immediate wins and blocks, findThreatMove and findDefensiveMove for
 * near-wins, filterSafeMoves and TicTacToeUtils scores for quiet moves, and minimaxScore with
 * patternScore for search. The search marks the board it is given and clears every cell again
 * before returning. blunderStreak and episodeActive carry a blunder episode from one call to the
 * next.
 */
package unnamed;

import android.util.Pair;

import com.selrivio.tictactoe.model.BoardType;
import com.selrivio.tictactoe.model.Level;
import com.selrivio.tictactoe.model.Player;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Each instance plays for one player with fixed settings. blunderStreak and episodeActive are the
 * only fields that change, and only chooseMove's three-in-a-row branch writes them.
 */
public final class TicTacToeAgent {
    /**
     * Row and column steps for four axes: horizontal, vertical, down-right and down-left.
     * filterSafeMoves walks each axis both ways, so the opposite directions are not listed.
     */
    public static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
    /**
     * Extra blunder moves the current episode still owes. The three-in-a-row branch of chooseMove
     * reads it, counts it down and resets it, so it carries over between calls.
     */
    public int blunderStreak;
    /**
     * While blunderStreak is above 0, this flag is passed back into the next BlunderDecision, so a
     * continuing episode keeps the setting of its first move.
     */
    public boolean episodeActive;
    public final Player ownPlayer;
    /**
     * Number of equal markers in a line that wins. Below 4, chooseMove runs its blunder and
     * minimax branch; from 4 up, it runs the rule-based branch.
     */
    public final int winLength;
    public final BoardType boardType;
    /**
     * Percent chance that a three-in-a-row move starts a blunder; null takes the Level value. When
     * set, it also decides the empty-board opening, where 39 or more plays like LEVEL_1.
     */
    public final Integer blunderChance;
    /**
     * Percent chance that a new blunder is hard: such a blunder may skip the block of an opponent
     * win and may pick moves the search scores as lost. Null takes the Level value.
     */
    public final Integer hardBlunderChance;
    /**
     * Percent chance that a new blunder spans two moves. It is rolled only when there is no
     * opponent win to block, and null takes the Level value.
     */
    public final Integer episodeDepthTwoChance;
    /**
     * When true, chooseMove uses only the filtered most-open-line pick and skips the search,
     * threat and blunder logic.
     */
    public final boolean simpleMode;
    /**
     * Percent chance that a detected threat is left unanswered, for winLength 4 or more and
     * outside the opening phase. Null takes the Level value for the board type.
     */
    public final Integer missChance;
    /**
     * Percent chance, with no threat and winLength 4 or more, that the agent plays its own threat
     * or a minimax pick. Null takes the Level value.
     */
    public final Integer attackChance;
    /**
     * Own-marker count below which the agent is in the opening phase. In that phase threats are
     * always answered and quiet moves are ranked by scoreLine. Null takes the Level value.
     */
    public final Integer defensiveMoves;
    /**
     * Percent chance that a found winning move is skipped; null counts as 0.
     */
    public final Integer perfectPlayPercent;

    // defaultsMask marks the optional arguments that fall back to their defaults
    public TicTacToeAgent(final Player ownPlayer, final int winLength, final BoardType boardType, final Integer blunderChance,
                          final Integer hardBlunderChance, final Integer episodeDepthTwoChance, final boolean simpleMode,
                          final Integer missChance, final Integer attackChance, final Integer defensiveMoves,
                          final Integer perfectPlayPercent, final int defaultsMask) {
        this.ownPlayer = ownPlayer;
        this.winLength = winLength;
        this.boardType = boardType;
        // Example: defaultsMask 0x88 sets bits 0x08 and 0x80, so blunderChance and missChance
        // become null and later fall back to Level values, while every other argument is kept.
        // Bits 0x01 to 0x04 are not read.
        this.blunderChance = (defaultsMask & 8) != 0 ? null : blunderChance;
        this.hardBlunderChance = (defaultsMask & 0x10) != 0 ? null : hardBlunderChance;
        this.episodeDepthTwoChance = (defaultsMask & 0x20) != 0 ? null : episodeDepthTwoChance;
        // A masked simpleMode becomes false rather than null, because the field is a primitive
        // boolean.
        this.simpleMode = (defaultsMask & 0x40) != 0 ? false : simpleMode;
        this.missChance = (defaultsMask & 0x80) != 0 ? null : missChance;
        this.attackChance = (defaultsMask & 0x100) != 0 ? null : attackChance;
        this.defensiveMoves = (defaultsMask & 0x200) != 0 ? null : defensiveMoves;
        this.perfectPlayPercent = (defaultsMask & 0x400) != 0 ? null : perfectPlayPercent;
    }

    /**
     * Returns the player whose run would reach target through (row, col), or Player.NONE. It
     * checks the horizontal, vertical, diagonal and anti-diagonal axes in that order and returns
     * on the first hit. The cell itself is never read and counts as one member of the run, so the
     * result tells what a marker placed there would complete. On each axis the run on one side is
     * counted first, then extended across the cell when the other side holds the same marker. Both
     * dimensions are taken from board.length, so the board is treated as square.
     */
    public static Player winnerAt(final Player[][] board, final int row, final int col, final int target) {
        final Player empty = Player.NONE;
        final int boardRows = board.length;
        final int boardCols = board.length;

        // Horizontal
        Player pivot = empty;
        // run starts at 1 for the cell itself. pivot is the marker of the left neighbour, or NONE
        // at the edge, and an empty pivot skips the count.
        int run = 1;
        if (col - 1 >= 0) {
            pivot = board[row][col - 1];
        }
        // The loop stops at the first different cell or once run reaches target, so run can never
        // pass target.
        for (int k = col - 1; pivot != empty && run < target && k >= 0; k--) {
            if (board[row][k] == pivot) {
                run++;
            }
            else {
                break;
            }
        }
        if (run == target) {
            return pivot;
        }
        // If the right neighbour holds the same marker as the left run, pivot and run are kept so
        // both sides add up. Example with target 3 on X _ X with the cell in the middle: the left
        // side counts 2, the right side adds the third, and X is returned. A different right
        // neighbour restarts the count at 1 for that side alone.
        if (col + 1 < boardCols && board[row][col + 1] != pivot) {
            pivot = board[row][col + 1];
            run = 1;
        }
        for (int k = col + 1; pivot != empty && run < target && k < boardCols; k++) {
            if (board[row][k] == pivot) {
                run++;
            }
            else {
                break;
            }
        }
        if (run == target) {
            return pivot;
        }

        // Vertical
        pivot = empty;
        // Each axis restarts from NONE and 1, so counts from the previous axis never carry over.
        run = 1;
        if (row - 1 >= 0) {
            pivot = board[row - 1][col];
        }
        for (int k = row - 1; pivot != empty && run < target && k >= 0; k--) {
            if (board[k][col] == pivot) {
                run++;
            }
            else {
                break;
            }
        }
        if (run == target) {
            return pivot;
        }
        // Same rule vertically: a matching lower neighbour continues the upper count, and any
        // other marker starts a fresh count below.
        if (row + 1 < boardRows && board[row + 1][col] != pivot) {
            pivot = board[row + 1][col];
            run = 1;
        }
        for (int k = row + 1; pivot != empty && run < target && k < boardRows; k++) {
            if (board[k][col] == pivot) {
                run++;
            }
            else {
                break;
            }
        }
        if (run == target) {
            return pivot;
        }

        // Diagonal
        pivot = empty;
        run = 1;
        // Here i walks columns and j walks rows, so cells are read as board[j][i].
        if (col - 1 >= 0 && row - 1 >= 0) {
            pivot = board[row - 1][col - 1];
        }
        for (int i = col - 1, j = row - 1; pivot != empty && run < target && i >= 0 && j >= 0; i--, j--) {
            if (board[j][i] == pivot) {
                run++;
            }
            else {
                break;
            }
        }
        if (run == target) {
            return pivot;
        }
        if (col + 1 < boardCols && row + 1 < boardRows && board[row + 1][col + 1] != pivot) {
            pivot = board[row + 1][col + 1];
            run = 1;
        }
        for (int i = col + 1, j = row + 1; pivot != empty && run < target && i < boardCols && j < boardRows; i++, j++) {
            if (board[j][i] == pivot) {
                run++;
            }
            else {
                break;
            }
        }
        if (run == target) {
            return pivot;
        }

        // Anti-Diagonal
        pivot = empty;
        run = 1;
        // The anti-diagonal pairs up-right with down-left. As on the other axes, the second side
        // joins the first only when its first cell holds the same marker.
        if (col + 1 < boardCols && row - 1 >= 0) {
            pivot = board[row - 1][col + 1];
        }
        for (int i = col + 1, j = row - 1; pivot != empty && run < target && i < boardCols && j >= 0; i++, j--) {
            if (board[j][i] == pivot) {
                run++;
            }
            else {
                break;
            }
        }
        if (run == target) {
            return pivot;
        }
        if (col - 1 >= 0 && row + 1 < boardRows && board[row + 1][col - 1] != pivot) {
            pivot = board[row + 1][col - 1];
            run = 1;
        }
        for (int i = col - 1, j = row + 1; pivot != empty && run < target && i >= 0 && j < boardRows; i--, j++) {
            if (board[j][i] == pivot) {
                run++;
            }
            else {
                break;
            }
        }
        if (run == target) {
            return pivot;
        }

        // No axis reached target on either side, alone or joined.
        return empty;
    }

    /**
     * Lists every NONE cell as a Pair of boxed row and column, in row-major order. Row lengths
     * come from each row, so this method does not need a square board. Callers use it as the
     * fallback when no empty cell touches a marker.
     */
    public static ArrayList emptyCells(final Player[][] board) {
        final ArrayList cells = new ArrayList<>();
        final int rows = board.length;
        for (int row = 0; row < rows; row++) {
            final int cols = board[row].length;
            for (int col = 0; col < cols; col++) {
                if (board[row][col] == Player.NONE) {
                    cells.add(new Pair(Integer.valueOf(row), Integer.valueOf(col)));
                }
            }
        }
        return cells;
    }

    /**
     * Returns the first move of the list as {row, col}. When the list is empty it uses the first
     * empty cell of the board instead, and it returns null only when the board has no empty cell
     * either.
     */
    public static int[] pickFirstMove(final Player[][] board, ArrayList moves) {
        if (moves.isEmpty()) {
            // The reassignment is local, so the caller's list is left as it was.
            moves = emptyCells(board);
        }
        if (moves.isEmpty()) {
            return null;
        }
        final Pair first = (Pair) moves.get(0);
        return new int[]{((Number) first.first).intValue(), ((Number) first.second).intValue()};
    }

    /**
     * Returns the first candidate where a marker of player would, on some axis, form a run
     * reaching threatLength that comes out OPEN. It also returns a candidate that gives at least
     * two axes a run of that length open at one end only. It returns null when no candidate
     * qualifies. The candidate counts as one member of the run and is not read itself, so callers
     * pass empty cells.
     */
    public static int[] findThreatMove(final int threatLength, final Player player, final ArrayList candidateMoves,
                                       final Player[][] board) {
        final int rows = board.length;
        // Columns are also taken from board.length, so the board is treated as square.
        final int cols = board.length;

        // Candidates are tried in list order and the first hit returns. For lists from
        // neighbouringEmptyCells, the pick therefore follows HashSet iteration order.
        for (final Object candidate : candidateMoves) {
            final Pair move = (Pair) candidate;
            final int row = ((Number) move.first).intValue();
            final int col = ((Number) move.second).intValue();
            final LineState oneSideOpen = LineState.ONE_SIDE_OPEN_ALIGN;
            final LineState open = LineState.OPEN;

            // Horizontal: count to the left, then continue the same count to the right
            int left = col - 1;
            int horizontalLength = 1;
            LineState horizontalState;
            // Walks left over player's markers while fewer than threatLength are counted. The cell
            // just past the run decides the left end: the edge or any marker gives
            // ONE_SIDE_OPEN_ALIGN, and an empty cell gives OPEN. Once the cap is reached, a
            // further own marker counts as blocking.
            while (true) {
                if (horizontalLength <= threatLength) {
                    if (horizontalLength < threatLength && left >= 0 && board[row][left] == player) {
                        horizontalLength++;
                        left--;
                        continue;
                    }
                    if (left < 0 || board[row][left] != Player.NONE) {
                        horizontalState = oneSideOpen;
                        break;
                    }
                }
                horizontalState = open;
                break;
            }
            int right = col + 1;
            // Continues the same count to the right until it reaches threatLength or meets a cell
            // that is off the board or not player's. The left state is then combined through
            // extend with whether the cell after the run is empty.
            while (horizontalLength <= threatLength) {
                if (horizontalLength >= threatLength || right >= cols || board[row][right] != player) {
                    horizontalState = horizontalState.extend(right < cols && board[row][right] == Player.NONE);
                    break;
                }
                horizontalLength++;
                right++;
            }
            // Example with threatLength 3 and player X on _ X c X _: the left walk counts 2 and
            // finds an empty cell, and the right walk reaches 3 and checks the next cell. If the
            // combined state is OPEN, c is returned at once.
            if (horizontalLength == threatLength && horizontalState == open) {
                return new int[]{row, col};
            }

            // Vertical
            int up = row - 1;
            int verticalLength = 1;
            LineState verticalState;
            while (true) {
                if (verticalLength <= threatLength) {
                    if (verticalLength < threatLength && up >= 0 && board[up][col] == player) {
                        verticalLength++;
                        up--;
                        continue;
                    }
                    if (up < 0 || board[up][col] != Player.NONE) {
                        verticalState = oneSideOpen;
                        break;
                    }
                }
                verticalState = open;
                break;
            }
            int down = row + 1;
            while (verticalLength <= threatLength) {
                if (verticalLength >= threatLength || down >= rows || board[down][col] != player) {
                    verticalState = verticalState.extend(down < rows && board[down][col] == Player.NONE);
                    break;
                }
                verticalLength++;
                down++;
            }
            if (verticalLength == threatLength && verticalState == open) {
                return new int[]{row, col};
            }

            // Diagonal
            int nwRow = row - 1;
            int nwCol = col - 1;
            int diagonalLength = 1;
            LineState diagonalState;
            while (true) {
                if (diagonalLength <= threatLength) {
                    // The diagonal and anti-diagonal use the same two-walk scheme, with row and
                    // column stepping together and each bounds check done before the board is
                    // read.
                    if (diagonalLength < threatLength && nwCol >= 0 && nwRow >= 0 && board[nwRow][nwCol] == player) {
                        diagonalLength++;
                        nwCol--;
                        nwRow--;
                        continue;
                    }
                    if (nwCol < 0 || nwRow < 0 || board[nwRow][nwCol] != Player.NONE) {
                        diagonalState = oneSideOpen;
                        break;
                    }
                }
                diagonalState = open;
                break;
            }
            int seRow = row + 1;
            int seCol = col + 1;
            while (diagonalLength <= threatLength) {
                if (diagonalLength >= threatLength || seCol >= cols || seRow >= rows || board[seRow][seCol] != player) {
                    diagonalState = diagonalState.extend(seCol < cols && seRow < rows && board[seRow][seCol] == Player.NONE);
                    break;
                }
                diagonalLength++;
                seCol++;
                seRow++;
            }
            if (diagonalLength == threatLength && diagonalState == open) {
                return new int[]{row, col};
            }

            // Anti-Diagonal
            int neRow = row - 1;
            int neCol = col + 1;
            int antiDiagonalLength = 1;
            LineState antiDiagonalState;
            while (true) {
                if (antiDiagonalLength <= threatLength) {
                    if (antiDiagonalLength < threatLength && neCol < cols && neRow >= 0 && board[neRow][neCol] == player) {
                        antiDiagonalLength++;
                        neCol++;
                        neRow--;
                        continue;
                    }
                    if (neCol >= cols || neRow < 0 || board[neRow][neCol] != Player.NONE) {
                        antiDiagonalState = oneSideOpen;
                        break;
                    }
                }
                antiDiagonalState = open;
                break;
            }
            int swRow = row + 1;
            int swCol = col - 1;
            while (antiDiagonalLength <= threatLength) {
                if (antiDiagonalLength >= threatLength || swCol < 0 || swRow >= rows || board[swRow][swCol] != player) {
                    antiDiagonalState = antiDiagonalState.extend(swCol >= 0 && swRow < rows && board[swRow][swCol] == Player.NONE);
                    break;
                }
                antiDiagonalLength++;
                swCol--;
                swRow++;
            }
            if (antiDiagonalLength == threatLength && antiDiagonalState == open) {
                return new int[]{row, col};
            }

            // Two or more half-open lines of full length through the same cell
            final boolean horizontalHalfOpen = horizontalLength == threatLength && horizontalState == oneSideOpen;
            final boolean verticalHalfOpen = verticalLength == threatLength && verticalState == oneSideOpen;
            final boolean diagonalHalfOpen = diagonalLength == threatLength && diagonalState == oneSideOpen;
            final boolean antiDiagonalHalfOpen = antiDiagonalLength == threatLength && antiDiagonalState == oneSideOpen;
            // The four-way expression is true exactly when at least two of the four flags are
            // true. For example, a horizontal and a diagonal run, each open at one end only, make
            // the cell a hit.
            final boolean doubleWeakThreat = horizontalHalfOpen && (verticalHalfOpen || diagonalHalfOpen || antiDiagonalHalfOpen)
                    || verticalHalfOpen && (horizontalHalfOpen || diagonalHalfOpen || antiDiagonalHalfOpen)
                    || diagonalHalfOpen && (horizontalHalfOpen || verticalHalfOpen || antiDiagonalHalfOpen)
                    || antiDiagonalHalfOpen && (horizontalHalfOpen || verticalHalfOpen || diagonalHalfOpen);

            if (doubleWeakThreat) {
                return new int[]{row, col};
            }
        }

        // No candidate gave an open run or two half-open runs on any axis.
        return null;
    }

    /**
     * Returns a cell that, played by ownPlayer, leaves the opponent no threat cell of length
     * winLength-1 among the empty neighbours of the resulting board. It returns null when the
     * opponent has no such threat among candidateMoves, or when no single candidate removes every
     * threat. With winLength 5, the critical length is 4.
     */
    public final int[] findDefensiveMove(final Player[][] board, final ArrayList candidateMoves) {
        final Player active = this.ownPlayer;
        final Player inactive = active.opponentPlayer();
        final int criticalLength = winLength - 1;

        // When the opponent has no threat among candidateMoves, the trial loop is skipped
        // entirely.
        if (findThreatMove(criticalLength, inactive, candidateMoves, board) != null) {
            for (final Object candidate : candidateMoves) {
                final Pair move = (Pair) candidate;
                final int row = ((Number) move.first).intValue();
                final int col = ((Number) move.second).intValue();
                // Occupied candidates are skipped, so only legal moves are tried.
                if (board[row][col] != Player.NONE) {
                    continue;
                }
                // Each empty candidate is tried as ownPlayer's move, and the cell is cleared
                // before the result is used, so the caller's board comes back unchanged.
                board[row][col] = active;
                // The recheck uses a fresh neighbour list of the changed board, so cells opened up
                // by the trial move are tested as well.
                final boolean opponentThreatRemains = findThreatMove(criticalLength, inactive, neighbouringEmptyCells(board), board) != null;
                board[row][col] = Player.NONE;
                if (!opponentThreatRemains) {
                    return new int[]{row, col};
                }
            }
        }

        // Either the opponent had no threat, or every candidate left at least one threat standing.
        return null;
    }

    /**
     * Returns {row, col} for ownPlayer. It returns null when the board is full or when the
     * three-in-a-row search has no empty candidate. Its default board-type branch also returns
     * null after calling Fail.unexpectedCase. Percent rolls come from the override fields, or from
     * the Level when a field is null. The board is marked during trials and cleared after each
     * one.
     */
    public final int[] chooseMove(final Player[][] board) {
        // bestMoves and engineEvaluations are filled only by the three-in-a-row minimax search
        // further down.
        final ArrayList bestMoves = new ArrayList<>();
        final ArrayList engineEvaluations = new ArrayList<>();

        final int rows = board.length;
        // Columns are also taken from board.length, as in the other methods.
        final int cols = board.length;

        // This scan only checks that at least one empty cell exists. The first empty cell found
        // enters the body, every path inside returns, and r and c are not used further. A full
        // board skips to the final null.
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                if (board[r][c] == Player.NONE) {
                    // Simple mode: pick among filtered neighbour cells by open-line score, with no
                    // search, threats or blunders.
                    if (simpleMode) {
                        final int rows1 = board.length;
                        final int cols1 = board.length;
                        // Only the existence of some occupied cell matters here. The first one
                        // found leads straight to a return, and an empty board falls through to a
                        // random cell at the end.
                        for (int row = 0; row < rows1; row++) {
                            for (int col = 0; col < cols1; col++) {
                                if (board[row][col] != Player.NONE) {

                                    ArrayList safeCandidates = neighbouringEmptyCells(board);
                                    if (safeCandidates.isEmpty()) {
                                        // Falls back to every empty cell when no empty cell
                                        // touches a marker. Because the outer scan found an empty
                                        // cell, safeCandidates is non-empty from here on, which
                                        // the random get below relies on.
                                        safeCandidates = emptyCells(board);
                                    }

                                    ArrayList candidateMoves = new ArrayList<>();
                                    for (final Object o : safeCandidates) {
                                        final Pair cell = (Pair) o;
                                        // Drops cells where winnerAt reports a completed line for
                                        // either player.
                                        if (winnerAt(board, ((Number) cell.first).intValue(), ((Number) cell.second).intValue(), winLength) == Player.NONE) {
                                            candidateMoves.add(o);
                                        }
                                    }

                                    final ArrayList preScreened = new ArrayList<>();
                                    for (final Object o : candidateMoves) {
                                        final Pair cell = (Pair) o;
                                        // Drops cells that would complete a run of winLength-1 for
                                        // ownPlayer.
                                        if (winnerAt(board, ((Number) cell.first).intValue(), ((Number) cell.second).intValue(), winLength - 1) != ownPlayer) {
                                            preScreened.add(o);
                                        }
                                    }
                                    // Each filter is applied only when it leaves at least one
                                    // cell. If every candidate fails the first filter,
                                    // candidateMoves ends empty and safeCandidates keeps the
                                    // unfiltered list.
                                    if (!preScreened.isEmpty()) {
                                        candidateMoves = preScreened;
                                    }
                                    if (!candidateMoves.isEmpty()) {
                                        safeCandidates = candidateMoves;
                                    }

                                    // Picks uniformly among the moves that findMostOpenLineMoves
                                    // returns. If it returns none, the pick is uniform among the
                                    // remaining candidates.
                                    final ArrayList bestSafeMoves = TicTacToeUtils.findMostOpenLineMoves(winLength, ownPlayer, safeCandidates, board);
                                    if (!bestSafeMoves.isEmpty()) {
                                        return (int[]) bestSafeMoves.get(new Random().nextInt(bestSafeMoves.size()));
                                    }
                                    final Pair randomCell = (Pair) safeCandidates.get(new Random().nextInt(safeCandidates.size()));
                                    return new int[]{((Number) randomCell.first).intValue(), ((Number) randomCell.second).intValue()};
                                }
                            }
                        }
                        // Reached only on an empty board, where any cell is legal. Both
                        // coordinates use board.length as the bound.
                        return new int[]{new Random().nextInt(board.length), new Random().nextInt(board.length)};
                    }

                    // currentLevel supplies the Level whenever an override field is null. isLevel1
                    // below treats a set blunderChance of 39 or more like LEVEL_1 and otherwise
                    // compares the Level itself. It affects only the empty-board opening.
                    final LazyValue currentLevel = new LazyValue(new SharedLambda(29));

                    // Decide whether the opening move on an empty board is random or central
                    final boolean isLevel1 = blunderChance != null
                            ? blunderChance.intValue() >= 39
                            : (Level) currentLevel.getValue() == Level.LEVEL_1;

                    final int rows1 = board.length;
                    final int cols1 = board.length;
                    for (int row = 0; row < rows1; row++) {
                        for (int col = 0; col < cols1; col++) {
                            // This is the first occupied cell. From here the decision ignores row
                            // and col and always returns, so a board with any marker never reaches
                            // the opening switch.
                            if (board[row][col] != Player.NONE) {
                                // Only empty cells touching a marker are considered, in HashSet
                                // order. The list is empty when no empty cell has an occupied
                                // neighbour.
                                ArrayList candidateMoves = neighbouringEmptyCells(board);
                                int[] winningMove = null;
                                int[] blockingMove = null;
                                for (final Object o : candidateMoves) {
                                    final Pair candidate = (Pair) o;
                                    final int candidateRow = ((Number) candidate.first).intValue();
                                    final int candidateCol = ((Number) candidate.second).intValue();
                                    if (board[candidateRow][candidateCol] == Player.NONE) {
                                        final Player winner = winnerAt(board, candidateRow, candidateCol, winLength);
                                        if (winner == ownPlayer) {
                                            // The first winning cell is kept, while blockingMove
                                            // below is overwritten each time. blockingMove
                                            // therefore ends as the last opponent-winning cell in
                                            // list order.
                                            if (winningMove == null) {
                                                winningMove = new int[]{candidateRow, candidateCol};
                                            }
                                        }
                                        else if (winner == ownPlayer.opponentPlayer()) {
                                            blockingMove = new int[]{candidateRow, candidateCol};
                                        }
                                    }
                                }
                                if (winningMove != null) {
                                    // A null perfectPlayPercent counts as 0, so the win is always
                                    // played. With perfectPlayPercent 30, a roll below 30 skips
                                    // the win and the decision goes on with the other candidates.
                                    final int perfectChance = perfectPlayPercent != null ? perfectPlayPercent : 0;
                                    if (perfectChance <= 0 || RandomUtils.nextInt(100) >= perfectChance) {
                                        return winningMove;
                                    }

                                    // Skip the winning cells and continue with the remaining candidates
                                    final ArrayList fallbackCandidates = new ArrayList<>();
                                    // Keeps candidates that are occupied or would not complete a
                                    // line for ownPlayer, so every winning cell is removed, not
                                    // only the first.
                                    for (final Object o : candidateMoves) {
                                        final Pair candidate = (Pair) o;
                                        final int candidateRow = ((Number) candidate.first).intValue();
                                        final int candidateCol = ((Number) candidate.second).intValue();
                                        if (board[candidateRow][candidateCol] != Player.NONE
                                                || winnerAt(board, candidateRow, candidateCol, winLength) != ownPlayer) {
                                            fallbackCandidates.add(o);
                                        }
                                    }
                                    candidateMoves = new ArrayList<>(fallbackCandidates);

                                    // If nothing is left, or nothing left is empty, the skipped
                                    // win is played after all, so skipping never leaves the agent
                                    // without an empty cell to play.
                                    if (candidateMoves.isEmpty()) {
                                        return winningMove;
                                    }

                                    boolean hasEmptyCandidate = false;
                                    for (final Object o : candidateMoves) {
                                        final Pair candidate = (Pair) o;
                                        if (board[((Number) candidate.first).intValue()][((Number) candidate.second).intValue()] == Player.NONE) {
                                            hasEmptyCandidate = true;
                                            break;
                                        }
                                    }
                                    if (!hasEmptyCandidate) {
                                        return winningMove;
                                    }
                                }

                                // Boards with winLength 4 or more use this rule-based branch. It
                                // always returns, so they never reach the blunder logic below,
                                // which serves winLength below 4.
                                if (winLength >= 4) {
                                    // Each percentage comes from its override field when set.
                                    // Otherwise it comes from the Level: for this board type for
                                    // missPercent, and for this win length for attackPercent and
                                    // defensiveDepth.
                                    final int missPercent = missChance != null ? missChance : ((Level) currentLevel.getValue()).missChancePercent(boardType);
                                    final int attackPercent = attackChance != null ? attackChance : ((Level) currentLevel.getValue()).attackPercent(winLength);
                                    final int defensiveDepth = defensiveMoves != null ? defensiveMoves : ((Level) currentLevel.getValue()).defensiveMoves(winLength);
                                    // Computed before the rolls, so hasThreat covers both an
                                    // immediate opponent win and a winLength-1 opponent threat
                                    // that one move can neutralise.
                                    final int[] defensiveMove = findDefensiveMove(board, candidateMoves);
                                    final boolean hasThreat = blockingMove != null || defensiveMove != null;

                                    // Counts ownPlayer's markers. openingPhase holds while that
                                    // count is below defensiveDepth, for example 2 own markers
                                    // with defensiveDepth 3.
                                    int playerMoveCount = 0;
                                    for (final Player[] boardRow : board) {
                                        for (final Player boardCell : boardRow) {
                                            if (boardCell == ownPlayer) {
                                                playerMoveCount++;
                                            }
                                        }
                                    }
                                    final boolean openingPhase = playerMoveCount < defensiveDepth;

                                    final Random random = new Random();
                                    // With a threat, only the defend flag can be set: it comes
                                    // true on a roll below missPercent, and never in the opening
                                    // phase. Without a threat, only the attack flag can be set, on
                                    // a roll below attackPercent.
                                    final MoveDecision attackPlan = hasThreat
                                            ? new MoveDecision(!openingPhase && random.nextInt(100) < missPercent, false)
                                            : new MoveDecision(false, random.nextInt(100) < attackPercent);

                                    // When the defend flag is set, the threat is left unanswered
                                    // and the agent plays for itself. Otherwise it answers the
                                    // threat and returns the immediate block if there is one.
                                    if (hasThreat) {
                                        if (attackPlan.defend) {
                                            // Own threat cells of length winLength-1 come first,
                                            // then the first of the best winning moves among the
                                            // filtered candidates, then the first most-open
                                            // filtered move.
                                            final int[] forcedDefense = findThreatMove(winLength - 1, ownPlayer, candidateMoves, board);
                                            if (forcedDefense != null) {
                                                return forcedDefense;
                                            }

                                            // filterSafeMoves returns its input when it would drop
                                            // every cell, so this list is never emptier than
                                            // candidateMoves.
                                            final ArrayList safeCandidateMoves = filterSafeMoves(board, candidateMoves);
                                            final int[] safeWinningMove = (int[]) ListUtils.firstOrNull(TicTacToeUtils.findBestWinningMoves(winLength, ownPlayer, safeCandidateMoves, board));
                                            if (safeWinningMove != null) {
                                                return safeWinningMove;
                                            }

                                            final int[] safeBestMove = (int[]) ListUtils.firstOrNull(TicTacToeUtils.findMostOpenLineMoves(winLength, ownPlayer, safeCandidateMoves, board));
                                            if (safeBestMove != null) {
                                                return safeBestMove;
                                            }

                                            // pickFirstMove falls back to every empty cell when
                                            // the filtered list is empty.
                                            return pickFirstMove(board, safeCandidateMoves);
                                        }
                                        // hasThreat guarantees that one of the two is non-null
                                        // here, and the immediate block wins over the defensive
                                        // move.
                                        if (blockingMove == null) {
                                            return defensiveMove;
                                        }
                                        return blockingMove;
                                    }

                                    // Attack path: an own winLength-1 threat cell comes first.
                                    // Otherwise each empty candidate gets a full minimax search
                                    // and one of the best-scoring cells is picked at random.
                                    if (attackPlan.attack) {
                                        final int[] ownWinningMove = findThreatMove(winLength - 1, ownPlayer, candidateMoves, board);
                                        if (ownWinningMove != null) {
                                            return ownWinningMove;
                                        }

                                        final ArrayList ties = new ArrayList<>();
                                        int bestVal = Integer.MIN_VALUE;
                                        for (final Object o : candidateMoves) {
                                            final Pair candidate = (Pair) o;
                                            final int candidateRow = ((Number) candidate.first).intValue();
                                            final int candidateCol = ((Number) candidate.second).intValue();
                                            if (board[candidateRow][candidateCol] != Player.NONE) {
                                                continue;
                                            }
                                            board[candidateRow][candidateCol] = ownPlayer;
                                            // The marker is placed before the search and removed
                                            // right after, so the next candidate starts from the
                                            // input board. The search begins with the opponent to
                                            // move.
                                            final int candidateScore = minimaxScore(board, boardType.maxDepth(), Integer.MIN_VALUE, Integer.MAX_VALUE, false, neighbouringEmptyCells(board));
                                            board[candidateRow][candidateCol] = Player.NONE;
                                            // ties.isEmpty() lets the first empty candidate in
                                            // even when its score equals Integer.MIN_VALUE.
                                            if (candidateScore > bestVal || ties.isEmpty()) {
                                                ties.clear();
                                                ties.add(new int[]{candidateRow, candidateCol});
                                                bestVal = candidateScore;
                                            }
                                            else if (candidateScore == bestVal) {
                                                ties.add(new int[]{candidateRow, candidateCol});
                                            }
                                        }
                                        // When every candidate is occupied, ties stays empty and
                                        // control falls through to the quiet-move steps.
                                        final int[] move = ties.isEmpty() ? null : (int[]) ties.get(new Random().nextInt(ties.size()));
                                        if (move != null) {
                                            return move;
                                        }
                                    }

                                    // Quiet moves, used when there is no threat, no attack roll,
                                    // or the attack search found nothing.
                                    final ArrayList quietCandidates = filterSafeMoves(board, candidateMoves);
                                    final Player opponent = ownPlayer.opponentPlayer();

                                    if (openingPhase) {
                                        final int boardDimension = boardType.cols();
                                        final int minimumRunLength = Math.max(1, winLength - 3);
                                        // offensiveRun is winLength-3 with a floor of 1, raised to
                                        // at least 2 when the board side equals winLength. For
                                        // example, winLength 4 gives 2 on a 4x4 board and 1 on a
                                        // 6x6 board.
                                        final int offensiveRun = boardDimension - winLength + 1 == 1 ? Math.max(2, minimumRunLength) : minimumRunLength;

                                        final ArrayList topMoves = new ArrayList<>();
                                        // bestScore starts at 0, so only positive scores enter
                                        // topMoves. Equal scores keep list order, and the first is
                                        // returned rather than a random one.
                                        int bestScore = 0;
                                        for (final Object o : quietCandidates) {
                                            final Pair candidate = (Pair) o;
                                            final int candidateRow = ((Number) candidate.first).intValue();
                                            final int candidateCol = ((Number) candidate.second).intValue();
                                            if (board[candidateRow][candidateCol] == Player.NONE) {
                                                // scoreLine takes the opponent before ownPlayer
                                                // here, the reverse of the order used in
                                                // filterSafeMoves.
                                                final int score = TicTacToeUtils.scoreLine(board, opponent, ownPlayer, winLength, offensiveRun, candidateRow, candidateCol);
                                                if (score > bestScore) {
                                                    topMoves.clear();
                                                    topMoves.add(new int[]{candidateRow, candidateCol});
                                                    bestScore = score;
                                                }
                                                else if (score == bestScore && score > 0) {
                                                    topMoves.add(new int[]{candidateRow, candidateCol});
                                                }
                                            }
                                        }
                                        final int[] offensiveMove = (int[]) ListUtils.firstOrNull(topMoves);
                                        if (offensiveMove != null) {
                                            return offensiveMove;
                                        }
                                    }

                                    final ArrayList nonThreateningMoves = new ArrayList<>();
                                    for (final Object o : quietCandidates) {
                                        final Pair candidate = (Pair) o;
                                        // With a run argument of 1, a cell with any non-zero
                                        // scoreLine result is left out, as long as at least one
                                        // other cell remains.
                                        final int threatScore = TicTacToeUtils.scoreLine(board, opponent, this.ownPlayer, this.winLength, 1,
                                                ((Number) candidate.first).intValue(), ((Number) candidate.second).intValue());
                                        if (threatScore == 0) {
                                            nonThreateningMoves.add(o);
                                        }
                                    }

                                    // If every quiet candidate scores non-zero, all quiet
                                    // candidates are used. pickFirstMove follows, and it in turn
                                    // falls back to every empty cell.
                                    final int[] tieFallbackMove = (int[]) ListUtils.firstOrNull(TicTacToeUtils.findMostOpenLineMoves(winLength, ownPlayer,
                                            nonThreateningMoves.isEmpty() ? quietCandidates : nonThreateningMoves, board));
                                    if (tieFallbackMove != null) {
                                        return tieFallbackMove;
                                    }

                                    return pickFirstMove(board, quietCandidates);
                                }

                                // Three-in-a-row branch (winLength below 4). A blunder episode can
                                // span calls, so the streak and flag from the previous call are
                                // read first.
                                final int previousThreat = this.blunderStreak;
                                final boolean episodeActive = this.episodeActive;

                                // Each of the three percentages comes from its override field when
                                // set, otherwise from the Level.
                                final int normalBlunderPercent = blunderChance != null ? blunderChance : ((Level) currentLevel.getValue()).blunderChancePercent(boardType);
                                final int forcedBiasPercent = hardBlunderChance != null ? hardBlunderChance : ((Level) currentLevel.getValue()).hardBlunderPercent();
                                final int episodicBiasPercent = episodeDepthTwoChance != null ? episodeDepthTwoChance : ((Level) currentLevel.getValue()).blunderEpisodeDepthTwoPercent();

                                final BlunderDecision blunderChoice;
                                final Random random = new Random();
                                // An unfinished episode always blunders again. It passes the
                                // previous episode flag as both the second and third arguments and
                                // counts the streak down by one.
                                if (previousThreat > 0) {
                                    blunderChoice = new BlunderDecision(true, episodeActive, episodeActive, previousThreat - 1);
                                } else {
                                    // Otherwise a fresh roll below normalBlunderPercent starts a
                                    // blunder. In every construction here, the second and third
                                    // arguments of BlunderDecision are the same value.
                                    if (random.nextInt(100) >= normalBlunderPercent) {
                                        blunderChoice = new BlunderDecision(false, false, false, 0);
                                    } else {
                                        final boolean forcedBlunder = random.nextInt(100) < forcedBiasPercent;
                                        // A two-move episode is possible only when there is no
                                        // opponent win to block. Example: normalBlunderPercent 20
                                        // and a roll of 12 start a blunder; if the episodic roll
                                        // also hits, nextBlunderThreat is 2 and 1 is passed on, so
                                        // the next call blunders again with 0.
                                        final boolean twoMoveBlunder = blockingMove == null && random.nextInt(100) < episodicBiasPercent;
                                        final int nextBlunderThreat = twoMoveBlunder ? 2 : 1;
                                        blunderChoice = new BlunderDecision(true, forcedBlunder, forcedBlunder, nextBlunderThreat - 1);
                                    }
                                }

                                // State is saved before any return below, so it persists even when
                                // the move is an early block.
                                this.blunderStreak = blunderChoice.streak;
                                this.episodeActive = blunderChoice.episode;

                                final boolean blunder = blunderChoice.blunder;

                                // Without a blunder, always block the opponent's winning move
                                if (!blunder && blockingMove != null) {
                                    // Without a blunder, the block of an opponent win comes first.
                                    return blockingMove;
                                }

                                // opponentFallbackMove is a cell where ownPlayer, not the
                                // opponent, would form a threat of winLength-1.
                                final int[] opponentFallbackMove = findThreatMove(winLength - 1, ownPlayer, candidateMoves, board);
                                final boolean hardBlunder = blunderChoice.forced;

                                if (blunder) {
                                    // A blunder that is not hard still blocks an opponent win and
                                    // ends the episode by zeroing the streak. A hard blunder skips
                                    // the block.
                                    if (blockingMove != null && !hardBlunder) {
                                        this.blunderStreak = 0;
                                        return blockingMove;
                                    }
                                    // After that, a blunder tries an own threat cell, then a
                                    // random best winning move, then a random most-open move. Only
                                    // if all three come up empty does it use the weakened minimax
                                    // pick below.
                                    if (opponentFallbackMove != null) {
                                        return opponentFallbackMove;
                                    }
                                    final ArrayList winningMoves = TicTacToeUtils.findBestWinningMoves(winLength, ownPlayer, candidateMoves, board);
                                    if (!winningMoves.isEmpty()) {
                                        return (int[]) winningMoves.get(new Random().nextInt(winningMoves.size()));
                                    }
                                    final ArrayList bestSafeMoves = TicTacToeUtils.findMostOpenLineMoves(winLength, ownPlayer, candidateMoves, board);
                                    if (!bestSafeMoves.isEmpty()) {
                                        return (int[]) bestSafeMoves.get(new Random().nextInt(bestSafeMoves.size()));
                                    }
                                }
                                else if (opponentFallbackMove != null) {
                                    return opponentFallbackMove;
                                }

                                // Without a blunder, the order so far is block, then own threat,
                                // then a defensive move before the search.
                                if (!blunder) {
                                    final int[] defensiveMove = findDefensiveMove(board, candidateMoves);
                                    if (defensiveMove != null) {
                                        return defensiveMove;
                                    }
                                }

                                // Every empty candidate is scored by minimax with the opponent to
                                // move. Scores go to engineEvaluations for the blunder pick, and
                                // the best cells go to bestMoves.
                                int bestVal = Integer.MIN_VALUE;

                                for (final Object o : candidateMoves) {
                                    final Pair candidate = (Pair) o;
                                    final int candidateRow = ((Number) candidate.first).intValue();
                                    final int candidateCol = ((Number) candidate.second).intValue();
                                    if (board[candidateRow][candidateCol] != Player.NONE) {
                                        continue;
                                    }

                                    board[candidateRow][candidateCol] = ownPlayer;

                                    // The search's first level uses the neighbourhood of the board
                                    // with the trial marker already placed.
                                    final ArrayList candidateWorkingList = neighbouringEmptyCells(board);

                                    final int candidateScore = minimaxScore(board, boardType.maxDepth(), Integer.MIN_VALUE, Integer.MAX_VALUE, false, candidateWorkingList);

                                    engineEvaluations.add(new Pair(new int[]{candidateRow, candidateCol}, Integer.valueOf(candidateScore)));
                                    // bestMoves.isEmpty() admits the first empty candidate even
                                    // when it scores Integer.MIN_VALUE.
                                    if (candidateScore > bestVal || bestMoves.isEmpty()) {
                                        bestMoves.clear();
                                        bestMoves.add(new int[]{candidateRow, candidateCol});
                                        bestVal = candidateScore;
                                    }
                                    else if (candidateScore == bestVal) {
                                        bestMoves.add(new int[]{candidateRow, candidateCol});
                                    }

                                    // Cleared after each candidate so the next search starts from
                                    // the input board.
                                    board[candidateRow][candidateCol] = Player.NONE;
                                }

                                // Empty only when no candidate was an empty cell, for example when
                                // candidateMoves itself is empty.
                                if (bestMoves.isEmpty()) {
                                    return null;
                                }
                                if (blunder) {
                                    // Sort the sub-optimal moves and pick from the top half
                                    final ArrayList subOptimalMoves = new ArrayList<>();
                                    for (final Object o : engineEvaluations) {
                                        final int score = ((Number) ((Pair) o).second).intValue();
                                        // Keeps moves strictly worse than the best. A score of
                                        // -1000000 or less, the range minimax gives when it finds
                                        // an opponent win, is kept only for a hard blunder.
                                        if (score < bestVal && (hardBlunder || score > -1000000)) {
                                            subOptimalMoves.add(o);
                                        }
                                    }
                                    // The comparator compares right to left, so scores are sorted
                                    // highest first.
                                    final List sortedMoves = ListUtils.sortedWith(subOptimalMoves, (Comparator<Object>) (left, right) -> Integer.compare(
                                            ((Number) ((Pair) right).second).intValue(), ((Number) ((Pair) left).second).intValue()));

                                    if (!sortedMoves.isEmpty()) {
                                        // Picks at random from the better half, rounded up: 5
                                        // sub-optimal moves leave the top 3, and a single one
                                        // leaves itself.
                                        final List subSetSubOptimalMoves = ListUtils.take(sortedMoves, (sortedMoves.size() + 1) / 2);
                                        final Pair bestBlunder = (Pair) subSetSubOptimalMoves.get(new Random().nextInt(subSetSubOptimalMoves.size()));
                                        return (int[]) bestBlunder.first;
                                    }
                                }

                                // With no blunder, or with no sub-optimal move, a random cell
                                // among the best scores is played.
                                return (int[]) bestMoves.get(new Random().nextInt(bestMoves.size()));
                            }
                        }
                    }


                    // Empty-board opening. At level 1, RandomUtils with the side length as bound
                    // picks the coordinates. Otherwise the 3x3 and 5x5 boards take their centre
                    // cell and the other sizes draw from a block of central rows and columns.
                    switch (boardType) {
                        case THREE_X_THREE -> {
                            if (isLevel1) {
                                return new int[]{RandomUtils.nextInt(3), RandomUtils.nextInt(3)};
                            }
                            else {
                                return new int[]{1, 1};
                            }
                        }
                        case FOUR_X_FOUR -> {
                            if (isLevel1) {
                                return new int[]{RandomUtils.nextInt(4), RandomUtils.nextInt(4)};
                            }
                            else {
                                // nextInt(2)+1 gives 1 or 2 for each coordinate, which is the
                                // central 2x2 block of a 4x4 board.
                                return new int[]{new Random().nextInt(2) + 1, new Random().nextInt(2) + 1};
                            }
                        }
                        case FIVE_X_FIVE -> {
                            if (isLevel1) {
                                return new int[]{RandomUtils.nextInt(5), RandomUtils.nextInt(5)};
                            }
                            else {
                                return new int[]{2, 2};
                            }
                        }
                        case SIX_X_SIX -> {
                            if (isLevel1) {
                                return new int[]{RandomUtils.nextInt(6), RandomUtils.nextInt(6)};
                            }
                            else {
                                // nextInt(2)+2 gives 2 or 3, the central 2x2 block of a 6x6 board.
                                return new int[]{new Random().nextInt(2) + 2, new Random().nextInt(2) + 2};
                            }
                        }
                        case SEVEN_X_SEVEN -> {
                            if (isLevel1) {
                                return new int[]{RandomUtils.nextInt(7), RandomUtils.nextInt(7)};
                            }
                            else {
                                // nextInt(3)+2 gives 2, 3 or 4, the 3x3 block around centre cell 3
                                // of a 7x7 board.
                                return new int[]{new Random().nextInt(3) + 2, new Random().nextInt(3) + 2};
                            }
                        }
                        case EIGHT_X_EIGHT -> {
                            if (isLevel1) {
                                return new int[]{RandomUtils.nextInt(8), RandomUtils.nextInt(8)};
                            }
                            else {
                                return new int[]{new Random().nextInt(2) + 3, new Random().nextInt(2) + 3};
                            }
                        }
                        case NINE_X_NINE -> {
                            if (isLevel1) {
                                return new int[]{RandomUtils.nextInt(9), RandomUtils.nextInt(9)};
                            }
                            else {
                                return new int[]{new Random().nextInt(3) + 3, new Random().nextInt(3) + 3};
                            }
                        }
                        case TEN_X_TEN -> {
                            if (isLevel1) {
                                return new int[]{RandomUtils.nextInt(10), RandomUtils.nextInt(10)};
                            }
                            else {
                                // nextInt(3)+4 gives 4, 5 or 6 on a 10x10 board, the same range
                                // that the 11x11 case uses around its centre cell 5.
                                return new int[]{new Random().nextInt(3) + 4, new Random().nextInt(3) + 4};
                            }
                        }
                        case ELEVEN_X_ELEVEN -> {
                            if (isLevel1) {
                                return new int[]{RandomUtils.nextInt(11), RandomUtils.nextInt(11)};
                            }
                            else {
                                return new int[]{new Random().nextInt(3) + 4, new Random().nextInt(3) + 4};
                            }
                        }
                        default -> {
                            // Board types not listed above return null after this call.
                            Fail.unexpectedCase();
                            return null;
                        }
                    }
                }
            }
        }
        // Reached only when the outer scan found no empty cell.
        return null;
    }

    /**
     * Alpha-beta search scored from ownPlayer's side, where positive favours ownPlayer. At depth 0
     * it sums patternScore over the runs of every occupied cell. Above depth 0 it tries each empty
     * move for the side to move, scores an immediate win as 1000000 plus the remaining depth, and
     * recurses otherwise. Each move is cleared before the next one is tried.
     */
    public final int minimaxScore(final Player[][] board, final int depth, int alpha, int beta, final boolean maximizingPlayer,
                                  final ArrayList workingList) {
        final int currentWinLength = winLength;
        final Player active = this.ownPlayer;

        if (depth == 0) {
            // Both bounds come from board.length, so the static score assumes a square board.
            final int boardCols = board.length;
            final int boardRows = board.length;

            int heuristic = 0;
            for (int row = 0; row < boardRows; row++) {
                for (int col = 0; col < boardCols; col++) {
                    if (board[row][col] == Player.NONE) {
                        continue;
                    }

                    // A line is open at its start when the cell before the current one is free
                    LineState horizontalState = (col - 1) >= 0 && board[row][col - 1] == Player.NONE
                            ? LineState.OPEN : LineState.ONE_SIDE_OPEN_ALIGN;
                    LineState verticalState = (row - 1) >= 0 && board[row - 1][col] == Player.NONE
                            ? LineState.OPEN : LineState.ONE_SIDE_OPEN_ALIGN;
                    LineState diagonalDownState = (row - 1) >= 0 && (col - 1) >= 0 && board[row - 1][col - 1] == Player.NONE
                            ? LineState.OPEN : LineState.ONE_SIDE_OPEN_ALIGN;
                    // For the up-right direction, the cell before is one row down and one column
                    // left.
                    LineState diagonalUpState = (row + 1) < boardRows && (col - 1) >= 0 && board[row + 1][col - 1] == Player.NONE
                            ? LineState.OPEN : LineState.ONE_SIDE_OPEN_ALIGN;

                    int horizontalMarkerCount = 0;
                    int verticalMarkerCount = 0;
                    int diagonalDownMarkerCount = 0;
                    int diagonalUpMarkerCount = 0;
                    boolean isHorizontalRunOver = false;
                    boolean isVerticalRunOver = false;
                    boolean isDiagonalDownRunOver = false;
                    boolean isDiagonalUpRunOver = false;
                    // i starts at 0, so the cell itself counts and every run is at least 1. When a
                    // run reaches winLength the loop ends without extending its state, and
                    // patternScore ignores the state for such a run anyway.
                    for (int i = 0; i < currentWinLength; i++) {
                        // Count the run of equal markers; the cell after the run decides whether the end is open
                        if (!isHorizontalRunOver) {
                            if ((col + i) < boardCols && board[row][col + i] == board[row][col]) {
                                horizontalMarkerCount += 1;
                            }
                            else {
                                // The cell that ended the run settles the far end through extend,
                                // and an off-board cell counts as not empty.
                                horizontalState = horizontalState.extend((col + i) < boardCols && board[row][col + i] == Player.NONE);
                                isHorizontalRunOver = true;
                            }
                        }

                        if (!isVerticalRunOver) {
                            if ((row + i) < boardRows && board[row + i][col] == board[row][col]) {
                                verticalMarkerCount += 1;
                            }
                            else {
                                verticalState = verticalState.extend((row + i) < boardRows && board[row + i][col] == Player.NONE);
                                isVerticalRunOver = true;
                            }
                        }

                        // Toward bottom right
                        if (!isDiagonalDownRunOver) {
                            if ((row + i) < boardRows && (col + i) < boardCols && board[row + i][col + i] == board[row][col]) {
                                diagonalDownMarkerCount += 1;
                            }
                            else {
                                diagonalDownState = diagonalDownState.extend((row + i) < boardRows && (col + i) < boardCols && board[row + i][col + i] == Player.NONE);
                                isDiagonalDownRunOver = true;
                            }
                        }
                        // Toward top right
                        if (!isDiagonalUpRunOver) {
                            if ((row - i) >= 0 && (col + i) < boardCols && board[row - i][col + i] == board[row][col]) {
                                diagonalUpMarkerCount += 1;
                            }
                            else {
                                diagonalUpState = diagonalUpState.extend((row - i) >= 0 && (col + i) < boardCols && board[row - i][col + i] == Player.NONE);
                                isDiagonalUpRunOver = true;
                            }
                        }

                        // The loop stops early once all four runs have ended, without waiting for
                        // winLength steps.
                        if (isHorizontalRunOver && isVerticalRunOver && isDiagonalDownRunOver && isDiagonalUpRunOver) {
                            break;
                        }
                    }

                    // Every cell of a run is scored as a start, so a horizontal run of three adds
                    // scores for counts 3, 2 and 1 from its three cells. Own runs add and opponent
                    // runs subtract.
                    if (board[row][col] == active) {
                        heuristic += patternScore(horizontalMarkerCount, horizontalState, depth);
                    }
                    else {
                        heuristic -= patternScore(horizontalMarkerCount, horizontalState, depth);
                    }
                    if (board[row][col] == active) {
                        heuristic += patternScore(verticalMarkerCount, verticalState, depth);
                    }
                    else {
                        heuristic -= patternScore(verticalMarkerCount, verticalState, depth);
                    }
                    if (board[row][col] == active) {
                        heuristic += patternScore(diagonalDownMarkerCount, diagonalDownState, depth);
                    }
                    else {
                        heuristic -= patternScore(diagonalDownMarkerCount, diagonalDownState, depth);
                    }
                    if (board[row][col] == active) {
                        heuristic += patternScore(diagonalUpMarkerCount, diagonalUpState, depth);
                    }
                    else {
                        heuristic -= patternScore(diagonalUpMarkerCount, diagonalUpState, depth);
                    }
                }
            }

            return heuristic;
        }

        // Only the top call gets a prepared list. Recursive calls pass null, so each deeper level
        // recomputes the neighbourhood after the move just placed.
        ArrayList moves = workingList;
        if (moves == null) {
            moves = neighbouringEmptyCells(board);
        }

        if (maximizingPlayer) {
            // With no empty move, the maximiser returns Integer.MIN_VALUE and the minimiser
            // returns Integer.MAX_VALUE.
            int value = Integer.MIN_VALUE;
            for (final Object o : moves) {
                final Pair move = (Pair) o;
                final int row = ((Number) move.first).intValue();
                final int col = ((Number) move.second).intValue();
                if (board[row][col] != Player.NONE) {
                    continue;
                }
                // winnerAt does not read the cell itself, so checking before placing the marker
                // gives the same answer as checking after.
                final boolean maxWin = winnerAt(board, row, col, currentWinLength) == active;
                board[row][col] = active;
                final int score;
                if (maxWin) {
                    // Example: a win found with depth 3 left scores 1000003 and one with depth 1
                    // left scores 1000001, so the quicker win ranks higher. No deeper search
                    // follows a win.
                    score = depth + 1000000;
                }
                else {
                    score = minimaxScore(board, depth - 1, alpha, beta, false, null);
                }
                value = Math.max(value, score);
                board[row][col] = Player.NONE;
                // Once alpha reaches beta, the remaining moves cannot raise the value enough to
                // matter to the minimising level above, so they are skipped.
                alpha = Math.max(alpha, value);
                if (alpha >= beta) {
                    break;
                }
            }
            return value;
        }

        int value = Integer.MAX_VALUE;
        for (final Object o : moves) {
            final Pair move = (Pair) o;
            final int row = ((Number) move.first).intValue();
            final int col = ((Number) move.second).intValue();
            if (board[row][col] != Player.NONE) {
                continue;
            }
            final boolean minWin = winnerAt(board, row, col, currentWinLength) == active.opponentPlayer();
            board[row][col] = active.opponentPlayer();
            final int score;
            if (minWin) {
                // Opponent wins mirror this as -(depth + 1000000), so a loss found sooner scores
                // lower.
                score = -(depth + 1000000);
            }
            else {
                score = minimaxScore(board, depth - 1, alpha, beta, true, null);
            }
            value = Math.min(value, score);
            board[row][col] = Player.NONE;
            // The minimiser cuts off symmetrically once beta falls to alpha or below.
            beta = Math.min(beta, value);
            if (beta <= alpha) {
                break;
            }
        }
        return value;
    }

    /**
     * Collects the empty cells among the eight neighbours of every occupied cell. Cells are
     * encoded with boardType.square so the HashSet removes duplicates, then decoded with row and
     * col. The list therefore holds each cell once, in HashSet order rather than board order, and
     * an empty board gives an empty list.
     */
    public final ArrayList neighbouringEmptyCells(final Player[][] board) {
        // Both bounds come from board.length, so the board is treated as square.
        final int cols = board.length;
        final int rows = board.length;
        final HashSet<Integer> movesSet = new HashSet<>();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                if (board[row][col] != Player.NONE) {
                    // Each of the eight checks tests its bounds before reading the board, so edge
                    // cells never index outside it.
                    if (row - 1 >= 0 && board[row - 1][col] == Player.NONE) {
                        movesSet.add(boardType.square(row - 1, col));
                    }
                    if (row - 1 >= 0 && col - 1 >= 0 && board[row - 1][col - 1] == Player.NONE) {
                        movesSet.add(boardType.square(row - 1, col - 1));
                    }
                    if (col - 1 >= 0 && board[row][col - 1] == Player.NONE) {
                        movesSet.add(boardType.square(row, col - 1));
                    }
                    if (row + 1 < rows && col - 1 >= 0 && board[row + 1][col - 1] == Player.NONE) {
                        movesSet.add(boardType.square(row + 1, col - 1));
                    }
                    if (row + 1 < rows && board[row + 1][col] == Player.NONE) {
                        movesSet.add(boardType.square(row + 1, col));
                    }
                    if (row + 1 < rows && col + 1 < cols && board[row + 1][col + 1] == Player.NONE) {
                        movesSet.add(boardType.square(row + 1, col + 1));
                    }
                    if (col + 1 < cols && board[row][col + 1] == Player.NONE) {
                        movesSet.add(boardType.square(row, col + 1));
                    }
                    if (row - 1 >= 0 && col + 1 < cols && board[row - 1][col + 1] == Player.NONE) {
                        movesSet.add(boardType.square(row - 1, col + 1));
                    }
                }
            }
        }

        final ArrayList movesList = new ArrayList<>();
        for (final int square : movesSet) {
            movesList.add(new Pair(Integer.valueOf(boardType.row(square)), Integer.valueOf(boardType.col(square))));
        }

        return movesList;
    }

    /**
     * Filters candidates in two passes. A cell with any non-zero scoreLine result is dropped. A
     * cell that would give ownPlayer a run of at least winLength-2 with both ends empty on some
     * axis is also dropped. Cells that survive both passes are kept.
     */
    public final ArrayList filterSafeMoves(final Player[][] board, final ArrayList candidateMoves) {
        final int played = winLength - 2;
        // For winLength 5, played is 3 and threatLength is 3. For winLength 4, played is 2 and
        // threatLength is still 3, so scoreLine gets 2 in both cases.
        final int threatLength = Math.max(3, played);
        final Player active = this.ownPlayer;
        final Player opponent = active.opponentPlayer();

        final ArrayList filteredMoves = new ArrayList<>();
        for (final Object o : candidateMoves) {
            final Pair move = (Pair) o;
            final int moveRow = ((Number) move.first).intValue();
            final int moveCol = ((Number) move.second).intValue();
            // scoreLine takes ownPlayer first here, and any non-zero result excludes the cell.
            if (TicTacToeUtils.scoreLine(board, this.ownPlayer, opponent, this.winLength, threatLength - 1, moveRow, moveCol) != 0) {
                continue;
            }

            boolean giftsWin = false;
            final int boardSize = board.length;
            // On each axis the walk goes both ways from the cell over ownPlayer's markers, with
            // the cell counting as one. An end counts as open when the next in-bounds cell is
            // empty.
            for (final int[] direction : DIRECTIONS) {
                int run = 1;
                int openEnds = 0;
                for (final int side : new int[]{1, -1}) {
                    int row = moveRow + side * direction[0];
                    int col = moveCol + side * direction[1];
                    while (row >= 0 && row < boardSize && col >= 0 && col < boardSize && board[row][col] == active) {
                        run++;
                        row += side * direction[0];
                        col += side * direction[1];
                    }
                    if (row >= 0 && row < boardSize && col >= 0 && col < boardSize && board[row][col] == Player.NONE) {
                        openEnds++;
                    }
                }
                // A run that reaches played with both ends open excludes the cell. Example:
                // winLength 5 on _ X c X _ gives run 3 and two open ends.
                if (run >= played && openEnds == 2) {
                    giftsWin = true;
                    break;
                }
            }
            if (!giftsWin) {
                filteredMoves.add(o);
            }
        }

        // Returns a new list, and keeps the input's contents when every candidate was excluded, so
        // callers never lose all their options.
        return new ArrayList<>(filteredMoves.isEmpty() ? candidateMoves : filteredMoves);
    }

    /**
     * Scores one run for the depth-zero heuristic. A run of winLength or more gets a flat 1000000.
     * Shorter runs get depth*50 plus a bonus that grows with length and is largest when OPEN. At
     * depth 0, three markers OPEN give 200 and three markers CLOSED_ALIGN give 30. minimaxScore
     * calls this only at depth 0, where the depth term adds nothing.
     */
    public final int patternScore(final int markers, final LineState openState, final int depth) {
        int score = 0;

        if (markers >= winLength) {
            return 1000000;
        }

        score = score + depth * 50;

        // A single marker gets 1 whatever its state. Runs longer than 6, or states other than the
        // three listed, keep only the depth term.
        if (markers == 1) {
            score += 1;
        }
        else if (markers == 2 && openState == LineState.OPEN) {
            score += 100;
        }
        else if (markers == 2 && openState == LineState.ONE_SIDE_OPEN_ALIGN) {
            score += 50;
        }
        else if (markers == 2 && openState == LineState.CLOSED_ALIGN) {
            score += 25;
        }
        else if (markers == 3 && openState == LineState.OPEN) {
            score += 200;
        }
        else if (markers == 3 && openState == LineState.ONE_SIDE_OPEN_ALIGN) {
            score += 100;
        }
        else if (markers == 3 && openState == LineState.CLOSED_ALIGN) {
            score += 30;
        }
        else if (markers == 4 && openState == LineState.OPEN) {
            score += 300;
        }
        else if (markers == 4 && openState == LineState.ONE_SIDE_OPEN_ALIGN) {
            score += 150;
        }
        else if (markers == 4 && openState == LineState.CLOSED_ALIGN) {
            score += 35;
        }
        else if (markers == 5 && openState == LineState.OPEN) {
            score += 400;
        }
        else if (markers == 5 && openState == LineState.ONE_SIDE_OPEN_ALIGN) {
            score += 200;
        }
        else if (markers == 5 && openState == LineState.CLOSED_ALIGN) {
            score += 40;
        }
        else if (markers == 6 && openState == LineState.OPEN) {
            score += 500;
        }
        else if (markers == 6 && openState == LineState.ONE_SIDE_OPEN_ALIGN) {
            score += 250;
        }
        else if (markers == 6 && openState == LineState.CLOSED_ALIGN) {
            score += 45;
        }

        return score;
    }
}
