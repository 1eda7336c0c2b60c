package unnamed;

/** Stand-in for Compose's Composer.Empty under its shrunk name: the value of an unwritten slot. */
public final class fy0 {
    public static final Object a = new Object();

    private fy0() {
    }
}
