package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/**
 * Stand-in for an internal of the Firebase SDKs (not served under this name): an executor that runs
 * at most as many tasks at once as its semaphore has permits; waiting tasks start as permits free.
 */
public final class GatedRunner {
    public final Object semaphore;
    public final Executor delegate;
    public final Queue<Runnable> waiting = new ArrayDeque<>();

    public GatedRunner(int permits, Executor delegate) {
        this.semaphore = new Semaphore(permits);
        this.delegate = delegate;
    }

    /** Starts the next waiting task when a permit is free. */
    public void scheduleNext() {
        Runnable next;
        synchronized (waiting) {
            if (waiting.isEmpty() || !((Semaphore) semaphore).tryAcquire()) {
                return;
            }
            next = waiting.poll();
        }
        delegate.execute(() -> {
            try {
                next.run();
            } finally {
                ((Semaphore) semaphore).release();
                scheduleNext();
            }
        });
    }
}
