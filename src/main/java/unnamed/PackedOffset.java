package unnamed;

/**
 * A 2D position packed into one long: x's float bits in the upper 32 bits, y's in the lower.
 */
public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }

    /** The two offsets added coordinate by coordinate. */
    public static long plus(long a, long b) {
        float x = Float.intBitsToFloat((int) (a >> 32)) + Float.intBitsToFloat((int) (b >> 32));
        float y = Float.intBitsToFloat((int) a) + Float.intBitsToFloat((int) b);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    /** Two packed offsets are equal when their packed values are. */
    public static boolean equalsOffset(long a, long b) {
        return a == b;
    }

    /** "Offset(x, y)", each coordinate with one decimal. */
    public static String describe(long packed) {
        return String.format(java.util.Locale.ROOT, "Offset(%.1f, %.1f)",
                Float.intBitsToFloat((int) (packed >> 32)), Float.intBitsToFloat((int) packed));
    }
}
