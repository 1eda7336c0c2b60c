package unnamed;

import android.content.res.Resources;

/** Stand-in for Compose's dimensionResource under its shrunk name: the app's dimension in dp. */
public final class g93 {
    private g93() {
    }

    public static float z(int dimenRes, ao2 composer) {
        Resources resources = AppContextHolder.getContext().getResources();
        return resources.getDimension(dimenRes) / resources.getDisplayMetrics().density;
    }

    /** Compose's mutableStateOf(value, policy) under its shrunk name: a state holding value. */
    public static MutableState m(Object value, DefaultPolicy policy) {
        return new MutableState(value);
    }
}
