package unnamed;

/**
 * Raises the errors the model enums report while building their id lookups, such as a duplicate
 * id.
 */
public final class ErrorThrower {

    private ErrorThrower() {
    }

    public static void errorOut(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
