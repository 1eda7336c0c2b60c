package unnamed;

/**
 * Number helpers.
 */
public final class NalUtil {
    private NalUtil() {
    }

    /**
     * value held within min..max.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * value held within min..max.
     */
    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
