package unnamed;

/**
 * Settings of the UTF-8 length count.
 */
public final class Utf8Codec {
    /**
     * 0 counts with the safe, char-by-char processor.
     */
    public static final int MODE = 0;

    private Utf8Codec() {
    }
}
