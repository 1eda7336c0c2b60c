package unnamed;

/**
 * Immutable span. Nothing checks that start <= end or that label is non-null.
 */
public final class TextSpan {
    public final int start;
    public final int end;
    public final String label;

    public TextSpan(int start, int end, String label) {
        this.start = start;
        this.end = end;
        this.label = label;
    }

    // The trailing int and long arguments are accepted but not stored.
    public TextSpan(int end, String label, int start, int ignored, long ignoredLong) {
        // Argument order differs from the other constructor: end comes first and start third.
        this.label = label;
        this.end = end;
        this.start = start;
    }
}
