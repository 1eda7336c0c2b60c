package unnamed;

/**
 * A slot that composes content at a location.
 */
public interface ContentSlot {
    void content(Object location, Object content, ComposerState composer, int changed);
}
