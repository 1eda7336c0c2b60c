package unnamed;

/** A mutable flag shared between a callback and its creator: set once the work it tracks is complete. */
public final class PourCounter {
    public boolean isComplete;
}
