package unnamed;

/** Stand-in for Firebase's event subscriber registry (not served under this name). */
public interface Component extends Provider {
    void register(Object eventType, Object handler);
}
