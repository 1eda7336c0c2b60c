package unnamed;

/**
 * Hands out the Source of a link.
 */
public interface SourceProvider {
    Source getSource();
}
