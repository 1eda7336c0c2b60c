package unnamed;

/**
 * The fourth part of a PuzzleCategory; kind tells the categories' callbacks apart. Nothing reads it
 * yet.
 */
public final class PuzzleSetCallback {
    public final int kind;

    public PuzzleSetCallback(int kind) {
        this.kind = kind;
    }
}
