package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for a library's one-time launch of pending work (not served under this name). */
public final class PendingWorkScheduler implements SuspendTarget {
    public int pendingCount;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final Owner owner;
    public final Object dispatcher;
    public final Runnable work;

    public PendingWorkScheduler(Owner owner, Object dispatcher, Runnable work) {
        this.owner = owner;
        this.dispatcher = dispatcher;
        this.work = work;
    }

    /** Runs the pending work; it does not suspend. */
    @Override
    public Object execute(CoroutineContinuation continuation) {
        work.run();
        return kotlin.Unit.INSTANCE;
    }

    /** What holds the scope the work is launched in. */
    public interface Owner {
        Object getCoroutineScope();
    }
}
