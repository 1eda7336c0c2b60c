/*
 * A single shared LocalKey for the settings composition local.
 */
package unnamed;

/**
 * Composition locals.
 */
public final class CompositionLocals {
    public static final LocalKey SETTINGS = new LocalKey();

    private CompositionLocals() {
    }
}
