/*
 * Immutable holder for one Android Context given at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
