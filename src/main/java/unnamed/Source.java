package unnamed;

/**
 * Something a text link or annotation comes from.
 */
public interface Source {
}
