/*
 * Sets a drawable's tint to the shared TintState's color-list entry for the current drawable
 * state, falling back to the list's default color.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class TintHelper {
    public TintListener tintListener;
    public final TintState tintState;

    public TintHelper(TintState tintState) {
        this.tintState = tintState;
    }

    public final void applyTint(Drawable drawable) {
        ColorStateList colorStateList = this.tintState.tintList;
        // With no tint list the drawable keeps its tint.
        if (colorStateList != null) {
            int[] state = this.tintState.drawableState;
            int defaultColor = colorStateList.getDefaultColor();
            drawable.setTint(colorStateList.getColorForState(state, defaultColor));
        }
    }
}
