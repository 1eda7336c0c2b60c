package unnamed;

/** Stand-in for a composition-local value store (library internals, not served under this name): the current value, read lazily. */
public interface ValueStore {
    kotlin.Lazy<Object> current();
}
