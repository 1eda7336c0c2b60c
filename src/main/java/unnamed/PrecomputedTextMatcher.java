/*
 * A TextMatcher whose check accepts only android.text.PrecomputedText instances, passing the mode
 * through to the base class.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextMatcher extends TextMatcher {
    @Override
    public final boolean isPrecomputedText(CharSequence charSequence) {
        return (charSequence instanceof PrecomputedText);
    }

    public PrecomputedTextMatcher(int mode) {
        super(mode);
    }
}
