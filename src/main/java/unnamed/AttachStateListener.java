package unnamed;

import android.view.View;

/**
 * The attach-state listener that GameAnalytics.attachStateListener adds to a view. Kind 0 does
 * nothing when the view is attached or detached; DetachHandler removes it again.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final ViewConfig view;
    public final int kind;

    public AttachStateListener(ViewConfig view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
