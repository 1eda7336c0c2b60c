/*
 * Captures one layout callback's bounds, change value and extras so the call to the host's
 * listener can be posted and run later.
 */
package unnamed;

import android.os.Bundle;

/**
 * A runnable to be executed on a client when an activity layout event occurs.
 *
 */
public final class LayoutRunnable implements Runnable {
    public final int right;
    public final CustomTabsCallbackBinder host;
    public final Bundle extras;
    public final int left;
    public final int bottom;
    public final int changed;
    public final int top;

    public LayoutRunnable(CustomTabsCallbackBinder host, int left, int top, int right, int bottom, int changed, Bundle extras) {
        this.host = host;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.changed = changed;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The listener is read from the host when run executes, not when the task is built, so a
        // listener swapped in between receives the call.
        ActivityLayoutListener listener = this.host.listener;
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        int changed = this.changed;
        Bundle extras = this.extras;
        listener.onActivityLayout(left, top, right, bottom, changed, extras);
    }
}
