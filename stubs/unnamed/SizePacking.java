package unnamed;

/** Stand-in for Compose's size packing (Compose is not served here): an int size (width high, height low) to a float size. */
public final class SizePacking {
    private SizePacking() {
    }

    public static long toSize(long intSize) {
        float width = (int) (intSize >> 32);
        float height = (int) intSize;
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
