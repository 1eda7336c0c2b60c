package unnamed;

/**
 * The empty context: no dispatcher and no job of its own.
 */
public enum DefaultContext {
    INSTANCE
}
