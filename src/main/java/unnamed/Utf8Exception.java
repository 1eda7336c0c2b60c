package unnamed;

/**
 * Thrown for text that has no valid UTF-8 form, such as an unpaired surrogate.
 */
public final class Utf8Exception extends IllegalArgumentException {
    public Utf8Exception(String message) {
        super(message);
    }
}
