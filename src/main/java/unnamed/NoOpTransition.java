/*
 * A shared, stateless ViewTransition whose start has no effect.
 */
package unnamed;

public final class NoOpTransition extends ViewTransition {
    public static final NoOpTransition INSTANCE = new NoOpTransition();

    // Intentionally does nothing.
    @Override
    public final void start() {}
}
