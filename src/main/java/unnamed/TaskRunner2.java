/*
 * Runs one of thirty actions, chosen by the integer kind fixed at construction, against an untyped
 * target that each branch casts to the type it needs, so a kind paired with the wrong target makes
 * run fail. Kinds 0 to 28 have their own branch, and every other value falls to the watchdog
 * branch. Many branches forward to one method of the target or to a static helper. The longer ones
 * mark a stream open, run measure, layout and semantics checks, diff tracked content-capture ids,
 * step spring animations for one frame, count down a gate or a reference count, and rethrow
 * errors.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.ActionMode;
import android.view.Choreographer;

import androidx.core.app.ActivityCompat;

import com.selrivio.sdk.view.SelriVioReactionView;
import com.selrivio.sdk.view.SelriVioReactionView$showEmoji$1$1;
import com.selrivio.tictactoe.view.activity.BaseActivity;
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.media.B0;
import com.inmobi.media.Ci;
import com.ironsource.Ae;
import com.ironsource.Te;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

public final class TaskRunner2 implements Runnable {

    /**
     * Selects the branch in run; values outside 0 to 28 all reach the default branch.
     */
    public final int kind;
    /**
     * Stored untyped; each branch casts it, so its runtime type must match what the chosen kind
     * expects.
     */
    public final Object target;

    /**
     * Neither argument is checked here; a mismatch only surfaces when run casts the target.
     */
    public TaskRunner2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The long argument is accepted but not stored.
    public TaskRunner2(BaseGamePlayActivity activity, long ignored) {
        // Fixed to 21 so run takes the branch that starts the gameplay session.
        this.kind = 21;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ViewConfig) target).refresh();
                return;
            case 1:
                FirestoreStream stream = (FirestoreStream) ((StreamEventHolder) target).stream;
                // The identity hash is printed with %x so log lines from different stream
                // instances can be told apart.
                Object[] logArgs = {System.identityHashCode(stream)};
                LogHelper.log(1, stream.getClass().getSimpleName(), "(%x) Stream is open", logArgs);
                stream.state = StreamState.Open;
                // Resetting the backoff after a successful open means a later reconnect starts
                // from the initial delay again.
                stream.backoff.reset();
                // A health check is scheduled only if none is pending, so repeated opens never
                // stack several timers; it runs a StreamTask of kind 1 after 10000 in the queue's
                // time unit.
                if (stream.healthCheckTask == null) {
                    stream.healthCheckTask = stream.workQueue.schedule(TimerId.HEALTH_CHECK_TIMEOUT, 10000L, new StreamTask(stream, 1));
                }
                return;
            case 2:
                ActivityCompat.recreate((Activity) target);
                return;
            case 3:
                ((InterstitialController) target).dismiss(false, true);
                return;
            case 4:
                ((AdTimer) target).onExpired();
                return;
            case 5:
                Ae.f((Te) target);
                return;
            case 6:
                Ae.h((com.ironsource.re) target);
                return;
            case 7:
                Ae.i((IronSourceError) target);
                return;
            case 8:
                SelriVioReactionView$showEmoji$1$1.a((SelriVioReactionView) target);
                return;
            case 9:
                // Each step sits in its own trace section; the finally blocks keep beginSection
                // and endSection paired even when a step throws.
                ComposeHostView hostView = (ComposeHostView) target;
                Trace.beginSection("measureAndLayout");
                try {
                    hostView.measureDelegate.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    hostView.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // Cleared only after both steps succeed, so if either throws the flag stays true.
                hostView.semanticsCheckScheduled = false;
                return;
            case 10:
                CaptureTracker tracker = (CaptureTracker) target;
                // Nothing happens, and changeCheckPending is left as it was, unless the tracker is
                // active.
                if (tracker.isActive()) {
                    NodeRoot nodeRoot = tracker.root;
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        // Layout runs first so the semantics read below reflect the current frame.
                        nodeRoot.measureAndLayout(true);
                        PackedIntSet trackedIds = tracker.trackedIds;
                        int[] elements = trackedIds.elements;
                        long[] metadata = trackedIds.metadata;
                        // Each metadata word covers eight slots; a metadata array of length 1
                        // gives -1 here and skips the scan.
                        int lastGroup = metadata.length - 2;
                        // Walks every occupied slot of the packed set and reports ids that are no longer present.
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // A group whose word fails this mask test is skipped whole;
                                // otherwise its eight control bytes are examined one by one.
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // Every group before the last scans 8 slots, while the last
                                    // scans 7: for group < lastGroup the complement is
                                    // non-negative and shifts to 0, and for group == lastGroup it
                                    // is -1 and shifts to 1.
                                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A control byte below 128 marks an occupied slot, whose
                                        // element sits at group*8+slot, for example group 2 slot 3
                                        // reads elements[19].
                                        if ((255 & word) < 128) {
                                            int hostId = elements[(group << 3) + slot];
                                            // An id no longer among the current nodes gets a
                                            // disappear event stamped with the tracker's current
                                            // time, and a Unit is offered to wake the consumer.
                                            if (!tracker.currentNodes().contains(hostId)) {
                                                tracker.pendingEvents.add(new ContentCaptureEvent(hostId, tracker.currentTime, CaptureEventType.VIEW_DISAPPEAR, null));
                                                tracker.changeSignal.offer(kotlin.Unit.INSTANCE);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    // Only the last group scans fewer than 8 slots, so this ends
                                    // the walk after it.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                // Also ends the walk when the last group failed the mask test and
                                // the slot-count check above was never reached.
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            // Appear events are worked out by comparing the current semantics root
                            // with the root saved from the previous pass.
                            tracker.sendAppearEvents(nodeRoot.getSemanticsOwner().getRootNode(), tracker.previousRoot);
                        } finally {
                            Trace.endSection();
                        }
                        // The snapshot is replaced only after both diffs, so the next run compares
                        // against this pass.
                        tracker.updateSnapshot(tracker.currentNodes());
                        tracker.dispatchEvents();
                        // Cleared only if every step succeeds; the outer finally still closes the
                        // changeChecker section on failure.
                        tracker.changeCheckPending = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            case 11:
                ActionMode actionMode = ((ActionModeHolder) target).actionMode;
                // With no action mode showing there is nothing to finish.
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
                return;
            case 12:
                // Steps every registered spring one frame, then reposts itself while any remain.
                FrameAnimationHandler frameState = (FrameAnimationHandler) ((FrameAnimationHandler) target).callback.handler;
                // The first reading stamps each motion's lastFrameTime; the second is taken just
                // before the loop and decides whether delayed starts are due.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList<SpringMotion> animations = frameState.animations;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                // Loops by index and reads size on each pass; finished entries are set to null
                // rather than removed, so positions stay valid during the walk.
                for (int index = 0; index < animations.size(); index++) {
                    SpringMotion motion = animations.get(index);
                    if (motion != null) {
                        DelayMap delayedStarts = frameState.delayedStarts;
                        Long startTime = (Long) delayedStarts.get(motion);
                        if (startTime != null) {
                            // Animations whose start delay has not elapsed yet are skipped this frame.
                            if (startTime.longValue() >= uptimeMillis2) {
                                continue;
                            }
                            // Once the delay has passed, the entry is dropped so it is not checked
                            // on later frames.
                            delayedStarts.remove(motion);
                        }
                        long lastFrameTime = motion.lastFrameTime;
                        // A zero lastFrameTime marks the first frame after a start: the time is
                        // recorded and the current value is applied without stepping the spring.
                        if (lastFrameTime == 0) {
                            motion.lastFrameTime = uptimeMillis;
                            motion.applyValue(motion.value);
                        } else {
                            motion.lastFrameTime = uptimeMillis;
                            float scale = FrameAnimationHandler.getInstance().durationScale;
                            // Elapsed time is divided by the duration scale, for example 16 ms at
                            // scale 2 gives 8 and at 0.5 gives 32; a scale of 0 substitutes
                            // Integer.MAX_VALUE.
                            long deltaTime = scale == 0.0f ? Integer.MAX_VALUE : (long) ((uptimeMillis - lastFrameTime) / scale);
                            float pendingPosition = motion.pendingFinalPosition;
                            boolean endRequested = motion.endRequested;
                            boolean finished;
                            // An end request snaps straight to the final position, first adopting
                            // any pending target, and zeroes the velocity.
                            if (endRequested) {
                                // Float.MAX_VALUE is the sentinel for no pending final position.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    motion.spring.finalPosition = pendingPosition;
                                    motion.pendingFinalPosition = Float.MAX_VALUE;
                                }
                                motion.value = (float) motion.spring.finalPosition;
                                motion.velocity = 0.0f;
                                motion.endRequested = false;
                                finished = true;
                            } else {
                                SpringModel spring = motion.spring;
                                float currentValue = motion.value;
                                float currentVelocity = motion.velocity;
                                float newValue;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    // Advance half a frame with the old target, then half with the new one.
                                    long halfDelta = deltaTime / 2;
                                    // Integer halving drops any remainder, for example a delta of
                                    // 17 runs two 8 ms halves.
                                    MotionState halfState = spring.update(currentValue, currentVelocity, halfDelta);
                                    SpringModel updatedSpring = motion.spring;
                                    updatedSpring.finalPosition = motion.pendingFinalPosition;
                                    motion.pendingFinalPosition = Float.MAX_VALUE;
                                    MotionState endState = updatedSpring.update(halfState.value, halfState.velocity, halfDelta);
                                    newValue = endState.value;
                                    motion.value = newValue;
                                    motion.velocity = endState.velocity;
                                } else {
                                    MotionState state = spring.update(currentValue, currentVelocity, deltaTime);
                                    newValue = state.value;
                                    motion.value = newValue;
                                    motion.velocity = state.velocity;
                                }
                                // Clamps the value into the finite float range after the step.
                                float max = Math.max(newValue, -Float.MAX_VALUE);
                                motion.value = max;
                                float min = Math.min(max, Float.MAX_VALUE);
                                motion.value = min;
                                float velocity = motion.velocity;
                                SpringModel finalSpring = motion.spring;
                                boolean withinVelocity = Math.abs(velocity) < finalSpring.velocityThreshold;
                                // A spring counts as finished only when both its speed and its
                                // distance to the target are below their thresholds; it is then
                                // snapped exactly onto the target.
                                if (withinVelocity && Math.abs(min - ((float) finalSpring.finalPosition)) < finalSpring.valueThreshold) {
                                    motion.value = (float) motion.spring.finalPosition;
                                    motion.velocity = 0.0f;
                                    finished = true;
                                } else {
                                    finished = false;
                                }
                            }
                            // Clamped again here so the end-request path is bounded as well before
                            // the value is applied.
                            motion.value = Math.min(motion.value, Float.MAX_VALUE);
                            motion.value = Math.max(motion.value, -Float.MAX_VALUE);
                            motion.applyValue(motion.value);
                            // Finishing stops the motion, removes it from the shared handler's
                            // delayed starts, nulls its slot and marks the list dirty, and resets
                            // lastFrameTime to 0 so a restart is treated as a first frame.
                            if (finished) {
                                ArrayList endListeners = motion.endListeners;
                                motion.running = false;
                                FrameAnimationHandler handler = FrameAnimationHandler.getInstance();
                                handler.delayedStarts.remove(motion);
                                ArrayList handlerAnimations = handler.animations;
                                int indexOf = handlerAnimations.indexOf(motion);
                                if (indexOf >= 0) {
                                    handlerAnimations.set(indexOf, null);
                                    handler.listDirty = true;
                                }
                                motion.lastFrameTime = 0L;
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        ErrorHelper.fail();
                                        return;
                                    }
                                }
                                // Null listeners are removed from the end backwards so the indices
                                // still to visit stay valid.
                                for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                    if (endListeners.get(listenerIndex) == null) {
                                        endListeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }
                // Nulled slots are compacted only after the loop, walking backwards for the same
                // reason.
                if (frameState.listDirty) {
                    for (int size = animations.size() - 1; size >= 0; size--) {
                        if (animations.get(size) == null) {
                            animations.remove(size);
                        }
                    }
                    // When no animations remain on API 33 or newer, the duration-scale listener is
                    // unregistered and its holder cleared.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DispatchHolder dispatchHolder = frameState.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((ValueAnimator.DurationScaleChangeListener) dispatchHolder.getPrimary());
                        dispatchHolder.setPrimary(null);
                    }
                    frameState.listDirty = false;
                }
                // Another frame callback is posted only while animations remain; once the list is
                // empty the cycle stops until something posts it again.
                if (animations.size() > 0) {
                    RewardedFallback rewardedFallback = frameState.frameScheduler;
                    ((Choreographer) rewardedFallback.choreographer).postFrameCallback(new FrameCallbackTask(0, frameState.frameTask));
                    return;
                }
                return;
            case 13:
                AppLovinFullscreenActivity.d((AppLovinFullscreenActivity) target);
                return;
            case 14:
                AppLovinNativeAdImpl.e((AppLovinNativeAdImpl) target);
                return;
            case 15:
                // Never returns normally: an OutOfMemoryError is rethrown as a new one carrying
                // the original as cause, and anything else is wrapped in a RuntimeException.
                Throwable error = (Throwable) target;
                if (error instanceof OutOfMemoryError) {
                    OutOfMemoryError cause = new OutOfMemoryError("Firestore (26.3.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    cause.initCause(error);
                    throw cause;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (26.3.0).", error);
            case 16:
                ScheduledTask scheduledTask = (ScheduledTask) target;
                ((AsyncQueue) scheduledTask.queue).verifyCurrentThread();
                if ((ScheduledFuture) scheduledTask.scheduledFuture != null) {
                    scheduledTask.clearSchedule();
                    ((Runnable) scheduledTask.action).run();
                    return;
                }
                return;
            case 17:
                CountdownGate gate = (CountdownGate) target;
                // The count is changed under the lock, and a cancelled gate is left untouched.
                // From 1 the count reaches 0 and completes the gate. From 0 it drops to -1, which
                // records an IllegalStateException as the failure instead. The nested lock is the
                // same monitor and is reentrant.
                synchronized (gate.lock) {
                    if (!gate.cancelled) {
                        long remaining = gate.remaining - 1;
                        gate.remaining = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException failure = new IllegalStateException();
                                synchronized (gate.lock) {
                                    gate.failure = failure;
                                }
                            } else {
                                gate.complete();
                            }
                        }
                    }
                }
                return;
            case 18:
                B0.a((B0) target);
                return;
            case 19:
                DnsBackoffScheduler dnsBackoffScheduler = (DnsBackoffScheduler) target;
                // A pending backoff task is cancelled only if it is neither cancelled nor
                // completed already; the ticker is cleared in every case.
                ScheduledTask handle = dnsBackoffScheduler.backoffTask;
                if (handle != null) {
                    TaskState status = (TaskState) handle.state;
                    if (!status.cancelled && !status.completed) {
                        handle.cancel();
                    }
                }
                dnsBackoffScheduler.ticker = null;
                return;
            case 20:
                BaseActivity baseActivity = (BaseActivity) target;
                int activityCount = BaseActivity.activityCount;
                // Applies the fixed visibility flags to the decor view and marks the UI as no
                // longer hidden.
                baseActivity.getWindow().getDecorView().setSystemUiVisibility(4098);
                baseActivity.uiHidden = false;
                return;
            case 21:
                BaseGamePlayActivity baseGamePlayActivity = (BaseGamePlayActivity) target;
                boolean gameInProgress = BaseGamePlayActivity.gameInProgress;
                // Skipped for an activity that is finishing or destroyed; otherwise the session is
                // marked started before the loader is shown.
                if (!baseGamePlayActivity.isFinishing() && !baseGamePlayActivity.isDestroyed()) {
                    baseGamePlayActivity.sessionStarted = true;
                    baseGamePlayActivity.showAdLoader("PuzzleData");
                    return;
                }
                return;
            case 22:
                // Setting the alignment it has refreshes the keyline state and lays out again.
                CarouselLayoutManager carousel = (CarouselLayoutManager) target;
                carousel.setCarouselAlignment(carousel.getCarouselAlignment());
                return;
            case 23:
                Ci.a((Ci) target);
                return;
            case 24:
                ((PanelController) target).invalidate(true);
                return;
            case 25:
                PendingActionHolder holder = (PendingActionHolder) target;
                // The action runs before the field is cleared, so if it throws it stays set;
                // otherwise it runs at most once.
                Runnable runnable = holder.pendingAction;
                if (runnable != null) {
                    runnable.run();
                    holder.pendingAction = null;
                    return;
                }
                return;
            case 26:
                WorkBatch.flush((WorkBatch) target);
                return;
            case 27:
                RefCounter counter = (RefCounter) target;
                // A count still above 0 does nothing. Reaching exactly 0 notifies the release
                // listener. Going negative, for example from 0 to -1, reports the count as the
                // string "-1" instead.
                int remainingRefs = counter.refCount - 1;
                counter.refCount = remainingRefs;
                if (remainingRefs > 0) {
                    return;
                }
                if (remainingRefs >= 0) {
                    counter.releaseListener.onReleased();
                    return;
                } else {
                    AlignmentStrategy.report(String.valueOf(remainingRefs));
                    return;
                }
            case 28:
                Dispatcher dispatcher = (Dispatcher) target;
                // The event is sent at the current event time before the listeners are released.
                dispatcher.sendEvent(dispatcher.currentEventTime(), 1028, new EventAction(5));
                dispatcher.listeners.release();
                return;
            default:
                // Handles every kind outside 0 to 28; once elapsedMs reaches 300000 or more it
                // requests a render-state reset and restarts the count from 0, and below that it
                // does nothing.
                PlaybackWatchdog watchdog = (PlaybackWatchdog) target;
                if (watchdog.elapsedMs >= 300000) {
                    ((RenderState) watchdog.renderHolder.state).resetRequested = true;
                    watchdog.elapsedMs = 0L;
                    return;
                }
                return;
        }
    }
}
