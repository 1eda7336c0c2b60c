package unnamed;

/**
 * A place inside a box by two biases, each from -1 (start, top) through 0 (centre) to 1 (end,
 * bottom).
 */
public final class AlignmentPair {
    public final float horizontalBias;
    public final float verticalBias;

    public AlignmentPair(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
}
