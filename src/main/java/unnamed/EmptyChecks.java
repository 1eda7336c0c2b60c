package unnamed;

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
}
