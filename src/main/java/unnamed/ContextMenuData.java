/*
 * Immutable holder of a component list, plus a shared instance with no components; toString joins
 * the components using a newline and tab as the separator.
 */
package unnamed;

import java.util.List;

/**
 * Data for the text context menu.
 */
public final class ContextMenuData {
    /** Instance with no components. */
    public static final ContextMenuData EMPTY = new ContextMenuData(EmptyLists.EMPTY);

    public final List components;

    public ContextMenuData(List components) {
        this.components = components;
    }

    @Override
    public String toString() {
        return "TextContextMenuData(components=" + CollectionJoiner.joinToString$default(this.components, "\n\t", null, 56) + ')';
    }
}
