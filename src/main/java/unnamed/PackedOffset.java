package unnamed;

/**
 * A 2D position packed into one long: x's float bits in the upper 32 bits, y's in the lower.
 */
public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }
}
