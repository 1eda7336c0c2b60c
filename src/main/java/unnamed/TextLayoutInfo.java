/*
 * Pairs line metrics with two arrays, kept as given, of each line's left and right edge; lineLeft
 * and lineRight index them by line, throwing outside their bounds.
 */
package unnamed;

/**
 * Laid-out text: its lines and each line's horizontal extent.
 */
public final class TextLayoutInfo {
    public final LineMetrics lines;
    private final float[] lefts;
    private final float[] rights;

    public TextLayoutInfo(LineMetrics lines, float[] lefts, float[] rights) {
        this.lines = lines;
        this.lefts = lefts;
        this.rights = rights;
    }

    public float lineLeft(int line) {
        return lefts[line];
    }

    public float lineRight(int line) {
        return rights[line];
    }
}
