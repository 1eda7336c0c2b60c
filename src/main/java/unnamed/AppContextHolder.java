package unnamed;

import android.content.Context;

import com.selrivio.tictactoe.SelriVioApplication;

/** The running application and its context. */
public final class AppContextHolder {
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
