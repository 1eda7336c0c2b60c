package unnamed;

/**
 * The ints from first towards last by step; last is the last one reached (1, 6 by 2 ends at 5).
 * step must not be 0.
 */
public class NumberProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public NumberProgression(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        if (step > 0) {
            this.last = first <= last ? last - Math.floorMod(last - first, step) : last;
        } else {
            this.last = first >= last ? last + Math.floorMod(first - last, -step) : last;
        }
        this.step = step;
    }

    @Override
    public ProgressionIterator iterator() {
        return new ProgressionIterator(first, last, step);
    }
}
