/*
 * Appends every element of an iterable to a list and returns that same list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collection helpers.
 */
public final class CollectionExtensions {
    private CollectionExtensions() {
    }

    @SuppressWarnings("unchecked")
    public static ArrayList addAllTo(Iterable source, ArrayList destination) {
        // Keeps the source's iteration order.
        for (Object element : source) {
            destination.add(element);
        }
        return destination;
    }
}
