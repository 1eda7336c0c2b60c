package unnamed;

import android.content.Context;

/**
 * Opens links with the given context.
 */
public final class UriOpener {
    public final Context context;

    public UriOpener(Context context) {
        this.context = context;
    }
}
