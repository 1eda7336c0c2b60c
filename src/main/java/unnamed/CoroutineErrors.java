package unnamed;

/**
 * Throws the argument errors of the coroutine helpers.
 */
public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
