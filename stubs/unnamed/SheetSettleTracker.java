package unnamed;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Stand-in for SideSheetBehavior's settling runnable (library internals, not served under this name). */
public final class SheetSettleTracker {
    public boolean pending;
    public Object behavior;
    public ViewDragHelper dragHelper;
    public int targetState;

    public void continueSettling(int state) {
        ((SideSheetBehavior) behavior).setState(state);
    }
}
