package unnamed;

import android.content.Context;

import com.selrivio.tictactoe.SelriVioApplication;

/** The running application and its context. */
public final class AppContextHolder {
    /**
     * Where the challenge trail's level dots sit across the width, item by item (the pattern repeats
     * every 8 levels): a zig-zag from the middle to the right and back over to the left.
     */
    public static final float[] horizontalFractions = {0.5f, 0.7f, 0.85f, 0.7f, 0.5f, 0.3f, 0.15f, 0.3f};

    private AppContextHolder() {
    }

    public static SelriVioApplication application() {
        return SelriVioApplication.instance;
    }

    public static Context getContext() {
        return SelriVioApplication.instance.getApplicationContext();
    }

    public static Context context() {
        return getContext();
    }

    public static Context appContext() {
        return getContext();
    }
}
