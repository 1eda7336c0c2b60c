package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Finds a view by id below a layout's root, for screens that bind their layout by hand.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with [id] among rootView's descendants, or null; rootView itself is not matched. */
    @Nullable
    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
