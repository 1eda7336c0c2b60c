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

    /** The SDK's scope, in which the ad callbacks run their work. */
    public static CoroutineScopeRef scopeOf(Object sdk) {
        return SDK_SCOPE;
    }

    private static final CoroutineScopeRef SDK_SCOPE = () -> null;

    /** One step of a data class hash: adds the long field's hash, then multiplies. */
    public static int combineHash(int hash, long value, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
