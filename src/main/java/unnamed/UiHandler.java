package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A handler on the main thread, for work that must touch views. */
public final class UiHandler extends Handler {
    public UiHandler() {
        super(Looper.getMainLooper());
    }
}
