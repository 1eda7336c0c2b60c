/*
 * Mutable wrapper that prepares and builds an android StaticLayout. The constructor fixes text,
 * paint and width and sets the defaults: end at the text length, unlimited lines, no extra spacing
 * and hyphenation frequency 1, which is Layout.HYPHENATION_FREQUENCY_NORMAL. Callers adjust the
 * public fields, then call build(). build() normalizes the inputs, applies single-line ellipsizing
 * and RTL alignment, and passes only non-default options on to StaticLayout.Builder. build()
 * writes back to end and alignment, so later builds on the same instance see the adjusted values.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class StaticLayoutBuilder {
    public final int width;
    /**
     * Optional. When set, its view must be a TextInputLayout, whose break strategy build() copies.
     */
    public TextInputLayoutRef textInputLayout = null;
    /**
     * This default is replaced by the constructor's argument. build() restores it if text is later
     * set to null.
     */
    public CharSequence text = "";
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public boolean isRtl = false;
    public boolean includePad = true;
    /**
     * Null means no ellipsizing is requested from StaticLayout.Builder.
     */
    public TextUtils.TruncateAt ellipsize = null;

    public StaticLayoutBuilder(CharSequence charSequence, TextPaint textPaint, int width) {
        this.text = charSequence;
        this.paint = textPaint;
        this.width = width;
        this.end = charSequence.length();
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.hyphenationFrequency = 1;
    }

    public final StaticLayout build() {
        if (this.text == null) {
            this.text = "";
        }
        // A negative width is clamped to 0 before it is used.
        int max = Math.max(0, this.width);
        CharSequence charSequence = this.text;
        if (this.maxLines == 1) {
            // For single-line text, the text is shortened to the width before layout, using the
            // chosen truncation.
            charSequence = TextUtils.ellipsize(charSequence, this.paint, max, this.ellipsize);
        }
        // end is clamped to the possibly shorter text and stored back. If 20 characters are
        // ellipsized to 12 with end 20, end becomes 12.
        int min = Math.min(charSequence.length(), this.end);
        this.end = min;
        if (this.isRtl && this.maxLines == 1) {
            // Single-line RTL text is switched to ALIGN_OPPOSITE. This overwrites the field for
            // any later build.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        StaticLayout.Builder hyphenationFrequency = StaticLayout.Builder.obtain(charSequence, 0, min, this.paint, max).setAlignment(this.alignment).setIncludePad(this.includePad).setTextDirection(this.isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        TextUtils.TruncateAt truncateAt = this.ellipsize;
        if (truncateAt != null) {
            hyphenationFrequency.setEllipsize(truncateAt);
        }
        hyphenationFrequency.setMaxLines(this.maxLines);
        float f = this.spacingAdd;
        // Line spacing is set only when it differs from the defaults of 0 added and 1 times.
        if (f != 0.0f || this.spacingMult != 1.0f) {
            hyphenationFrequency.setLineSpacing(f, this.spacingMult);
        }
        // Hyphenation is applied only when more than one line is allowed.
        if (this.maxLines > 1) {
            hyphenationFrequency.setHyphenationFrequency(this.hyphenationFrequency);
        }
        TextInputLayoutRef textInputLayoutRef = this.textInputLayout;
        if (textInputLayoutRef != null) {
            TextInputLayout textInputLayout = (TextInputLayout) textInputLayoutRef.view;
            int[][] iArr = TextInputLayout.D0;
            // The break strategy is copied from the u member of the linked TextInputLayout.
            hyphenationFrequency.setBreakStrategy(textInputLayout.u.getBreakStrategy());
        }
        return hyphenationFrequency.build();
    }

    public int end;
    public float spacingAdd;
    public float spacingMult;
    public final TextPaint paint;
    public int maxLines;
    public int hyphenationFrequency;
}
