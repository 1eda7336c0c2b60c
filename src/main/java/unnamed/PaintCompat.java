/*
 * Sets or clears the font variation settings of a Paint.
 */
package unnamed;

import android.graphics.Paint;

/**
 * Font variation settings on a Paint.
 */
public final class PaintCompat {
    private PaintCompat() {
    }

    public static void resetVariations(Paint paint) {
        // Null clears any settings applied before.
        paint.setFontVariationSettings(null);
    }

    public static void applyVariationSettings(Paint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }
}
