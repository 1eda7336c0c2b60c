/*
 * Computes a hint move list for a sliding-tile board and reports it, as a two-step task selected
 * by mode. Mode 0 pauses the host and tries a time-limited search on boards up to 4x4, repeating
 * it with the bound each pass returns. Otherwise it falls back to a fixed row-by-row method that
 * plays moves on the board while they are recorded, then restores the board. It stores the list in
 * host.hintMoves, resets hintIndex and posts a mode-1 task through SharedExecutors.holder, and any
 * other mode unpauses the host and tells the activity whether a hint exists.
 */
package unnamed;

import com.selrivio.tictactoe.model.sortit.Move;
import com.selrivio.tictactoe.view.sortit.activity.SortItBaseGamePlayActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class MoveSolveTask implements Runnable {
    /**
     * 0 runs the solver, and any other value runs the result step.
     */
    public final int mode;
    public final SortItBoard host;

    public MoveSolveTask(SortItBoard host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                // paused stays true until the mode-1 task posted at the end of this branch clears
                // it.
                host.paused = true;
                SlidingPuzzle board = host.boardState;
                int[] tiles = board.tiles;
                int lastIndex = board.lastIndex;
                int columns = board.cols;
                int rows = board.rows;
                Direction down = Direction.DOWN;
                Direction right = Direction.RIGHT;
                Direction up = Direction.UP;
                Direction left = Direction.LEFT;
                ArrayList<Move> shadowRealm;
                // A search result breaks out of found and skips the fallback, while every other
                // path, including an invalid board or a failed search, reaches the fallback below.
                found:
                {
                    // Small boards: try a time-limited search for a short solution first
                    if (rows <= 4 && columns <= 4) {
                        int size = rows * columns;
                        // The search only runs when the board's cell count matches lastIndex + 1,
                        // so a 3x4 board needs lastIndex 11.
                        if (size == lastIndex + 1) {
                            searched:
                            {
                                invalid:
                                {
                                    if (rows <= 4 && columns <= 4 && tiles.length >= size) {
                                        // The tiles must be a permutation of 0..size-1
                                        boolean[] seen = new boolean[size];
                                        for (int index = 0; index < size; index++) {
                                            int tile = tiles[index];
                                            // A value out of range or a repeat, such as two 5s,
                                            // breaks out of invalid, which sets shadowRealm to
                                            // null and sends control to the fallback.
                                            if (tile < 0 || tile >= size || seen[tile]) {
                                                break invalid;
                                            }
                                            seen[tile] = true;
                                        }
                                        long start = System.nanoTime();
                                        // The search works on its own copy of the first size tiles
                                        // rather than on board.tiles.
                                        PuzzleSearch search = new PuzzleSearch(rows, columns, Arrays.copyOf(tiles, size));
                                        for (int attempt = 0; attempt < 3; attempt++) {
                                            // All three deadlines are offsets from the same start,
                                            // 1.2e9 ns (1.2 s) scaled by that attempt's fraction,
                                            // so they are cumulative rather than separate budgets.
                                            // An attempt whose deadline has already passed is
                                            // skipped.
                                            long deadline = (long) (1.2E09 * SlidingPuzzle.timeFractions[attempt]) + start;
                                            int weight = SlidingPuzzle.weights[attempt];
                                            search.deadline = deadline;
                                            // timedOut is cleared before each attempt so a timeout
                                            // from an earlier attempt does not carry over.
                                            search.timedOut = false;
                                            attemptDone:
                                            {
                                                if (System.nanoTime() < deadline) {
                                                    // The first bound is the heuristic estimate times
                                                    // this attempt's weight. Each search pass returns
                                                    // the next bound, or -1 when a solution is found,
                                                    // and Integer.MAX_VALUE ends the attempt.
                                                    int bound = search.heuristic() * weight;
                                                    do {
                                                        bound = search.search(0, bound, weight, -1);
                                                        if (bound == -1) {
                                                            shadowRealm = new ArrayList<>();
                                                            int length = search.solutionLength;
                                                            for (int step = 0; step < length; step++) {
                                                                int from = search.fromPositions[step];
                                                                int to = search.toPositions[step];
                                                                // from is the tile's cell and to is the blank's, so
                                                                // their difference gives the direction. With 4
                                                                // columns, from 9 and to 5 give 4, which equals
                                                                // columns, so the tile moves up; 1 means left, -1
                                                                // means right and anything else means down.
                                                                int delta = from - to;
                                                                Direction direction = delta == 1 ? left
                                                                        : delta == -1 ? right : delta == search.columns ? up : down;
                                                                shadowRealm.add(new Move(from, to, direction));
                                                            }
                                                            break attemptDone;
                                                        }
                                                    } while (bound != Integer.MAX_VALUE);
                                                }
                                                shadowRealm = null;
                                            }
                                            if (shadowRealm != null) {
                                                break searched;
                                            }
                                        }
                                    }
                                }
                                // Reached when the board was invalid or all three attempts failed.
                                shadowRealm = null;
                            }
                            if (shadowRealm != null) {
                                break found;
                            }
                        }
                    }
                    // Fallback: solve row by row, then the last two rows column by column
                    board.moves = new ArrayList<>();
                    // Snapshot of tiles 0..lastIndex, plus the blank's column and row in the two
                    // slots after them, used to put the board back once the moves are recorded.
                    int[] saved = new int[columns * rows + 2];
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            saved[index] = tiles[index];
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    int blankColumnSlot = lastIndex + 1;
                    saved[blankColumnSlot] = board.blankColumn;
                    int blankRowSlot = lastIndex + 2;
                    saved[blankRowSlot] = board.blankRow;
                    int lastSolvedRow = rows - 2;
                    int position = 0;
                    // Each row except the last two is filled left to right. placeTile gets the
                    // goal index row*columns+column with its row and column, so on 4 columns the
                    // call for row 1, column 2 passes goal 6.
                    for (int row = 0; row < lastSolvedRow; row++) {
                        for (int column = 0; column < columns; column++) {
                            board.placeTile(position + column, row, column);
                        }
                        position += columns;
                    }
                    // position now starts the second-to-last row. Each pass settles one column of
                    // the last two rows and leaves the last two columns for the 2x2 step below.
                    int lastPairColumn = columns - 2;
                    for (int column = 0; column < lastPairColumn; column++) {
                        board.placeTile(position, lastSolvedRow, column);
                        int blankColumn = board.blankColumn;
                        // If the blank sits in the column just settled, it is shifted one cell
                        // right before the lower tile is handled.
                        if (blankColumn == column) {
                            int blank = board.blankRow * columns + blankColumn;
                            board.applyMove(new Move(blank + 1, blank, left));
                        }
                        int below = position + columns;
                        // The goal index below lies one row under position, and when that tile is
                        // already home the pair needs no more moves.
                        if (tiles[below] != below) {
                            int bottomRow = rows - 1;
                            int nextColumn = column + 1;
                            // The lower tile is first parked on the bottom row, one column right
                            // of its goal.
                            board.placeTile(below, bottomRow, nextColumn);
                            int blankRow = board.blankRow;
                            // If the blank is not on the bottom row, it steps right out of
                            // nextColumn when it is there, then moves down one row.
                            if (blankRow != bottomRow) {
                                int currentColumn = board.blankColumn;
                                if (currentColumn == nextColumn) {
                                    int blank = blankRow * columns + currentColumn;
                                    board.applyMove(new Move(blank + 1, blank, left));
                                }
                                int blank = board.blankRow * columns + board.blankColumn;
                                board.applyMove(new Move(blank + columns, blank, up));
                            }
                            int blank;
                            // The blank then walks left until its column is at most column + 2,
                            // the position the fixed cycle below starts from.
                            while (true) {
                                blank = board.blankRow * columns + board.blankColumn;
                                if (board.blankColumn <= column + 2) {
                                    break;
                                }
                                board.applyMove(new Move(blank - 1, blank, right));
                            }
                            // Fixed cycle that brings the lower tile into place beside the upper one
                            board.applyMove(new Move(blank - 1, blank, right));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank - 1, blank, right));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank - columns, blank, down));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank + 1, blank, left));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank + columns, blank, up));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank + 1, blank, left));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank - columns, blank, down));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank - 1, blank, right));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank - 1, blank, right));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank + columns, blank, up));
                            blank = board.blankRow * columns + board.blankColumn;
                            board.applyMove(new Move(blank + 1, blank, left));
                        }
                        // Moves on to the next column's goal index in the second-to-last row.
                        position++;
                    }
                    // Each of these two steps moves the blank one cell right or down if it is not
                    // yet in the last column or row, so a blank anywhere in the final 2x2 block
                    // ends at lastIndex.
                    int blankColumn = board.blankColumn;
                    if (blankColumn < columns - 1) {
                        int blank = board.blankRow * columns + blankColumn;
                        board.applyMove(new Move(blank + 1, blank, left));
                    }
                    int blankRow = board.blankRow;
                    if (blankRow < rows - 1) {
                        int blank = blankRow * columns + board.blankColumn;
                        board.applyMove(new Move(blank + columns, blank, up));
                    }
                    // Rotate the last 2x2 block until it is solved
                    int aboveLast = lastIndex - columns;
                    int aboveLastLeft = aboveLast - 1;
                    // With the blank in the corner, the other three cells of the block can be off
                    // by one rotation either way. On a 4x4 board aboveLast is 11 and aboveLastLeft
                    // is 10, and tiles[10] holding 11 triggers the loop that moves the blank up,
                    // left, down and right.
                    if (tiles[aboveLastLeft] == aboveLast) {
                        int blank = board.blankRow * columns + board.blankColumn;
                        board.applyMove(new Move(blank - columns, blank, down));
                        blank = board.blankRow * columns + board.blankColumn;
                        board.applyMove(new Move(blank - 1, blank, right));
                        blank = board.blankRow * columns + board.blankColumn;
                        board.applyMove(new Move(blank + columns, blank, up));
                        blank = board.blankRow * columns + board.blankColumn;
                        board.applyMove(new Move(blank + 1, blank, left));
                    }
                    // When tiles[aboveLastLeft] holds the goal index below it, 14 on a 4x4 board,
                    // the opposite loop runs: the blank moves left, up, right and down.
                    if (tiles[aboveLastLeft] == aboveLastLeft + columns) {
                        int blank = board.blankRow * columns + board.blankColumn;
                        board.applyMove(new Move(blank - 1, blank, right));
                        blank = board.blankRow * columns + board.blankColumn;
                        board.applyMove(new Move(blank - columns, blank, down));
                        blank = board.blankRow * columns + board.blankColumn;
                        board.applyMove(new Move(blank + 1, blank, left));
                        blank = board.blankRow * columns + board.blankColumn;
                        board.applyMove(new Move(blank + columns, blank, up));
                    }
                    if (lastIndex >= 0) {
                        String dump = "";
                        int index = 0;
                        while (true) {
                            if (index % columns == 0) {
                                dump = dump.concat("\n");
                            }
                            dump = StringConcat.appendInt(tiles[index], dump, "   ");
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    // Restore the board; only the recorded moves are kept
                    if (lastIndex >= 0) {
                        int index = 0;
                        while (true) {
                            tiles[index] = saved[index];
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    // The blank position comes back from the two slots after the tiles.
                    board.blankColumn = saved[blankColumnSlot];
                    board.blankRow = saved[blankRowSlot];
                    shadowRealm = board.moves;
                }

                // hintIndex restarts at 0 so the new list is read from its first move.
                host.hintMoves = shadowRealm;
                host.hintIndex = 0;
                UiHandler executor = SharedExecutors.holder;
                // The result step is posted only after hintMoves is stored, so the mode-1 run
                // reads the new list.
                MoveSolveTask next = new MoveSolveTask(host, 1);
                executor.post(next);
            }
            default -> {
                // The host is unpaused whatever the outcome, and this branch only ever sets
                // hintEnabled to true, never clearing it.
                host.paused = false;
                Collection<Move> hintMoves = host.hintMoves;
                if (hintMoves != null && !hintMoves.isEmpty()) {
                    host.hintEnabled = true;
                }
                ((SortItBaseGamePlayActivity) host.activity).onHintResult(hintMoves != null && !hintMoves.isEmpty());
            }
        }
    }
}
