/*
 * Window-insets helpers for a View that route through listeners stored in view tags.
 * dispatchApplyInsets forwards insets to the listener held under the animation callback tag.
 * computeInsets lets the view compute its system window insets when a platform WindowInsets
 * exists. setCompatInsetsListener installs or removes a compat listener while respecting a
 * dispatch tag that may already be set.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.selrivio.tictactoe.R;

public abstract class InsetsCompatHelper {
    public static void dispatchApplyInsets(WindowInsets windowInsets, View view) {
        // Nothing happens when no listener is stored under the animation callback tag.
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
        if (onApplyWindowInsetsListener != null) {
            onApplyWindowInsetsListener.onApplyWindowInsets(view, windowInsets);
        }
    }

    public static InsetsCompat computeInsets(View view, InsetsCompat compat, Rect outLocalInsets) {
        WindowInsets windowInsets = compat.toWindowInsets();
        if (windowInsets != null) {
            return InsetsCompat.wrap(view, view.computeSystemWindowInsets(windowInsets, outLocalInsets));
        }
        // With no platform insets, nothing is computed: the out rect is cleared and the same
        // compat object is returned.
        outLocalInsets.setEmpty();
        return compat;
    }

    public static void setCompatInsetsListener(final View v, final InsetsListener listener) {
        InsetsListenerAdapter adapter;
        if (listener == null) {
            adapter = null;
        } else {
            adapter = new InsetsListenerAdapter(v, listener);
        }
        // Below API 30 the adapter is also kept in a view tag; a null listener stores null there.
        if (Build.VERSION.SDK_INT < 30) {
            v.setTag(R.id.tag_on_apply_window_listener, adapter);
        }
        // When the compat dispatch tag is set, the platform listener is left untouched, so only
        // the tag update above takes effect.
        if (v.getTag(R.id.tag_compat_insets_dispatch) != null) {
            return;
        }
        if (adapter != null) {
            v.setOnApplyWindowInsetsListener(adapter);
        } else {
            // A null listener restores the listener stored under the animation callback tag, or
            // null when that tag is empty.
            v.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) v.getTag(R.id.tag_window_insets_animation_callback));
        }
    }
}
