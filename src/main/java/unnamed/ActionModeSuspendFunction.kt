package unnamed

import android.os.Looper
import android.view.ActionMode
import kotlin.coroutines.cancellation.CancellationException

// Shows the floating action mode for the request, waits until the session ends and always tears it down afterwards.
suspend fun ActionModeHolder.run(request: ActionModeRequest) {
    val tracker = tracker
    val hostView = view
    val session = ActionModeRecomposeScope()
    val callbacks = ActionModeCallbacks(
        session,
        ActionModeItemAction(this, request, 0),
        ActionModeItemAction(this, request, 1),
        hostView,
    )
    val transform = callbacksTransform
    val resolvedCallbacks = if (transform != null) transform(callbacks) ?: callbacks else callbacks
    // startActionMode runs only on the view's looper. From another thread the start is posted,
    // caching the runnable for this run.
    if (Looper.myLooper() != hostView.handler?.looper) {
        val runnable = ActionRunnable(this, resolvedCallbacks, session, 2).also { startRunnable = it }
        hostView.post(runnable)
    } else {
        val actionMode = hostView.startActionMode(
            ActionModeCallbackAdapter(resolvedCallbacks),
            ActionMode.TYPE_FLOATING
        ) ?: return

        this.actionMode = actionMode
    }
    // The finally runs whether the signal completes or the await is cancelled.
    try {
        session.signal.await()
    } finally {
        tracker.release()
        if (Looper.myLooper() != hostView.handler?.looper) {
            val runnable = finishRunnable ?: KindedRunnable(this, 11).also { finishRunnable = it }
            hostView.post(runnable)
        } else {
            actionMode?.finish()
        }
        // A start that is still queued is removed, so it cannot show the mode after teardown.
        startRunnable?.let { hostView.removeCallbacks(it) }
        actionMode = null
    }
}

// Publishes the request while it is pending and clears it once it completes or fails.
suspend fun PendingRequestHost.awaitRequest(request: PendingRequest) {
    val state = currentRequest
    try {
        state.value = request
        request.completion.await()
    } finally {
        state.value = null
    }
}

// Loads the result; on failure the error is paired with the current count instead.
suspend fun DataRepository.loadResult(): ResultWithFlag {
    val result: LoadResult = try {
        fetch(true)
    } catch (e: Throwable) {
        // Every Throwable except cancellation becomes a LoadFailure here.
        if (e is CancellationException) throw e
        LoadFailure(e, counter().count())
    }
    return ResultWithFlag(result, true)
}
