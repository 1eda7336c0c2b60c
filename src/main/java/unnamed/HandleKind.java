package unnamed;

/**
 * The handle being dragged in a text field.
 */
public enum HandleKind {
    CURSOR,
    SELECTION_START,
    SELECTION_END
}
