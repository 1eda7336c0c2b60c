package unnamed;

/**
 * A range of ints, first to last, both included.
 */
public final class NumberRange extends NumberProgression {
    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }
}
