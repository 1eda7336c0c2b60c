package unnamed;

/** Stand-in for Compose's packed text range comparison (Compose is not served here). */
public final class TextRangeOps {
    private TextRangeOps() {
    }

    public static boolean isSame(long range, long other) {
        return range == other;
    }
}
