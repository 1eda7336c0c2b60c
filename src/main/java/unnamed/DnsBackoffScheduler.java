package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class DnsBackoffScheduler {
    public static final Logger logger = Logger.getLogger(DnsBackoffScheduler.class.getName());
    public final ErrorHandler scheduler;
    public final ResolveCallback resolveCallback;
    public ScheduledTask backoffTask;
    public BackoffTicker ticker;

    public DnsBackoffScheduler(final QuicHint quicHint, final ResolveCallback resolveCallback, final ErrorHandler scheduler) {
        this.resolveCallback = resolveCallback;
        this.scheduler = scheduler;
    }

    /**
     * A new backoff is scheduled when there is none yet or the previous one is no longer running or
     * queued. A previous task that is still running or queued stops scheduling. The ticker is created on first
     * use, and its reading is the delay in nanoseconds.
     */
    public final void scheduleBackoff(final ResolveRequest resolveRequest) {
        this.scheduler.checkOpen();
        BackoffTicker systemTicker = this.ticker;
        if (systemTicker == null) {
            systemTicker = QuicHint.create();
            this.ticker = systemTicker;
        }
        if (this.backoffTask != null) {
            final TaskState taskState = (TaskState)this.backoffTask.state;
            if (taskState.running || taskState.queued) {
                return;
            }
        }
        final long read = systemTicker.read();
        this.backoffTask = this.scheduler.schedule(resolveRequest, read, TimeUnit.NANOSECONDS, this.resolveCallback);
        DnsBackoffScheduler.logger.log(Level.FINE, "Scheduling DNS resolution backoff for {0}ns", read);
    }
}
