package unnamed;

/**
 * Where each line of laid-out text starts, and its top and bottom.
 */
public final class LineMetrics {
    private final int[] lineStarts;
    private final float[] tops;
    private final float[] bottoms;

    public LineMetrics(int[] lineStarts, float[] tops, float[] bottoms) {
        this.lineStarts = lineStarts;
        this.tops = tops;
        this.bottoms = bottoms;
    }

    /** The last line starting at or before the offset. */
    public int lineForOffset(int offset) {
        int line = 0;
        while (line + 1 < lineStarts.length && lineStarts[line + 1] <= offset) {
            line++;
        }
        return line;
    }

    public float lineTop(int line) {
        return tops[line];
    }

    public float lineBottom(int line) {
        return bottoms[line];
    }
}
