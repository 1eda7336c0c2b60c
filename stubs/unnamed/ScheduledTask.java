package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for a task scheduled for later, as gRPC's synchronization context and Cloud Firestore's
 * work queue hold it (neither served under these names): its state, its action, the queue that
 * runs it and the future of its run; cancelling stops a run not yet started.
 */
public final class ScheduledTask {
    public final Object state = new TaskState();
    public Object queue;
    public Object action;
    public Object scheduledFuture;

    public void cancel() {
        TaskState taskState = (TaskState) state;
        taskState.cancelled = true;
        taskState.queued = false;
        clearSchedule();
    }

    /** Cancels the future and forgets it, so the run is no longer pending. */
    public void clearSchedule() {
        if (scheduledFuture != null) {
            ((ScheduledFuture<?>) scheduledFuture).cancel(false);
            scheduledFuture = null;
        }
    }
}
