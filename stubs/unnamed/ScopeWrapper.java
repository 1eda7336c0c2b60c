package unnamed;

/** Stand-in for a Compose runtime slot value that wraps another (Compose is not served here): its target. */
public final class ScopeWrapper {
    public final Object target;

    public ScopeWrapper(Object target) {
        this.target = target;
    }
}
