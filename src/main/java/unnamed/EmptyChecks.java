package unnamed;

import android.util.Log;

import java.util.NoSuchElementException;

/**
 * Throws the common collection and value errors.
 */
public final class EmptyChecks {
    private EmptyChecks() {
    }

    public static void throwInvalidValue(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** Logs that a path the caller does not handle was reached; the caller gives up after it. */
    public static void logUnexpected() {
        Log.e("EmptyChecks", "Unexpected state: not handled");
    }
}
