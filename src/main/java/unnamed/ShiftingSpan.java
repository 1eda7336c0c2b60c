/*
 * Text span whose effect is picked by mode and applied identically for drawing and measuring. Mode
 * 0 moves the baseline by the ascent times factor, rounded up. Any other mode adds factor to the
 * text skew.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ShiftingSpan extends MetricAffectingSpan {

    public final int mode;

    public final float factor;

    public ShiftingSpan(float factor, int i) {
        super();
        this.mode = i;
        this.factor = factor;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        int i = this.mode;
        float f = this.factor;
        switch (i) {
            case 0:
                // ascent() is negative, so a positive factor shifts the text up; e.g. ascent -21
                // with factor 0.5 gives ceil(-10.5) = -10.
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * f);
                return;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + f);
                return;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        int i = this.mode;
        float f = this.factor;
        switch (i) {
            case 0:
                textPaint.baselineShift += (int) (float) Math.ceil(textPaint.ascent() * f);
                return;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + f);
                return;
        }
    }
}
