package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A cancellable unit of work.
 */
public interface TaskJob {
    boolean isActive();

    CancellationException getCancellationException();

    void cancel(CancellationException cause);

    /**
     * Returns SuspendMarkers.COROUTINE_SUSPENDED while the job is active; the continuation is
     * resumed when it ends.
     */
    Object join(ResumeContinuation continuation);

    CompletionHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Object handler);
}
