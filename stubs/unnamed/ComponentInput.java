package unnamed;

/** Stand-in for a Firebase component's input publisher (not served under this name); nothing is called on it. */
public interface ComponentInput {
}
