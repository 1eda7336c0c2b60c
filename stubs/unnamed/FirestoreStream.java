package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a stream to the
 * backend with its state, its reconnect backoff and the queue that runs its timers on the main
 * thread.
 */
public class FirestoreStream {
    /** The reconnect delay, which grows on each failure until reset. */
    public static final class Backoff {
        public long currentDelayMs;

        public void reset() {
            currentDelayMs = 0L;
        }
    }

    /** Runs timed tasks on the main thread. */
    public static final class WorkQueue {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public Runnable schedule(TimerId timerId, long delayMs, Runnable task) {
            handler.postDelayed(task, delayMs);
            return task;
        }
    }

    public StreamState state = StreamState.Initial;
    public final Backoff backoff = new Backoff();
    public final WorkQueue workQueue = new WorkQueue();
    public Runnable healthCheckTask;
}
