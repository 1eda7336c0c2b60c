/*
 * One Runnable class that carries many small deferred jobs. Each instance stores an integer kind
 * and two objects. When run, it switches on the kind, casts both objects to the types that branch
 * needs and does that one job. The jobs include logging stream headers and closes, refreshing auth
 * tokens, completing a task from a Callable, running work and then releasing a permit, placing a
 * puzzle hint view, and handing a value to a one-shot provider. Instances hold no state of their
 * own beyond the three final fields. Any kind outside 0 to 28 takes the default branch.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Log;
import android.util.LongSparseArray;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.selrivio.inappmarket.R;
import com.selrivio.sdk.client.multiplayer.game.BotGamePlayManagerV5;
import com.selrivio.sdk.client.multiplayer.game.BotGamePlayManagerV5$scheduleChatReply$1;
import com.selrivio.tictactoe.model.arrow.ArrowBoard;
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity;
import com.selrivio.tictactoe.view.arrow.activity.ArrowPuzzleGamePlayActivity;
import com.selrivio.tictactoe.view.arrow.board.ArrowBoardView;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.Ae;
import com.ironsource.Cf;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch of run(). The target and argument types must match what that branch casts
     * to, or run() throws ClassCastException.
     */
    public final int kind;
    /**
     * Cast differently in each branch: usually the receiver or owner of the job, the object the
     * job acts on.
     */
    public final Object target;
    /**
     * The second input of the job, such as a status, a token, a callback or a lock.
     */
    public final Object argument;

    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A shortcut for the after-puzzle-load job (kind 18). The long parameter is never stored or
     * read.
     */
    public TaskRunner(BaseGamePlayActivity activity, NoArgFunction callback, long ignored) {
        this.kind = 18;
        this.target = activity;
        this.argument = callback;
    }

    @Override
    public final void run() {
        PointF point = null;
        switch (this.kind) {
            case 0 -> {
                StreamCallback callback = (StreamCallback) this.target;
                HeaderMetadata metadata = (HeaderMetadata) this.argument;
                GrpcStream stream = (GrpcStream) callback.stream;
                HashMap map = new HashMap();
                Set headerNames;
                // With no headers the name set is empty, so the map stays empty and nothing is
                // logged.
                if (metadata.size == 0) {
                    headerNames = Collections.EMPTY_SET;
                } else {
                    HashSet names = new HashSet(metadata.size);
                    for (int i = 0; i < metadata.size; i++) {
                        byte[] nameBytes = metadata.nameAt(i);
                        names.add(new String(nameBytes, 0));
                    }
                    headerNames = Collections.unmodifiableSet(names);
                }

                for (String header : (Set<String>) headerNames) {
                    // Names are lowercased with Locale.ENGLISH, so matching against LOGGED_HEADERS
                    // does not change with the device's default locale.
                    if (StreamDatastore.LOGGED_HEADERS.contains(header.toLowerCase(Locale.ENGLISH))) {
                        AsciiMarshaller marshaller = HeaderMetadata.ASCII_MARSHALLER;
                        BitSet validChars = HeaderKeyBase.VALID_CHARS;
                        String value = (String) metadata.get(new HeaderKey(header, marshaller));
                        map.put(header, value);
                    }
                }

                // A log line is written only when at least one listed header is present.
                if (!map.isEmpty()) {
                    LogUtil.log(1, stream.getClass().getSimpleName(), "(%x) Stream received headers: %s", System.identityHashCode(stream), map);
                }
            }
            case 1 -> {
                StreamCallback callback = (StreamCallback) this.target;
                CallStatus status = (CallStatus) this.argument;
                boolean ok = status.isOk();
                GrpcStream stream = (GrpcStream) callback.stream;
                // A successful close is logged at level 1 and any other status at level 2.
                if (ok) {
                    LogUtil.log(1, stream.getClass().getSimpleName(), "(%x) Stream closed.", System.identityHashCode(stream));
                } else {
                    LogUtil.log(2, stream.getClass().getSimpleName(), "(%x) Stream closed with status: %s.", System.identityHashCode(stream), status);
                }
                // checkArgument runs first, so a close for a stream that never started fails there
                // and close() is not reached.
                SudokuDatabase.checkArgument(stream.isStarted(),"Can't handle server close on non-started stream!");
                stream.close(StreamState.Error, status);
            }
            case 2 -> {
                final com.ironsource.re source = (com.ironsource.re)this.target;
                final IronSourceError error = (IronSourceError)this.argument;
                Ae.j(source, error);
            }
            case 3 -> ((BaseTask)this.target).applyParams((ScopeParams)this.argument);
            case 4 -> {
                AppCheckTokenListener listener = (AppCheckTokenListener) this.target;
                String token = ((AppCheckToken)this.argument).token;
                DatabaseRepo repo = (DatabaseRepo) listener.repo;
                repo.logger.debug(null,"App check token changed, triggering app check token refresh");
                DatabaseConnection connection = repo.connection;
                connection.logger.debug(null,"App check token refreshed.");
                // The token is stored before the connection check, so a connection that is not yet
                // up still picks up the latest value later.
                connection.appCheckToken = token;
                if (connection.isConnected()) {
                    // A non-null token is sent. A null token sends "unappcheck" instead; both
                    // assertions hold there because the field was just set to that null.
                    if (token != null) {
                        connection.sendAppCheckToken(false);
                    } else {
                        ClickGuard.hardAssert(connection.isConnected(),"Must be connected to send unauth.");
                        ClickGuard.hardAssert(connection.appCheckToken == null,"App check token must not be set.");
                        connection.sendAction("unappcheck", false, Collections.emptyMap(), null);
                    }
                }
            }
            case 5 -> {
                AuthTokenListener listener = (AuthTokenListener) this.target;
                String token = ((AuthToken)this.argument).token;
                DatabaseRepo repo = listener.repo;
                repo.logger.debug(null,"Auth token changed, triggering auth token refresh");
                DatabaseConnection connection = repo.connection;
                connection.logger.debug(null,"Auth token refreshed.");
                // Same flow as the app-check branch: store the token, then send it, or send
                // "unauth" when it is null.
                connection.authToken = token;
                if (connection.isConnected()) {
                    if (token != null) {
                        connection.sendAuthToken(false);
                    } else {
                        ClickGuard.hardAssert(connection.isConnected(),"Must be connected to send unauth.");
                        ClickGuard.hardAssert(connection.authToken == null,"Auth token must not be set.");
                        connection.sendAction("unauth", false, Collections.emptyMap(), null);
                    }
                }
            }
            case 6 -> LongArrayCacheHelper.updateCache((LongArrayCache)this.target,(LongSparseArray)this.argument);
            case 7 -> {
                final DelegatingRequestListener listener = (DelegatingRequestListener)this.target;
                final FinishedRequestInfo info = (FinishedRequestInfo)this.argument;
                // A failing listener is logged and swallowed, so the exception does not leave this
                // runnable.
                try {
                    listener.onRequestFinished(info);
                }
                catch (Exception ex) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", ex);
                }
            }
            case 8 -> {
                final Releasable releasable = (Releasable)this.target;
                final Runnable runnable = (Runnable)this.argument;
                // release() is in finally, so it runs even when the wrapped runnable throws.
                try {
                    runnable.run();
                }
                finally {
                    releasable.release();
                }
            }
            case 9 -> {
                // Kinds 9 to 12 only forward both objects to static helpers of the ad SDK.
                AppLovinAdServiceImpl.e((AppLovinAdLoadListener)this.target,(com.applovin.impl.sdk.ad.b)this.argument);
            }
            case 10 -> {
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener)this.target,(AppLovinAd)this.argument);
            }
            case 11 -> {
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity)this.target,(Long)this.argument);
            }
            case 12 -> {
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity)this.target,(com.applovin.impl.r2)this.argument);
            }
            case 13 -> {
                ArrowPuzzleGamePlayActivity activity = (ArrowPuzzleGamePlayActivity) this.target;
                ImageView hintView = (ImageView) this.argument;
                ArrowBoardView boardView = activity.getBinding().boardView;
                ArrowBoard board = boardView.board;
                // The point is built only when a board exists, an arrow is hinted (hintArrow not
                // -1) and cellSize is non-zero. Otherwise point stays null and the hint view is
                // left alone.
                if (board != null && boardView.hintArrow != -1 && boardView.cellSize != 0.0F) {
                    // The cell index comes from the hinted arrow's cell list, picked by
                    // ListUtils.pickElement.
                    int cellIndex = ((Number) ListUtils.pickElement((List) board.getLevel().getArrows().get(boardView.hintArrow))).intValue();
                    float offsetX = boardView.offsetX;
                    float cellSize = boardView.cellSize;
                    float zoomScale = boardView.zoomScale;
                    float panX = boardView.panX;
                    // The cell index is split into column (index % width) and row (index / width),
                    // and the cell centre is scaled by zoom, then panned. Example: index 7, width
                    // 3, cellSize 40, offsetX 10, zoom 1, panX 0 gives column 1, so x = (1.5 * 40
                    // + 10) * 1 + 0 = 70.
                    float x = (((float) (cellIndex % board.getLevel().getW()) + 0.5F) * cellSize + offsetX) * zoomScale + panX;
                    float offsetY = boardView.offsetY;
                    float panY = boardView.panY;
                    point = new PointF(x, (((float) (cellIndex / board.getLevel().getW()) + 0.5F) * cellSize + offsetY) * zoomScale + panY);
                }

                if (point != null) {
                    // Place the hint view above the hinted cell, tilted by 30 degrees.
                    double angle = Math.toRadians(Math.abs(-30.0F));
                    float height = (float) hintView.getHeight();
                    int padding = activity.getResources().getDimensionPixelSize(R.dimen.padding_8);
                    // With a 30-degree angle and a height of 100, sinOffset is 50 and lift is (1 -
                    // 0.866) * 100 ≈ 13.4. With halfWidth 20 and the example point, translationX
                    // is 70 + 50 - 20 = 100.
                    float sinOffset = (float) (Math.sin(angle) * (double) height);
                    float halfWidth = (float) hintView.getWidth() / 2.0F;
                    float lift = (float) ((1.0 - Math.cos(angle)) * (double) height);
                    hintView.setTranslationX(point.x + sinOffset - halfWidth);
                    hintView.setTranslationY(point.y - lift - (float) padding);
                    // 0 is View.VISIBLE.
                    hintView.setVisibility(0);
                    ClickTracker.track(hintView);
                }
            }
            case 14 -> {
                final TaskCompletionSource task = (TaskCompletionSource)this.target;
                final Callable callable = (Callable)this.argument;
                try {
                    // The callable's return value completes the task. Any Exception fails the task
                    // and is also passed to TaskErrors.handle.
                    task.setResult(callable.call());
                }
                catch (Exception result) {
                    task.setException(result);
                    TaskErrors.handle(result);
                }
            }
            case 15 -> {
                Session session = (Session)this.target;
                Lock lock = (Lock)this.argument;
                // Waits until any current holder of the lock has released it.
                synchronized (lock) {
                }
                // After the wait, event code 1013 is sent, stamped with the event time for the
                // tracker's current key.
                Components components = session.components;
                int sdkInt = Constants.SDK_INT;
                Dispatcher dispatcher = components.core.dispatcher;
                dispatcher.sendEvent(dispatcher.createEventTime((Key)dispatcher.tracker.currentKey), 1013, new EventInvoker(5));
            }
            case 16 -> {
                final Runnable runnable2 = (Runnable)this.target;
                final PermitHolder holder = (PermitHolder)this.argument;
                try {
                    // The semaphore permit is returned in finally, whether the runnable completes
                    // or throws.
                    runnable2.run();
                }
                finally {
                    ((SemaphorePermitHolder)holder).semaphore.release();
                }
            }
            case 17 -> {
                BaseGamePlayActivity activity = (BaseGamePlayActivity) this.target;
                String adTag = (String) this.argument;
                // If the interstitial is ready, the loader is hidden and the pending action goes
                // ahead in the ad callback, after the ad. If not, both steps run at once, so the
                // pending action runs on either path.
                if (activity.getAdManager().isInterstitialReady(AdPlacement.GAME_FINISH)) {
                    activity.getAdManager().setRewardCallback(shown -> {
                        activity.hideAdLoaderView("Interstitial");
                        activity.proceedWithAction(activity.pendingIndex);
                    });
                    activity.getAdManager().showInterstitial(activity, AdPlacement.GAME_FINISH, adTag);
                } else {
                    activity.hideAdLoaderView("Interstitial");
                    activity.proceedWithAction(activity.pendingIndex);
                }
            }
            case 18 -> {
                BaseGamePlayActivity activity = (BaseGamePlayActivity) this.target;
                NoArgFunction callback = (NoArgFunction) this.argument;
                // sessionStarted is cleared and the loader hidden every time. The callback runs
                // only while the activity is neither finishing nor destroyed.
                activity.sessionStarted = false;
                activity.hideAdLoaderView("PuzzleData");
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    callback.invoke();
                }
            }

            case 19 -> BotGamePlayManagerV5.dispatchQueueBotMove((BotGamePlayManagerV5) this.target,(String)this.argument);
            case 20 -> BotGamePlayManagerV5$scheduleChatReply$1.runChatReply((BotGamePlayManagerV5) this.target,(NoArgFunction)this.argument);
            // Cancels the work with this UUID by running the cancel job on the current thread.
            case 21 -> CancelWorkRunnable.forId((UUID)this.argument,(WorkManagerImpl)this.target).run();
            case 22 -> CancelWorkRunnable.f((WorkDatabase)this.target,(WorkManagerImpl)this.argument);
            case 23 -> Cf.b((com.ironsource.dg)this.target,(com.ironsource.environment.thread.a)this.argument);
            case 24 -> {
                ComponentActivity activity = (ComponentActivity)this.target;
                BackPressDispatcher dispatcher = (BackPressDispatcher)this.argument;
                // A new ActivityLifecycleObserver built from the dispatcher and activity is passed
                // to the activity's lifecycle.
                activity.getLifecycle().a(new ActivityLifecycleObserver(0, dispatcher, activity));
            }

            case 25 -> {
                DeferredProvider deferred = (DeferredProvider)this.target;
                ValueProvider oldValue = (ValueProvider)this.argument;
                // The value can be provided only once. The first call swaps in the value and takes
                // the pending handler under the lock; a second call, when delegate is no longer
                // EMPTY, goes to AlignmentStrategy.fail.
                if (deferred.delegate == DeferredProvider.EMPTY) {
                    ProviderHandler handler;
                    synchronized(deferred) {
                        handler = deferred.handler;
                        deferred.handler = null;
                        deferred.delegate = oldValue;
                    }

                    // The handler is called after the lock is released.
                    handler.handle(oldValue);
                } else {
                    AlignmentStrategy.fail("provide() can be called only once.");
                }
            }

            case 26 -> {
                LazyValueSet lazySet = (LazyValueSet)this.target;
                ValueProvider one = (ValueProvider)this.argument;
                synchronized(lazySet) {
                    // Before values exist, the provider is queued to be resolved later. After
                    // that, it is resolved at once with get() and its value is added. The lock
                    // keeps the check and the add together.
                    if (lazySet.values == null) {
                        lazySet.providers.add(one);
                    } else {
                        lazySet.values.add(one.get());
                    }
                }
            }

            case 27 -> ConstraintTracker.a((List)this.target,(ConstraintTracker)this.argument);
            // Writes Boolean.FALSE under the key given as the argument.
            case 28 -> ((KeyValueWriter)this.target).put((String)this.argument,Boolean.FALSE);
            // Records an error string, sanitized with 1024, as the current value of the holder's
            // reference and schedules a dispatch job.
            default -> {
                ErrorContext errorContext = (ErrorContext) this.target;
                String error = (String) this.argument;
                HeaderHolder headerHolder = errorContext.controller.holder;
                String sanitized = StringSanitizer.sanitize(1024, error);
                synchronized(((AtomicMarkableReference) headerHolder.reference)) {
                    String current = (String) ((AtomicMarkableReference) headerHolder.reference).getReference();
                    // If the sanitized string equals the stored one, run() returns here and no
                    // dispatch is submitted.
                    if (Objects.equals(sanitized, current)) {
                        return;
                    } else {
                        ((AtomicMarkableReference) headerHolder.reference).set(sanitized, true);
                    }
                }

                ErrorHandler handler = (ErrorHandler) ((WorkerGroup) headerHolder.workers).worker;
                // A DispatchRunnable3 of kind 29 for this holder is handed to the holder's worker.
                handler.submit(new DispatchRunnable3(headerHolder, 29));
            }
        }
    }
}
