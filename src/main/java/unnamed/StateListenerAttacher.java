package unnamed;

/**
 * Adds a listener to a view and returns the function that removes it again.
 */
public interface StateListenerAttacher {
    NoArgFunction attachStateListener(ViewConfig view);
}
