package unnamed;

/** Stand-in for an observer that hands its owner on (library internals, not served under this name). */
public final class LifecycleObserverLambda {
    public final Object owner;
    public final int kind;

    public LifecycleObserverLambda(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
