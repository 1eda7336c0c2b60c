/*
 * Ties an image request to a view and a lifecycle, keeping one current request per view in that
 * view's tracker. start registers this delegate and the target as lifecycle observers and replaces
 * any earlier request, cancelling its job; assertAttached does the same replacement but then
 * aborts with CancellationException when the view is detached; onDestroy launches a new pending
 * clear job for the tracker.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ViewTargetRequestDelegate implements LifecycleRequestDelegate {
    public final ImageLoaderHandle loader;
    public final ImageRequestHandle request;
    public final ViewTargetHandle target;
    public final LifecycleHandle lifecycle;
    public final JobHandle job;

    public ViewTargetRequestDelegate(ImageLoaderHandle loader, ImageRequestHandle request, ViewTargetHandle target, LifecycleHandle lifecycle, JobHandle job) {
        this.loader = loader;
        this.request = request;
        this.target = target;
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public final void onDestroy(LifecycleOwnerHandle owner) {
        RequestTracker tracker = ViewRequests.trackerFor(this.target.view);
        // The tracker lock keeps cancelling the old pending job and storing the new one together,
        // so a second onDestroy cancels the job the first one launched.
        synchronized (tracker) {
            AbstractFutureBase abstractFutureBase = tracker.pendingClear;
            if (abstractFutureBase != null) {
                abstractFutureBase.cancel(null);
            }
            AppScope appScope = AppScope.INSTANCE;
            CoroutineDispatcherBase dispatcher = DispatcherHolder.DEFAULT;
            // The new job is launched in AppScope on the immediate main dispatcher; the disposable
            // is cleared right away without waiting for it.
            tracker.pendingClear = CoroutineLauncher.launch(appScope, MainDispatcherHolder.main.immediate, null, new SuspendBlock(tracker, null, 6), 2);
            tracker.disposable = null;
        }
    }

    @Override
    public final void assertAttached() {
        ViewTargetHandle viewTarget = this.target;
        if (!viewTarget.view.isAttachedToWindow()) {
            RequestTracker tracker = ViewRequests.trackerFor(viewTarget.view);
            // The replaced request loses its job and both of its observers before this one becomes
            // current, even though the exception follows.
            ViewTargetRequestDelegate previous = tracker.currentRequest;
            if (previous != null) {
                LifecycleHandle previousLifecycle = previous.lifecycle;
                previous.job.cancel(null);
                ViewTargetHandle previousTarget = previous.target;
                if (previousTarget != null) {
                    previousLifecycle.removeObserver(previousTarget);
                }
                previousLifecycle.removeObserver(previous);
            }
            tracker.currentRequest = this;
            throw new CancellationException("'ViewTarget.view' must be attached to a window.");
        }
    }

    @Override
    public final void start() {
        LifecycleHandle lifecycle = this.lifecycle;
        lifecycle.addObserver(this);
        ViewTargetHandle viewTarget = this.target;
        if (viewTarget != null) {
            // The target is removed and re-added so that it is added after this delegate.
            lifecycle.removeObserver(viewTarget);
            lifecycle.addObserver(viewTarget);
        }
        RequestTracker tracker = ViewRequests.trackerFor(viewTarget.view);
        ViewTargetRequestDelegate previous = tracker.currentRequest;
        if (previous != null) {
            LifecycleHandle previousLifecycle = previous.lifecycle;
            previous.job.cancel(null);
            ViewTargetHandle previousTarget = previous.target;
            if (previousTarget != null) {
                previousLifecycle.removeObserver(previousTarget);
            }
            previousLifecycle.removeObserver(previous);
        }
        tracker.currentRequest = this;
    }
}
