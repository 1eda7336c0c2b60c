package unnamed;

import androidx.core.content.ContextCompat;

/** Stand-in for Compose's colorResource under its shrunk name: the app's color as a Compose color. */
public final class ig0 {
    private ig0() {
    }

    public static long v(ao2 composer, int colorRes) {
        return kt0.fromArgb(ContextCompat.getColor(AppContextHolder.getContext(), colorRes));
    }
}
