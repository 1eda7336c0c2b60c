package unnamed;

/**
 * The rest of a suspended computation.
 */
public interface Continuation {
}
