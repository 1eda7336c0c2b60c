package unnamed;

/**
 * A text layout placed at an origin in its field (a PackedOffset's packing).
 */
public final class TextLayoutSnapshot {
    public final TextLayoutInfo layout;
    private final long origin;

    public TextLayoutSnapshot(TextLayoutInfo layout, long origin) {
        this.layout = layout;
        this.origin = origin;
    }

    /** The field position as a position in the text layout. */
    public long toInnerPosition(long position) {
        float x = Float.intBitsToFloat((int) (position >> 32)) - Float.intBitsToFloat((int) (origin >> 32));
        float y = Float.intBitsToFloat((int) position) - Float.intBitsToFloat((int) origin);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }
}
