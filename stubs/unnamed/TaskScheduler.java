package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for a library's task scheduler (not served under this name): runs a task after a delay. */
public final class TaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void schedule(TaskType type, long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }
}
