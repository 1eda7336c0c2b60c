package unnamed;

/**
 * Iterative-deepening A* over a sliding puzzle whose tiles are a permutation of 0..n-1, value n-1
 * being the blank and tile i belonging at index i. The estimate is the Manhattan distance of the
 * tiles; a weight above 1 trades the shortest solution for speed. The search gives up with
 * timedOut set once System.nanoTime() passes deadline.
 */
public final class PuzzleSearch {
    private static final int MAX_DEPTH = 1000;

    public final int rows;
    public final int columns;
    public long deadline = Long.MAX_VALUE;
    public boolean timedOut;
    /**
     * After a search returns -1: the solution has solutionLength moves, move i sliding the tile at
     * fromPositions[i] into the blank at toPositions[i].
     */
    public int solutionLength;
    public final int[] fromPositions = new int[MAX_DEPTH];
    public final int[] toPositions = new int[MAX_DEPTH];

    private final int[] tiles;
    private int blank;
    private int distance;
    private int nodes;

    public PuzzleSearch(int rows, int columns, int[] tiles) {
        this.rows = rows;
        this.columns = columns;
        this.tiles = tiles;
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] == tiles.length - 1) {
                blank = i;
            } else {
                distance += cost(tiles[i], i);
            }
        }
    }

    /**
     * Manhattan distance of all tiles from their places.
     */
    public int heuristic() {
        return distance;
    }

    /**
     * One depth-first pass from depth g: returns -1 when solved, otherwise the smallest weighted
     * cost g + weight * heuristic above bound met on the way (Integer.MAX_VALUE when there is
     * none, or on time-out). previous is the cell the blank just left, or -1.
     */
    public int search(int g, int bound, int weight, int previous) {
        int f = g + weight * distance;
        if (f > bound) {
            return f;
        }
        if (distance == 0) {
            solutionLength = g;
            return -1;
        }
        if (g >= MAX_DEPTH || ((++nodes & 1023) == 0 && System.nanoTime() > deadline)) {
            timedOut |= g < MAX_DEPTH;
            return Integer.MAX_VALUE;
        }
        int min = Integer.MAX_VALUE;
        int row = blank / columns;
        int column = blank % columns;
        for (int k = 0; k < 4; k++) {
            int next = k == 0 ? (row > 0 ? blank - columns : -1)
                    : k == 1 ? (row < rows - 1 ? blank + columns : -1)
                    : k == 2 ? (column > 0 ? blank - 1 : -1)
                    : (column < columns - 1 ? blank + 1 : -1);
            if (next < 0 || next == previous) {
                continue;
            }
            int from = blank;
            int tile = tiles[next];
            int change = cost(tile, from) - cost(tile, next);
            tiles[from] = tile;
            tiles[next] = tiles.length - 1;
            blank = next;
            distance += change;
            fromPositions[g] = next;
            toPositions[g] = from;
            int result = search(g + 1, bound, weight, from);
            if (result == -1) {
                return -1;
            }
            distance -= change;
            blank = from;
            tiles[next] = tile;
            tiles[from] = tiles.length - 1;
            if (timedOut) {
                return Integer.MAX_VALUE;
            }
            min = Math.min(min, result);
        }
        return min;
    }

    private int cost(int tile, int index) {
        return Math.abs(tile / columns - index / columns) + Math.abs(tile % columns - index % columns);
    }
}
