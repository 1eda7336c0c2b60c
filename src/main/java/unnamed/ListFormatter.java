package unnamed;

import java.util.Objects;

/**
 * Argument checks.
 */
public final class ListFormatter {
    private ListFormatter() {
    }

    /** Throws a NullPointerException when any of the values is null. */
    public static void requireNonNulls(Object... values) {
        for (Object value : values) {
            Objects.requireNonNull(value);
        }
    }
}
