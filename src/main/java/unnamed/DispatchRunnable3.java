package unnamed;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selrivio.sdk.utils.PopupViewUtils;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.FeedbackData;
import com.selrivio.tictactoe.model.sudoku.DifficultyLevel;
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeChallengeActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeSinglePlayerGamePlayActivity;
import com.selrivio.tictactoe.view.sortit.activity.SortItBaseGamePlayActivity;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuBaseGamePlayActivity;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGameStatisticsActivity;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItBaseGamePlayActivity;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mbridge.msdk.config.component.style.StyleCpt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Runs one of several unrelated actions on a single captured target; kind picks the action, and
 * run() casts target to the type that action expects, so a mismatched pair fails with
 * ClassCastException.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int kind;

    public final Object target;

    /**
     * kind must match the target's type as run() expects it; any kind outside 0 to 28 takes the
     * default branch.
     */
    public DispatchRunnable3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // Runs the action selected by kind on the captured target.
    public final void run() {
        Object levelId;
        boolean z;
        int i = 0;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                BackendConnection backendConnection = (BackendConnection) obj;
                // The timeout handle is cleared before the state check, so it is null even if the
                // check throws.
                backendConnection.timeoutTask = null;
                // Only state 1 may time out; the message says any other state means the timer
                // should already have been canceled.
                SudokuDatabase.checkArgument(backendConnection.state == 1, "Timer should be canceled if we transitioned to a different state.");
                backendConnection.log(String.format(Locale.ENGLISH, "Backend didn't respond within %d seconds\n", new Object[]{10}));
                backendConnection.transitionTo(3);
                return;
            case 1:
                ((OperationManager) obj).reloadOperations();
                return;
            case 2:
                CardView cardView = (CardView) obj;
                // Starting one full height down keeps the card from showing at its final position
                // for a frame; for a 400 px card it slides from 400 to 0 over 300 ms.
                cardView.setTranslationY((float) cardView.getHeight());
                cardView.setVisibility(0);
                ObjectAnimator duration = ObjectAnimator.ofFloat(cardView, "translationY", new float[]{(float) cardView.getHeight(), 0.0f}).setDuration(300);
                duration.start();
                return;
            case 3:
                FeedbackData feedbackData = (FeedbackData) obj;
                try {
                    DataReference reference = DatabaseProvider.instance().reference("feedback_data");
                    String key = reference.newChild().getKey();
                    // Throws NullPointerException on a null key, which the catch below records and
                    // logs like any other failure.
                    key.getClass();
                    reference.child(key).setValue(feedbackData);
                    Bundle bundle = new Bundle();
                    bundle.putString("feedback_key", key);
                    GameAnalytics.instance.logEvent(bundle, "AppRateFeedbackSubmitted");
                    return;
                } catch (Exception e) {
                    String simpleName = RangeChecks.class.getSimpleName();
                    ErrorContext errorContext = CrashlyticsHolder.getInstance().core;
                    Map map = Collections.EMPTY_MAP;
                    ErrorLogger.record(errorContext, e, errorContext.workers.common);
                    Log.e(simpleName, "", e);
                    return;
                }
            case 4:
                PopupViewUtils.d((PopupHost) obj);
                return;
            case 5:
                AppLifecycleTracker lifecycleTracker = (AppLifecycleTracker) obj;
                LifecycleStateRegistry registry = lifecycleTracker.registry;
                int resumedCount = lifecycleTracker.resumedCount;
                // Pause is sent only when nothing is resumed, and stop only when nothing is
                // started and a pause has already been sent, so ON_STOP never precedes ON_PAUSE.
                if (resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    registry.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    registry.handleEvent(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 6:
                ServiceClient serviceClient = ((ServiceBinder) obj).client;
                serviceClient.taskQueue.enqueue(new ClientTask(serviceClient, 2));
                return;
            case 7:
                PendingFlush.flush((PendingFlush) obj);
                return;
            case 8:
                PendingWorkScheduler scheduler = (PendingWorkScheduler) obj;
                if (scheduler.pendingCount > 0) {
                    z = true;
                } else {
                    z = false;
                }
                // compareAndSet runs before the pending check, so a run with nothing pending still
                // sets started, and later runs of this kind launch nothing.
                if (scheduler.started.compareAndSet(false, true) && z) {
                    CoroutineLauncher.launch(scheduler.owner.getCoroutineScope(), scheduler.dispatcher, null, new SuspendDelegateCoroutine(scheduler, null, i), 2);
                    return;
                }
                return;
            case 9:
                cz1 migrationTask = (cz1) obj;
                // A one-element array lets the row consumer report back whether the migration row
                // exists.
                Boolean[] boolArr = {Boolean.FALSE};
                LocalDatabase database = (LocalDatabase) migrationTask.database;
                database.query("SELECT migration_name FROM data_migrations").forEach(new RowFlagConsumer(boolArr, 1));
                // Overlays are rebuilt only while the BUILD_OVERLAYS row exists; deleting it at
                // the end keeps the rebuild from running again.
                if (boolArr[0].booleanValue()) {
                    HashSet hashSet = new HashSet();
                    Cursor cursor = database.query("SELECT DISTINCT uid FROM mutation_queues").cursor();
                    try {
                        while (cursor.moveToNext()) {
                            hashSet.add(cursor.getString(0));
                        }
                    } catch (Throwable th) {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    cursor.close();
                    kd5 documentStore = database.documentStore;
                    Iterator it = hashSet.iterator();
                    while (it.hasNext()) {
                        UserKey userKey = new UserKey((String) it.next());
                        ComponentBundle queue = database.queueFor(userKey, database.indexFor(userKey));
                        // Collects every key touched by this user's queued batches, so overlays
                        // are recalculated once per user for all of them.
                        HashSet hashSet2 = new HashSet();
                        Iterator it2 = ((ArrayList) queue.allEntries()).iterator();
                        while (it2.hasNext()) {
                            hashSet2.addAll(((QueuedBatch) it2.next()).keys());
                        }
                        new HowToPlayViews(documentStore, queue, database.overlaysFor(userKey), database.indexFor(userKey), 22).recalculateOverlays(documentStore.lookupAll(hashSet2));
                    }
                    database.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                    return;
                }
                return;
            case 10:
                SharedState sharedState = (SharedState) obj;
                // Holding the queue's lock keeps it from changing while it is serialized.
                synchronized (sharedState.queue) {
                    SharedPreferences.Editor edit = ((SharedPreferences) sharedState.store).edit();
                    StringBuilder sb = new StringBuilder();
                    Iterator it3 = ((ArrayDeque) sharedState.queue).iterator();
                    while (it3.hasNext()) {
                        sb.append((String) it3.next());
                        // Every entry gets a trailing comma: a queue of a and b is stored as
                        // "a,b,", an empty queue as "".
                        sb.append(",");
                    }
                    edit.putString("topic_operation_queue", sb.toString()).apply();
                }
                return;
            case 11:
                SheetSettleTracker settleTracker = (SheetSettleTracker) obj;
                // Cleared first so a new settle can be scheduled while this one finishes.
                settleTracker.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
                SheetDragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.keepSettling()) {
                    settleTracker.continueSettling(settleTracker.targetState);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(settleTracker.targetState);
                    return;
                } else {
                    return;
                }
            case 12:
                SortItBaseGamePlayActivity sortItBaseGamePlayActivity = (SortItBaseGamePlayActivity) obj;
                int sortItInitialValue = SortItBaseGamePlayActivity.INITIAL_VALUE;
                sortItBaseGamePlayActivity.showAdThen("GameStart_SortIt", new LambdaDispatcher(sortItBaseGamePlayActivity, 26));
                return;
            case 13:
                int sortItInitialValue2 = SortItBaseGamePlayActivity.INITIAL_VALUE;
                ImageView imageView = ((GameViewModel) obj).iconView;
                imageView.setVisibility(0);
                BaseGamePlayActivity.animateScaleIn(imageView);
                return;
            case 14:
                StyleCpt.g((StyleCpt) obj);
                return;
            case 15:
                int sudokuInitialValue = SudokuBaseGamePlayActivity.INITIAL_VALUE;
                ((SudokuBaseGamePlayActivity) obj).showAdThen("GameStart_Sudoku", new IndexedAction(8));
                return;
            case 16:
                ResultLayoutBinding resultLayoutBinding = (ResultLayoutBinding) obj;
                int sudokuInitialValue2 = SudokuBaseGamePlayActivity.INITIAL_VALUE;
                ((ImageView) resultLayoutBinding.ivResultStatus).setVisibility(0);
                BaseGamePlayActivity.animateScaleIn((ImageView) resultLayoutBinding.ivResultStatus);
                return;
            case 17:
                SudokuGamePlayActivity sudokuGamePlayActivity = (SudokuGamePlayActivity) obj;
                // Each getClass() call throws NullPointerException if resultBinding is null.
                ResultLayoutBinding resultLayoutBinding2 = sudokuGamePlayActivity.resultBinding;
                resultLayoutBinding2.getClass();
                sudokuGamePlayActivity.fadeInResultView((ConstraintLayout) resultLayoutBinding2.rootLayout);
                ResultLayoutBinding resultLayoutBinding3 = sudokuGamePlayActivity.resultBinding;
                resultLayoutBinding3.getClass();
                ((LottieAnimationView) resultLayoutBinding3.congAnimView).setVisibility(0);
                ResultLayoutBinding resultLayoutBinding4 = sudokuGamePlayActivity.resultBinding;
                resultLayoutBinding4.getClass();
                ((LottieAnimationView) resultLayoutBinding4.congAnimView).setSpeed(1.5f);
                ResultLayoutBinding resultLayoutBinding5 = sudokuGamePlayActivity.resultBinding;
                resultLayoutBinding5.getClass();
                ((LottieAnimationView) resultLayoutBinding5.congAnimView).playAnimation();
                ResultLayoutBinding resultLayoutBinding6 = sudokuGamePlayActivity.resultBinding;
                resultLayoutBinding6.getClass();
                ((ConstraintLayout) resultLayoutBinding6.root).postDelayed(new DispatchRunnable3(resultLayoutBinding6, sudokuGamePlayActivity, 16), 500);
                return;
            case 18:
                SudokuGameStatisticsActivity sudokuGameStatisticsActivity = (SudokuGameStatisticsActivity) obj;
                int statisticsInitialValue = SudokuGameStatisticsActivity.INITIAL_VALUE;
                try {
                    levelId = DifficultyLevel.Companion.pausedPuzzleLevelId();
                } catch (Exception e3) {
                    ErrorContext errorContext2 = CrashlyticsHolder.getInstance().core;
                    Map map = Collections.EMPTY_MAP;
                    ErrorLogger.record(errorContext2, e3, errorContext2.workers.common);
                    Log.e("SudokuGameStatisticsActivity", "", e3);
                    levelId = null;
                }
                sudokuGameStatisticsActivity.runOnUiThread(new TaskRunner3(25, sudokuGameStatisticsActivity, levelId));
                return;
            case 19:
                TextInputLayout textInputLayout = (TextInputLayout) obj;
                int[][] iArr = TextInputLayout.D0;
                textInputLayout.e.requestLayout();
                return;
            case 20:
                TextInputSession session = (TextInputSession) obj;
                af1 inputManager = session.inputManager;
                // Cleared first so a new flush can be scheduled while this one runs.
                session.scheduledFlush = null;
                CommandList commands = session.commands;
                View view = session.view;
                // When another text editor holds focus, the pending commands are dropped unapplied
                // so this view does not change that editor's keyboard.
                if (!view.isFocused()) {
                    View findFocus = view.getRootView().findFocus();
                    if (findFocus != null && findFocus.onCheckIsTextEditor()) {
                        commands.clear();
                        return;
                    }
                }
                // obj2 decides whether input is restarted, bool whether the keyboard is shown or hidden.
                Boolean bool = null;
                Boolean obj2 = null;
                // Later commands overwrite earlier ones, so only the batch's final decision is
                // applied. Ordinals 2 and 3 set only bool and are skipped once obj2 is FALSE:
                // ordinal 1 then ShowKeyboard still hides the keyboard.
                while (true) {
                    Object[] objArr = commands.items;
                    if (i < commands.size) {
                        int ordinal = ((KeyboardCommand) objArr[i]).ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal == 2 || ordinal == 3) {
                                    if (!kotlin.jvm.internal.Intrinsics.areEqual(obj2, Boolean.FALSE)) {
                                        bool = Boolean.valueOf(((KeyboardCommand) objArr[i]) == KeyboardCommand.ShowKeyboard);
                                    }
                                } else {
                                    // An unknown ordinal returns without clearing the commands.
                                    Fail.unreachable();
                                    return;
                                }
                            } else {
                                obj2 = Boolean.FALSE;
                                bool = obj2;
                            }
                        } else {
                            obj2 = Boolean.TRUE;
                            bool = obj2;
                        }
                        i++;
                    } else {
                        // Cleared before any action, so a failing action cannot leave the same
                        // commands to be replayed.
                        commands.clear();
                        // Order matters: with TRUE input restarts before the keyboard is shown;
                        // with FALSE the keyboard is hidden before input restarts.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(obj2, Boolean.TRUE)) {
                            ((InputMethodManager) ((LazyValue) inputManager.secondary).getValue()).restartInput((View) inputManager.primary);
                        }
                        if (bool != null) {
                            if (bool.booleanValue()) {
                                ((KeyboardController) ((KeyboardControllerHolder) inputManager.helper).controller).show();
                            } else {
                                ((KeyboardController) ((KeyboardControllerHolder) inputManager.helper).controller).hide();
                            }
                        }
                        if (kotlin.jvm.internal.Intrinsics.areEqual(obj2, Boolean.FALSE)) {
                            ((InputMethodManager) ((LazyValue) inputManager.secondary).getValue()).restartInput((View) inputManager.primary);
                            return;
                        }
                        return;
                    }
                }
            case 21:
                TicTacToeChallengeActivity ticTacToeChallengeActivity = (TicTacToeChallengeActivity) obj;
                int challengeInitialValue = TicTacToeChallengeActivity.INITIAL_VALUE;
                // The hint is skipped once the activity is closing or the hint is suppressed.
                if (!ticTacToeChallengeActivity.isFinishing() && !ticTacToeChallengeActivity.isDestroyed() && !ticTacToeChallengeActivity.hintSuppressed) {
                    ChallengeBinding binding = ticTacToeChallengeActivity.binding;
                    if (binding != null) {
                        RecyclerView.LayoutManager layoutManager = ((RecyclerView) binding.challengeList).getLayoutManager();
                        LinearLayoutManager linearLayoutManager;
                        if (layoutManager instanceof LinearLayoutManager) {
                            linearLayoutManager = (LinearLayoutManager) layoutManager;
                        } else {
                            linearLayoutManager = null;
                        }
                        if (linearLayoutManager != null) {
                            // currentLevel counts from 1: for level 3 the argument is 2.
                            View itemView = linearLayoutManager.findViewByPosition(ticTacToeChallengeActivity.currentLevel - 1);
                            if (itemView != null) {
                                View nodeView = itemView.findViewById(R.id.clChallengeNode);
                                if (nodeView != null) {
                                    ChallengeBinding binding2 = ticTacToeChallengeActivity.binding;
                                    if (binding2 != null) {
                                        ImageView imageView2 = (ImageView) binding2.hintPointer;
                                        ChallengeBinding binding3 = ticTacToeChallengeActivity.binding;
                                        if (binding3 != null) {
                                            // Node centre in the list's parent: list x 0, item x
                                            // 40, node x 10 and width 60 give 80.
                                            float x = ((RecyclerView) binding3.challengeList).getX() + itemView.getX() + nodeView.getX() + (((float) nodeView.getWidth()) / 2.0f);
                                            ChallengeBinding binding4 = ticTacToeChallengeActivity.binding;
                                            if (binding4 != null) {
                                                float y = ((RecyclerView) binding4.challengeList).getY() + itemView.getY() + nodeView.getY() + (((float) nodeView.getHeight()) / 2.0f);
                                                // Invisible until the posted runnable places it at
                                                // the computed point.
                                                imageView2.setVisibility(4);
                                                imageView2.post(new TapHintRunnable(ticTacToeChallengeActivity, imageView2, x, nodeView, y));
                                                return;
                                            }
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 22:
                DashboardBinding dashboardBinding = ((TicTacToeDashboardActivity) obj).binding;
                if (dashboardBinding != null) {
                    dashboardBinding.composeView.setContent(DashboardComposables.content);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 23:
                ImageView imageView3 = (ImageView) obj;
                int onlineInitialValue = TicTacToeOnlineGamePlayActivity.INITIAL_VALUE;
                imageView3.animate().scaleX(1.0f).scaleY(1.0f).setDuration(220).start();
                return;
            case 24:
                TicTacToeSinglePlayerGamePlayActivity ticTacToeSinglePlayerGamePlayActivity = (TicTacToeSinglePlayerGamePlayActivity) obj;
                int zeroValue = TicTacToeSinglePlayerGamePlayActivity.ZERO_VALUE;
                // Continues only while the activity is neither finishing nor destroyed.
                if (!ticTacToeSinglePlayerGamePlayActivity.isFinishing() && !ticTacToeSinglePlayerGamePlayActivity.isDestroyed()) {
                    ticTacToeSinglePlayerGamePlayActivity.continueGame();
                    return;
                }
                return;
            case 25:
                ComponentBundle componentBundle = (ComponentBundle) obj;
                RequestConfig requestConfig = (RequestConfig) componentBundle.source;
                requestConfig.getClass();
                RequestHandle requestHandle = new RequestHandle((RequestContext) requestConfig.context);
                ((Task) ((ScheduleTask) componentBundle.action).apply(requestHandle)).addOnCompleteListener(((ExecutorHolder) componentBundle.host).executor, new CompletionListener(6, componentBundle, requestHandle));
                return;
            case 26:
                UnblockItBaseGamePlayActivity unblockItBaseGamePlayActivity = (UnblockItBaseGamePlayActivity) obj;
                int unblockItInitialValue = UnblockItBaseGamePlayActivity.INITIAL_VALUE;
                unblockItBaseGamePlayActivity.showAdThen("GameStart_UnblockIt", new ActivityAction(unblockItBaseGamePlayActivity, 2));
                return;
            case 27:
                int unblockItInitialValue2 = UnblockItBaseGamePlayActivity.INITIAL_VALUE;
                ImageView imageView4 = ((GameViewModel) obj).iconView;
                imageView4.setVisibility(0);
                BaseGamePlayActivity.animateScaleIn(imageView4);
                return;
            case 28:
                int gamePlayInitialValue = UnblockItGamePlayActivity.INITIAL_VALUE;
                ((UnblockItGamePlayActivity) obj).restoreOrLoadGame();
                return;
            default:
                HeaderHolder headerHolder = (HeaderHolder) obj;
                String str = null;
                // Reading and clearing the mark under one lock means each marked value is written
                // at most once; the write happens outside the lock.
                synchronized ((AtomicMarkableReference) headerHolder.pendingValue) {
                    if (((AtomicMarkableReference) headerHolder.pendingValue).isMarked()) {
                        str = (String) ((AtomicMarkableReference) headerHolder.pendingValue).getReference();
                        ((AtomicMarkableReference) headerHolder.pendingValue).set(str, false);
                        z = true;
                    } else {
                        z = false;
                    }
                }
                if (z) {
                    ((HeaderSink) headerHolder.sink).write((String) headerHolder.key, str);
                    return;
                }
                return;
        }
    }

    /**
     * The activity argument is not stored, so only obj and the kind reach run(); case 17 builds
     * the kind 16 runnable with this constructor.
     */
    public DispatchRunnable3(Object obj, BaseGamePlayActivity baseGamePlayActivity, int i) {
        this.kind = i;
        this.target = obj;
    }
}
