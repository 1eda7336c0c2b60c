package unnamed;

/**
 * Builds a message from two values between three texts.
 */
public final class RangeMessages {
    private RangeMessages() {
    }

    public static String format(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }
}
