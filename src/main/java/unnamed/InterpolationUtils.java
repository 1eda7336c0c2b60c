/*
 * Shared animation interpolator instances plus linear interpolation helpers. lerp forwards to
 * Material's AnimationUtils.lerp. clampedLerp first maps a value inside a range to a fraction and
 * then calls lerp. lerpInt scales an integer span and rounds the result.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.animation.AnimationUtils;

public abstract class InterpolationUtils {
    public static final LinearInterpolator linearInterpolator;
    public static final DecelerateInterpolator decelerateInterpolator;
    public static final LinearOutSlowInInterpolator defaultInterpolator = new LinearOutSlowInInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInterpolator = new FastOutLinearInInterpolator();

    static {
        linearInterpolator = new LinearInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }

    public static float lerp(float start, float stop, float fraction) {
        return AnimationUtils.lerp(start, stop, fraction);
    }

    /**
     * Values at or below rangeStart give start, and values at or above rangeEnd give stop. In
     * between, for example with start 0, stop 10, range 2 to 6 and value 3, the fraction is 0.25
     * and the result is 2.5. When rangeStart equals rangeEnd, every non-NaN value is caught by one
     * of the two checks before the division.
     */
    public static float clampedLerp(float start, float stop, float rangeStart, float rangeEnd, float value) {
        if (value <= rangeStart) {
            return start;
        }
        if (value >= rangeEnd) {
            return stop;
        }
        return lerp(start, stop, (value - rangeStart) / (rangeEnd - rangeStart));
    }

    public static int lerpInt(float fraction, int start, int stop) {
        // The scaled span is rounded before start is added. For example, fraction 0.5 from 0 to 3
        // gives round(1.5) = 2, so the result is 2.
        return Math.round(fraction * (stop - start)) + start;
    }
}
