package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view that StateListenerAttacher hands an attach-state listener to.
 */
public class ViewConfig extends View {
    public ViewConfig(Context context) {
        super(context);
    }

    /** Lays the view out and draws it again. */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
