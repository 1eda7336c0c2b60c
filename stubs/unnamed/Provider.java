package unnamed;

/** Stand-in for Firebase's component provider (library internals, not served under this name); RequestRunner only holds it. */
public interface Provider {
}
