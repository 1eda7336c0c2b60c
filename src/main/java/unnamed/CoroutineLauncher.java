package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Starts a task (a two-argument function of scope and continuation) in a scope. UNDISPATCHED runs
 * it at once on the calling thread; otherwise it runs next on the main thread. context and mask
 * are the dispatcher and the default-argument mask of the call and pick nothing else here.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static Object launch(Object scope, Object context, StartMode start, Object task, int mask) {
        final Function2Type block = (Function2Type) task;
        if (start == StartMode.UNDISPATCHED) {
            return block.invoke(scope, null);
        }
        new Handler(Looper.getMainLooper()).post(() -> block.invoke(scope, null));
        return null;
    }
}
