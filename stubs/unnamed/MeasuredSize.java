package unnamed;

/** Stand-in for a measured Compose size (Compose is not served here): width and height packed as floats. */
public final class MeasuredSize {
    public final long packed;

    public MeasuredSize(long packed) {
        this.packed = packed;
    }

}
