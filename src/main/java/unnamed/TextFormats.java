package unnamed;

/**
 * Builds a message from one value between two texts.
 */
public final class TextFormats {
    private TextFormats() {
    }

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
