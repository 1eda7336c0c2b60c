package unnamed;

/**
 * A key of composed content.
 */
public interface SlotKey {
}
