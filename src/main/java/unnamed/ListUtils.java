/*
 * Wraps common list steps: taking the first element, copying a prefix, sorting into a new list and
 * testing membership.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Small list operations as the callers name them. */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * An empty list gives null, so a null first element reads the same as an empty list.
     */
    public static Object firstOrNull(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Unlike firstOrNull, this throws on empty input and accepts any Iterable.
     */
    public static Object first(Iterable<?> items) {
        Iterator<?> it = items.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException("List is empty.");
        }
        return it.next();
    }

    /**
     * Returns a new list, so later changes to it do not touch the source; a count above size takes
     * all, so 5 of 3 gives 3.
     */
    public static List<Object> take(List<?> list, int count) {
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    @SuppressWarnings("unchecked")
    public static List<Object> sortedWith(Iterable<?> items, Comparator<Object> comparator) {
        // Sorts a fresh copy and leaves items in its own order.
        ArrayList<Object> sorted = new ArrayList<>();
        for (Object item : items) {
            sorted.add(item);
        }
        sorted.sort(comparator);
        return sorted;
    }

    public static boolean containsId(Collection<?> ids, Object id) {
        return ids.contains(id);
    }
}
