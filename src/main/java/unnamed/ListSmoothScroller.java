package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroll of a selection screen's puzzle grid to a target position, which ends with the
 * target row at the top of the list. Kind 1 is the UnblockIt selection, kind 2 the WaterSort one.
 */
public final class ListSmoothScroller extends LinearSmoothScroller {
    public final int kind;

    public ListSmoothScroller(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
