/*
 * A cancellable job that is active while it has no cause of its own and its parent, if any, is
 * still active. cancel records the first cause. Then, outside the lock, it calls every stored
 * handler that is a Function1 with the cancellation exception and resumes every suspended joiner
 * with UnitResult. join and invokeOnCompletion register while the job is active, and otherwise
 * answer at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

/**
 * A job that stays active until it or its parent is cancelled. Handlers that are functions of one
 * argument get the cancellation cause, and joined continuations are resumed.
 */
public class BasicJob implements TaskJob {
    public final TaskJob parent;
    private CancellationException cause;
    private final List<Object> handlers = new ArrayList<>();
    private final List<ResumeContinuation> joiners = new ArrayList<>();

    public BasicJob(TaskJob parent) {
        this.parent = parent;
    }

    @Override
    public synchronized boolean isActive() {
        // A cancelled parent makes this job inactive without setting cause. Only this job's own
        // cancel runs the handlers and joiners stored here.
        return cause == null && (parent == null || parent.isActive());
    }

    @Override
    public synchronized CancellationException getCancellationException() {
        if (cause != null) {
            return cause;
        }
        // With no cause of its own, the job passes on an inactive parent's exception. While still
        // active it returns a fresh exception instead of null.
        return parent != null && !parent.isActive() ? parent.getCancellationException() : new CancellationException("Job is still active");
    }

    @Override
    public void cancel(CancellationException cause) {
        List<Object> toNotify;
        List<ResumeContinuation> toResume;
        synchronized (this) {
            // A second cancel returns here, so stored handlers run at most once and the first
            // cause wins.
            if (this.cause != null) {
                return;
            }
            this.cause = cause != null ? cause : new CancellationException("Job was cancelled");
            // The lists are copied and cleared under the lock, and the calls are made after it is
            // released. A handler that calls back into this job therefore does not run inside the
            // lock, and no entry is notified twice.
            toNotify = new ArrayList<>(handlers);
            toResume = new ArrayList<>(joiners);
            handlers.clear();
            joiners.clear();
        }
        for (Object handler : toNotify) {
            notifyHandler(handler);
        }
        for (ResumeContinuation continuation : toResume) {
            continuation.invokeSuspend(UnitResult.INSTANCE);
        }
    }

    @Override
    public synchronized Object join(ResumeContinuation continuation) {
        // An inactive job lets the caller go on at once with UnitResult instead of suspending.
        if (!isActive()) {
            return UnitResult.INSTANCE;
        }
        joiners.add(continuation);
        return SuspendMarkers.COROUTINE_SUSPENDED;
    }

    @Override
    public CompletionHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Object handler) {
        synchronized (this) {
            if (isActive()) {
                handlers.add(handler);
                return new CompletionHandle() {
                };
            }
        }
        // Already inactive: the handler is not stored and runs now only when invokeImmediately is
        // true. The returned handle does nothing in either case.
        if (invokeImmediately) {
            notifyHandler(handler);
        }
        return new CompletionHandle() {
        };
    }

    @SuppressWarnings("unchecked")
    private void notifyHandler(Object handler) {
        // Handlers that are not a Function1 are stored but never called.
        if (handler instanceof Function1) {
            ((Function1<Object, Object>) handler).invoke(getCancellationException());
        }
    }
}
