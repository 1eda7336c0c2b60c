package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for an immutable-list builder (library internals, not served under this name). */
public final class ListSupport {
    private ListSupport() {
    }

    public static ArrayList<Object> newBuilder() {
        return new ArrayList<>();
    }

    public static List<Object> build(ArrayList<Object> builder) {
        return Collections.unmodifiableList(new ArrayList<>(builder));
    }
}
