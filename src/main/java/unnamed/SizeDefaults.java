/*
 * Holds a single float constant, zero, as a shared default size.
 */
package unnamed;

/**
 * Default sizes.
 */
public final class SizeDefaults {
    public static final float DEFAULT = 0f;

    private SizeDefaults() {
    }
}
