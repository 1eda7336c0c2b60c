/*
 * A ContentScale that ignores both sizes and returns a scale of 1.0 on both axes, and every
 * FixedScale instance equals every other.
 */
package unnamed;

public final class FixedScale implements ContentScale {

    @Override
    public final long computeScale(long srcSize, long dstSize) {
        // Packs the same scale (1.0) for both axes into one long
        long l = (long) Float.floatToRawIntBits(1.0F) & 4294967295L;
        // Each half is the raw float bits masked to 32 bits, so the bits of 1.0F sit unsigned in
        // both the high and the low word.
        long l2 = (long) Float.floatToRawIntBits(1.0F) & 4294967295L;
        int i = ScaleConstants.value;
        return l2 | (l << 32);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof FixedScale && Float.compare(1.0F, 1.0F) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(1.0F);
    }

    @Override
    public final String toString() {
        return "FixedScale(value=1.0)";
    }
}
