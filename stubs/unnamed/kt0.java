package unnamed;

/** Stand-in for Compose's Color constants under their shrunk name: f is Color.Transparent. */
public final class kt0 {
    public static final long f = 0L;

    private kt0() {
    }

    /** A Compose color value (sRGB, packed in the upper 32 bits) of an ARGB int. */
    public static long fromArgb(int argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** The ARGB int of a Compose color value. */
    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }
}
