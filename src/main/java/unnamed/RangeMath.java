/*
 * Clamps value into [min, max]; when min exceeds max, min is returned.
 */
package unnamed;

/**
 * Range helpers.
 */
public final class RangeMath {
    private RangeMath() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
