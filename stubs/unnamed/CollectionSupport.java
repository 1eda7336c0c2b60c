package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a collection helper (library internals, not served under this name). */
public final class CollectionSupport {
    private CollectionSupport() {
    }

    /** A new list: list, then item. */
    public static List<Object> appended(List<?> list, Object item) {
        List<Object> result = new ArrayList<>(list);
        result.add(item);
        return result;
    }
}
