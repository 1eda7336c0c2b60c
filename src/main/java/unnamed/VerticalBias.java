package unnamed;

/**
 * A place on one axis by its bias, from -1 (start) through 0 (centre) to 1 (end).
 */
public final class VerticalBias {
    public final float bias;

    public VerticalBias(float bias) {
        this.bias = bias;
    }
}
