package unnamed;

/** A slide direction on a puzzle board. */
public enum Direction {
    UP, DOWN, LEFT, RIGHT
}
