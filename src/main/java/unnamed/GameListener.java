package unnamed;

/**
 * Marks a class that runs one game board.
 */
public interface GameListener {
}
