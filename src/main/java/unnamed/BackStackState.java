package unnamed;

/**
 * A back stack held in a cell, and the lock its writers take.
 */
public class BackStackState {
    public final Object lock = new Object();
    public final ValueCell backStack;

    public BackStackState(ValueCell backStack) {
        this.backStack = backStack;
    }
}
