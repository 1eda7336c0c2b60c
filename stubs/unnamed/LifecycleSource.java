package unnamed;

/** Stand-in for an owner of an observer registry (library internals, not served under this name). */
public final class LifecycleSource {
    public final ObserverRegistry lifecycle = new ObserverRegistry();

    /** The observers registered with an owner. */
    public static final class ObserverRegistry {
        public final java.util.List<Object> observers = new java.util.ArrayList<>();

        public void register(Object observer) {
            observers.add(observer);
        }
    }
}
