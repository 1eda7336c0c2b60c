package unnamed;

import java.util.Random;

/** The app's random numbers and small layout arithmetic. */
public final class RandomUtils {
    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /** A random int from 0 (inclusive) to bound (exclusive). */
    /** The text of prefix followed by value's text: ("id_", true) gives "id_true". */
    public static String stringPlus(String prefix, Object value) {
        return prefix + value;
    }

    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** The offset that centres count tiles of tileSize in a span of size. */
    public static float centerOffset(int count, float tileSize, int size, float divisor) {
        return (size - count * tileSize) / divisor;
    }

    /** The prefix followed by the flag, as in "Network_true". */
    public static String append(String prefix, boolean value) {
        return stringPlus(prefix, value);
    }
}
