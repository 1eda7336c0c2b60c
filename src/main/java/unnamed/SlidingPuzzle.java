package unnamed;

import com.selrivio.tictactoe.model.sortit.Move;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Model of a sliding puzzle: tiles row-major, each cell holding the 0-based value of the tile
 * that belongs at that index, with the blank tracked by blankRow and blankColumn. applyMove slides
 * one tile into the blank and records it in moves; placeTile brings one tile home that way.
 */
public class SlidingPuzzle {

    /**
     * Search budgets for MoveSolveTask: attempt i runs until timeFractions[i] of the time limit
     * has passed since the start, weighting the distance estimate by weights[i] (1 is optimal).
     */
    public static final double[] timeFractions = {0.4, 0.75, 1.0};
    public static final int[] weights = {1, 2, 3};

    public final int rows;
    public final int cols;
    /**
     * Index of the last cell, rows * cols - 1.
     */
    public final int lastIndex;
    public int[] tiles;
    public int blankRow;
    public int blankColumn;
    public ArrayList<Move> moves;

    public SlidingPuzzle(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.lastIndex = rows * cols - 1;
        this.tiles = new int[rows * cols];
    }

    /**
     * Slides the tile at move.fromSquare into the blank at move.toSquare and records the move.
     */
    public final void applyMove(Move move) {
        slide(move);
        moves.add(move);
    }

    /**
     * Swaps the two cells of the move; the blank follows when the move ends on it.
     */
    final void slide(Move move) {
        int from = move.getFromSquare();
        int to = move.getToSquare();
        int tile = tiles[from];
        tiles[from] = tiles[to];
        tiles[to] = tile;
        if (to == blankRow * cols + blankColumn) {
            blankRow = from / cols;
            blankColumn = from % cols;
        }
    }

    /**
     * Moves the tile with value tile to (row, col) by sliding tiles into the blank, leaving the
     * solved part alone: above the last two rows every cell before the target, in the last two
     * rows every column left of col. The last cell of a row needs the tile beside it moved out
     * and back, so that one may move as long as it ends where it was. Shortest such sequence,
     * found breadth-first over the places of the blank, the tile and that neighbour.
     */
    public final void placeTile(int tile, int row, int col) {
        int n = rows * cols;
        int target = row * cols + col;
        int blank = blankRow * cols + blankColumn;
        int start = -1;
        for (int i = 0; i < n && start < 0; i++) {
            if (tiles[i] == tile && i != blank) start = i;
        }
        if (start < 0) return;
        boolean[] locked = new boolean[n];
        for (int i = 0; i < n; i++) {
            locked[i] = row < rows - 2 ? i < target : (i / cols < rows - 2 || i % cols < col);
        }
        int helper = 0;
        boolean useHelper = row < rows - 2 && col == cols - 1;
        if (useHelper) {
            helper = target - 1;
            locked[helper] = false;
        }
        // state = (blank * n + tile) * m + helper, the helper counted only when it may move
        int m = useHelper ? n : 1;
        int[] parent = new int[n * n * m];
        Arrays.fill(parent, -2);
        int[] queue = new int[n * n * m];
        int head = 0, tail = 0;
        int first = (blank * n + start) * m + (useHelper ? helper : 0);
        parent[first] = -1;
        queue[tail++] = first;
        int goal = -1;
        int[] steps = {-cols, cols, -1, 1};
        while (head < tail) {
            int state = queue[head++];
            int h = state % m, t = state / m % n, b = state / m / n;
            if (t == target && (!useHelper || h == helper)) {
                goal = state;
                break;
            }
            for (int step : steps) {
                int next = b + step;
                if (next < 0 || next >= n || (step == 1 || step == -1) && next / cols != b / cols || locked[next]) {
                    continue;
                }
                int nt = next == t ? b : t;
                int nh = useHelper && next == h ? b : h;
                int ns = (next * n + nt) * m + nh;
                if (parent[ns] == -2) {
                    parent[ns] = state;
                    queue[tail++] = ns;
                }
            }
        }
        if (goal < 0) return;
        int length = 0;
        for (int s = goal; parent[s] != -1; s = parent[s]) length++;
        int[] path = new int[length];
        for (int s = goal, i = length - 1; i >= 0; s = parent[s], i--) path[i] = s / m / n;
        for (int next : path) {
            int current = blankRow * cols + blankColumn;
            int delta = next - current;
            Direction direction = delta == 1 ? Direction.LEFT : delta == -1 ? Direction.RIGHT
                    : delta == cols ? Direction.UP : Direction.DOWN;
            applyMove(new Move(next, current, direction));
        }
    }
}
