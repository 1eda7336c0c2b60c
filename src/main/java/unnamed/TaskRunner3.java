/*
 * Runs one deferred task chosen by the kind code, giving it the receiver and argument captured at
 * construction. Kinds 0 to 28 each pick a branch, and any other value falls into the dashboard
 * nudge branch. The branches include splash timeout logging, gated task execution, sync reference
 * and target bookkeeping, media source setup, stream restarts, transport uploads, scroll and popup
 * animations, statistics display and the computer's move. Several other branches only forward both
 * objects to a static method. The casts in each branch must match the objects the creator passed
 * for that kind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowInsets;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.selrivio.inappmarket.ui.network.NetworkManager;
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.MatchmakingV2Client;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.GameResult;
import com.selrivio.tictactoe.model.SoundManager;
import com.selrivio.tictactoe.model.SoundType;
import com.selrivio.tictactoe.model.sudoku.DifficultyLevel;
import com.selrivio.tictactoe.view.activity.LauncherActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeComputerGamePlayActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;
import com.selrivio.tictactoe.view.sortit.activity.SortItDifficultySelectionActivity;
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGameStatisticsActivity;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.protobuf.ByteString;
import com.inmobi.media.R5;
import com.ironsource.R8;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class TaskRunner3 implements Runnable {

    /**
     * Selects the branch in run; the creator must pair each kind with a receiver and argument of
     * the types that branch casts to, or run throws ClassCastException.
     */
    public final /* synthetic */ int kind;

    /**
     * First object of the task, usually the one acted on; its type depends on kind.
     */
    public final /* synthetic */ Object receiver;

    /**
     * Second object of the task; its type depends on kind.
     */
    public final /* synthetic */ Object argument;

    public /* synthetic */ TaskRunner3(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Defaults used only by the media source branch: not live, and data type 1 unless the
        // source turns out to be live.
        boolean live = false;
        int dataType = 1;
        switch (kind) {
            case 0:
                LauncherActivity launcherActivity = (LauncherActivity) this.receiver;
                ConsentManager consentManager = (ConsentManager) this.argument;
                // Acts only if the launcher has not moved on yet and consent is still incomplete;
                // otherwise the timeout does nothing.
                if (!launcherActivity.hasNavigated && !ConsentManager.Companion.getInstance(launcherActivity).completed) {
                    // The last label tells where consent stalled: Stuck_FormLoad when info was
                    // updated and every requested form has loaded but consent is not complete,
                    // otherwise Stuck_InfoUpdate.
                    consentManager.logEvent("SplashTimeout", "Status_".concat(consentManager.statusName()), RandomUtils.append("Network_", NetworkManager.INSTANCE.isConnected()), (consentManager.infoUpdated && consentManager.loadedForms == consentManager.requestedForms && !consentManager.completed) ? "Stuck_FormLoad" : "Stuck_InfoUpdate", "Launcher", null);
                    // The flag is set before navigating, so a second run of this check returns at
                    // the guard above instead of navigating again.
                    launcherActivity.hasNavigated = true;
                    launcherActivity.navigateNext();
                    return;
                }
                return;
            case 1:
                // Kinds 1, 6 to 9 and 13 to 17 only pass the receiver and argument to a static
                // method and return.
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.receiver, (IronSourceError) this.argument);
                return;
            case 2:
                GatedRunner errorHandler = (GatedRunner) this.receiver;
                Runnable runnable = (Runnable) this.argument;
                Semaphore semaphore = (Semaphore) errorHandler.semaphore;
                // The finally block releases the permit and schedules the next task even if the
                // runnable throws, so one failing task does not keep the gate closed.
                try {
                    runnable.run();
                    return;
                } finally {
                    semaphore.release();
                    errorHandler.scheduleNext();
                }
            case 3:
                SyncCoordinator syncCoordinator = (SyncCoordinator) this.receiver;
                ArrayList arrayList = (ArrayList) this.argument;
                SparseArray sparseArray = (SparseArray) syncCoordinator.targetsById;
                ReferenceIndex referenceIndex = (ReferenceIndex) syncCoordinator.referenceIndex;
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    Object obj = arrayList.get(index);
                    // The index advances before the item is used, so the loop visits each change
                    // once.
                    index++;
                    ViewChanges viewChanges = (ViewChanges) obj;
                    int targetId = viewChanges.targetId;
                    PersistentSet addedKeys = viewChanges.added;
                    referenceIndex.getClass();
                    Iterator it = addedKeys.iterator();
                    // Each added key becomes a reference from that key to this target and goes
                    // into both sets; the sets are persistent, so insert returns a new set that
                    // must be assigned back.
                    while (true) {
                        WrappingIterator wrappingIterator = (WrappingIterator) it;
                        if (!((Iterator) wrappingIterator.delegate).hasNext()) {
                            break;
                        }
                        KeyReference keyReference = new KeyReference((EntryKey) wrappingIterator.next(), targetId);
                        referenceIndex.byKey = ((PersistentSet) referenceIndex.byKey).insert(keyReference);
                        referenceIndex.byTarget = ((PersistentSet) referenceIndex.byTarget).insert(keyReference);
                    }
                    PersistentSet removedKeys = viewChanges.removed;
                    Iterator it2 = removedKeys.iterator();
                    // Removed keys are first reported to the storage's reference tracker, and a
                    // second pass then drops the matching key and target references from both
                    // sets.
                    while (true) {
                        WrappingIterator wrappingIterator2 = (WrappingIterator) it2;
                        if (!((Iterator) wrappingIterator2.delegate).hasNext()) {
                            break;
                        }
                        ((StorageEngine) syncCoordinator.storage).referenceTracker().removeKey((EntryKey) wrappingIterator2.next());
                    }
                    Iterator it3 = removedKeys.iterator();
                    while (true) {
                        WrappingIterator wrappingIterator3 = (WrappingIterator) it3;
                        if (!((Iterator) wrappingIterator3.delegate).hasNext()) {
                            break;
                        }
                        KeyReference keyReference2 = new KeyReference((EntryKey) wrappingIterator3.next(), targetId);
                        referenceIndex.byKey = ((PersistentSet) referenceIndex.byKey).remove(keyReference2);
                        referenceIndex.byTarget = ((PersistentSet) referenceIndex.byTarget).remove(keyReference2);
                    }
                    // Only changes not served from cache touch the target record; a target id with
                    // no record fails the argument check with the given message.
                    if (!viewChanges.fromCache) {
                        TargetRecord targetRecord = (TargetRecord) sparseArray.get(targetId);
                        Preconditions.checkArgument(targetRecord != null, "Can't set limbo-free snapshot version for unknown target: %s", targetId);
                        VersionStamp snapshotVersion = targetRecord.snapshotVersion;
                        // Copies the record, reusing its snapshot version in both version slots
                        // and keeping every other field; the map receives the copy whether or not
                        // it is persisted.
                        TargetRecord updatedRecord = new TargetRecord(targetRecord.target, targetRecord.targetId, targetRecord.sequenceNumber, targetRecord.purpose, snapshotVersion, snapshotVersion, targetRecord.resumeToken, targetRecord.expectedCount);
                        sparseArray.put(targetId, updatedRecord);
                        // The table write happens only when shouldPersist judges the difference
                        // between the old and new record worth storing.
                        if (SyncCoordinator.shouldPersist(targetRecord, updatedRecord, null)) {
                            ((TargetTable) syncCoordinator.targetTable).update(updatedRecord);
                        }
                    }
                }
                return;
            case 4:
                SyncCoordinator syncCoordinator2 = (SyncCoordinator) this.receiver;
                ByteString byteString = (ByteString) this.argument;
                MutationLog mutationLog = (MutationLog) syncCoordinator2.mutationLog;
                // Calling getClass throws NullPointerException for a null log or token before any
                // state is changed.
                mutationLog.getClass();
                byteString.getClass();
                // The new stream token is saved to the log at once.
                mutationLog.streamToken = byteString;
                mutationLog.save();
                return;
            // Asks the matchmaking client to request a bot opponent.
            case 5:
                ((MatchmakingV2Client) this.receiver).requestBot();
                return;
            case 6:
                MaxFullscreenAdImpl.p((MaxFullscreenAdImpl) this.receiver, (Long) this.argument);
                return;
            case 7:
                MaxFullscreenAdImpl.b.d((MaxFullscreenAdImpl.b) this.receiver, (MaxAd) this.argument);
                return;
            case 8:
                MaxFullscreenAdImpl.b.e((MaxFullscreenAdImpl.b) this.receiver, (com.applovin.impl.g3) this.argument);
                return;
            case 9:
                MediationServiceImpl.b.a((MediationServiceImpl.b) this.receiver, (MaxAd) this.argument);
                return;
            case 10:
                // Computes the value on the thread running this task and hands it straight to the
                // callback.
                ValueSource valueSource = (ValueSource) this.receiver;
                ((ValueCallback) this.argument).onValue(valueSource.compute());
                return;
            // Resumes the pending continuation on the given dispatcher with Unit as its result.
            case 11:
                ((PendingContinuation) this.receiver).resume((TaskDispatcher) this.argument, Unit.INSTANCE);
                return;
            case 12:
                ProgressiveSource progressiveSource = (ProgressiveSource) this.receiver;
                SeekIndex seekIndex = (SeekIndex) this.argument;
                // With metadata headers present, the source stores an unseekable index built with
                // the same duration constant instead of the extracted index; the duration is still
                // read from the extracted index.
                progressiveSource.seekIndex = progressiveSource.metadataHeaders == null ? seekIndex : new UnseekableIndex(-9223372036854775807L);
                progressiveSource.durationUs = seekIndex.getDurationUs();
                // The source counts as live only when it has no known length and the index reports
                // that same constant as its duration; live switches the data type from 1 to 7.
                if (!progressiveSource.hasKnownLength && seekIndex.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                progressiveSource.isLive = live;
                if (live) {
                    dataType = 7;
                }
                progressiveSource.dataType = dataType;
                // Before preparation is done, this branch tries to finish it; after that, it
                // reports the new duration, seekability and live flag to the listener.
                if (progressiveSource.prepared) {
                    progressiveSource.listener.onSourceInfoRefreshed(progressiveSource.durationUs, seekIndex.isSeekable(), progressiveSource.isLive);
                    return;
                } else {
                    progressiveSource.maybeFinishPrepare();
                    return;
                }
            case 13:
                R5.a((Integer) this.receiver, (Context) this.argument);
                return;
            case 14:
                R5.b((WindowInsets) this.receiver, (Context) this.argument);
                return;
            case 15:
                R5.a((LinkedHashMap) this.receiver, (Context) this.argument);
                return;
            case 16:
                R8.b((R8) this.receiver, (Set) this.argument);
                return;
            case 17:
                R8.c((R8) this.receiver, (LevelPlayImpressionDataListener) this.argument);
                return;
            case 18:
                NetworkSync networkSync = (NetworkSync) this.receiver;
                Reachability reachability = (Reachability) this.argument;
                OnlineStateTracker onlineStateTracker = (OnlineStateTracker) networkSync.onlineState;
                // Restarts only when the network may be used and the new reachability does not
                // match the tracker: REACHABLE with state 2 or UNREACHABLE with state 3 is left
                // alone, while REACHABLE with state 3 restarts the streams.
                if ((!reachability.equals(Reachability.REACHABLE) || onlineStateTracker.state != 2) && ((!reachability.equals(Reachability.UNREACHABLE) || onlineStateTracker.state != 3) && networkSync.canUseNetwork)) {
                    DebugLog.log(1, "RemoteStore", "Restarting streams for network reachability change.");
                    networkSync.restartStreams();
                    return;
                }
                return;
            // trySetResult returns false instead of throwing when the task is already complete, so
            // a late result is ignored.
            case 19:
                ((TaskCompletionSource) this.receiver).trySetResult((TaskResult) this.argument);
                return;
            case 20:
                RescheduleTask rescheduleTask = (RescheduleTask) this.receiver;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                try {
                    // Sends the stored context again at highest priority; any exception is
                    // swallowed, so the countdown below still runs.
                    TransportContext payload = ((TransportContext) rescheduleTask.contextHolder.payload).withPriority(Priority.HIGHEST);
                    TransportRuntime.getInstance().getUploader().upload(payload, 1, () -> {
                    });
                } catch (Exception unused) {
                }
                // Counting down releases any thread waiting on the latch, whether the upload
                // succeeded or failed.
                countDownLatch.countDown();
                return;
            // Hands the loaded typeface to the font callback.
            case 21:
                ((ResourcesCompat.FontCallback) this.receiver).onFontRetrieved((Typeface) this.argument);
                return;
            case 22:
                SortItDifficultySelectionActivity sortItDifficultySelectionActivity = (SortItDifficultySelectionActivity) this.receiver;
                MultiTypeHandler multiTypeHandler = (MultiTypeHandler) this.argument;
                // Scrolls the mode list so its scroll position becomes the chosen item's X inside
                // its parent; the Y argument is the scroll view's own Y.
                int defaultValue = SortItDifficultySelectionActivity.DEFAULT_VALUE;
                ((HorizontalScrollView) sortItDifficultySelectionActivity.getBinding().svDifficultyMode).smoothScrollTo((int) ((ConstraintLayout) multiTypeHandler.target).getX(), (int) ((HorizontalScrollView) sortItDifficultySelectionActivity.getBinding().svDifficultyMode).getY());
                return;
            case 23:
                SortItDifficultySelectionActivity sortItDifficultySelectionActivity2 = (SortItDifficultySelectionActivity) this.receiver;
                SortItDifficultyItemBinding levelItemBinding = (SortItDifficultyItemBinding) this.argument;
                // Same scroll for the level list, using the item binding's root view as the
                // target.
                int defaultValue2 = SortItDifficultySelectionActivity.DEFAULT_VALUE;
                ((HorizontalScrollView) sortItDifficultySelectionActivity2.getBinding().svDifficulty).smoothScrollTo((int) ((ConstraintLayout) levelItemBinding.getRoot()).getX(), (int) ((HorizontalScrollView) sortItDifficultySelectionActivity2.getBinding().svDifficulty).getY());
                return;
            case 24:
                // Plays the beep for the given sound type with the integer argument.
                SoundManager.playBeepTask((SoundType) this.receiver, (Integer) this.argument);
                return;
            case 25:
                SudokuGameStatisticsActivity sudokuGameStatisticsActivity = (SudokuGameStatisticsActivity) this.receiver;
                Integer num = (Integer) this.argument;
                int initialValue = SudokuGameStatisticsActivity.INITIAL_VALUE;
                // Skips all work once the activity is finishing or destroyed.
                if (!sudokuGameStatisticsActivity.isFinishing() && !sudokuGameStatisticsActivity.isDestroyed()) {
                    DifficultyLevel difficultyLevel = DifficultyLevel.EASY;
                    // A level's percentage is refreshed only when it has at least one win; with
                    // none, its field keeps its prior value. The cast truncates, so 66.7 becomes
                    // 66.
                    if (difficultyLevel.winCount(difficultyLevel) >= 1) {
                        sudokuGameStatisticsActivity.easyWinPercent = (int) difficultyLevel.winningPercentage(difficultyLevel, num);
                    }
                    DifficultyLevel difficultyLevel2 = DifficultyLevel.MEDIUM;
                    if (difficultyLevel2.winCount(difficultyLevel2) >= 1) {
                        sudokuGameStatisticsActivity.mediumWinPercent = (int) difficultyLevel2.winningPercentage(difficultyLevel2, num);
                    }
                    DifficultyLevel difficultyLevel3 = DifficultyLevel.EXPERT;
                    if (difficultyLevel3.winCount(difficultyLevel3) >= 1) {
                        sudokuGameStatisticsActivity.expertWinPercent = (int) difficultyLevel3.winningPercentage(difficultyLevel3, num);
                    }
                    DifficultyLevel difficultyLevel4 = DifficultyLevel.HARD;
                    if (difficultyLevel4.winCount(difficultyLevel4) >= 1) {
                        sudokuGameStatisticsActivity.hardWinPercent = (int) difficultyLevel4.winningPercentage(difficultyLevel4, num);
                    }
                    TextView textView = sudokuGameStatisticsActivity.getBinding().tvGameStatisticsGameWinRate;
                    int percent;
                    // Shows the value for the selected level followed by a percent sign, so 66
                    // shows as 66%; any other level ends in the no-branch failure call.
                    switch (sudokuGameStatisticsActivity.getSelectedLevel()) {
                        case EASY:
                            percent = sudokuGameStatisticsActivity.easyWinPercent;
                            break;
                        case MEDIUM:
                            percent = sudokuGameStatisticsActivity.mediumWinPercent;
                            break;
                        case HARD:
                            percent = sudokuGameStatisticsActivity.hardWinPercent;
                            break;
                        case EXPERT:
                            percent = sudokuGameStatisticsActivity.expertWinPercent;
                            break;
                        default:
                            Fail.noBranch();
                            return;
                    }
                    textView.setText(percent + "%");
                    return;
                }
                return;
            case 26:
                // Runs the task and then releases the permit; unlike kind 2, it does not schedule
                // a next task.
                GatedRunner gatedRunner = (GatedRunner) this.receiver;
                ((Runnable) this.argument).run();
                ((Semaphore) gatedRunner.semaphore).release();
                return;
            case 27:
                TicTacToeComputerGamePlayActivity ticTacToeComputerGamePlayActivity = (TicTacToeComputerGamePlayActivity) this.receiver;
                GameController gameController = (GameController) this.argument;
                int baseIndex = TicTacToeComputerGamePlayActivity.BASE_INDEX;
                long currentTimeMillis = System.currentTimeMillis();
                TicTacToeAgent ticTacToeAgent = ticTacToeComputerGamePlayActivity.aiEngine;
                ticTacToeAgent.getClass();
                // Asks the agent for a move on the grid from copyGrid; a null move means no move
                // is left, so the game is set to a draw and the result is shown.
                int[] chooseMove = ticTacToeAgent.chooseMove(gameController.copyGrid());
                if (chooseMove != null) {
                    // Keep at least one second between the player's move and the computer's reply.
                    long currentTimeMillis2 = 1000 - (System.currentTimeMillis() - currentTimeMillis);
                    // For example, if choosing took 300 ms the reply is posted after 700 ms; if it
                    // took 1200 ms the delay is -200, clamped to 0, so the reply is posted at
                    // once.
                    ticTacToeComputerGamePlayActivity.getBinding().gameContainer.postDelayed(new DispatchTask(ticTacToeComputerGamePlayActivity, gameController, chooseMove, 4), currentTimeMillis2 >= 0 ? currentTimeMillis2 : 0L);
                    return;
                }
                gameController.setGameResult(GameResult.DRAW);
                ticTacToeComputerGamePlayActivity.showGameResult();
                return;
            case 28:
                ResultPopupBinding resultPopupBinding = (ResultPopupBinding) this.receiver;
                TicTacToeBaseGamePlayActivity ticTacToeBaseGamePlayActivity = (TicTacToeComputerGamePlayActivity) this.argument;
                int baseIndex2 = TicTacToeComputerGamePlayActivity.BASE_INDEX;
                View popupView = (ConstraintLayout) resultPopupBinding.popupContainer;
                popupView.getClass();
                // The popup starts at 30% scale, is made visible (0 is View.VISIBLE) and grows to
                // full size in 200 ms; setListener(null) clears any listener left on the view's
                // animator.
                popupView.setScaleX(0.3f);
                popupView.setScaleY(0.3f);
                popupView.setVisibility(0);
                popupView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).setListener(null);
                // The popup binding is handed to the activity after the animation has started.
                ticTacToeBaseGamePlayActivity.showResultPopup(resultPopupBinding);
                return;
            default:
                TicTacToeDashboardActivity ticTacToeDashboardActivity = (TicTacToeDashboardActivity) this.receiver;
                View view = (ConstraintLayout) this.argument;
                boolean firstResume = TicTacToeDashboardActivity.firstResume;
                // Needs a live activity and an anchor that has been laid out with non-zero width
                // and height, because the anchor's window position is measured below.
                if (!ticTacToeDashboardActivity.isFinishing() && !ticTacToeDashboardActivity.isDestroyed() && view.getWidth() != 0 && view.getHeight() != 0) {
                    DashboardBinding dashboardBinding = ticTacToeDashboardActivity.binding;
                    // An unset binding throws UninitializedPropertyAccessException naming binding;
                    // each later read repeats this check.
                    if (dashboardBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The nudge is shown only when the overlay is not visible and has no child
                    // views, so it is not stacked on top of other overlay content.
                    if (dashboardBinding.overlayContainer.getVisibility() != 0) {
                        DashboardBinding dashboardBinding2 = ticTacToeDashboardActivity.binding;
                        if (dashboardBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (dashboardBinding2.overlayContainer.getChildCount() <= 0) {
                            int[] anchorLocation = new int[2];
                            view.getLocationInWindow(anchorLocation);
                            int[] composeLocation = new int[2];
                            DashboardBinding dashboardBinding3 = ticTacToeDashboardActivity.binding;
                            if (dashboardBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            dashboardBinding3.nudgeComposeView.getLocationInWindow(composeLocation);
                            // Converts the anchor into the compose view's coordinates: x is the
                            // anchor's horizontal centre and y is its top edge. An anchor at (400,
                            // 900) with width 200 and a compose view at (0, 100) gives x = 500 and
                            // y = 800.
                            float width = (view.getWidth() / 2.0f) + (anchorLocation[0] - composeLocation[0]);
                            float f = anchorLocation[1] - composeLocation[1];
                            String string = ticTacToeDashboardActivity.getString(R.string.more_games_nudge);
                            string.getClass();
                            DashboardBinding dashboardBinding4 = ticTacToeDashboardActivity.binding;
                            if (dashboardBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The bubble receives the activity, the nudge text and the computed
                            // point, so it is drawn relative to the anchor.
                            dashboardBinding4.nudgeComposeView.setContent(new ComposableBlock(-560205862, new NudgeBubble(ticTacToeDashboardActivity, string, width, f, 0), true));
                            // Adds one to the stored show count (reading 0 when absent) and
                            // records the show time, then marks the nudge as shown and logs it.
                            AdInfoUtils.putInt(ticTacToeDashboardActivity, AdInfoUtils.getInt(ticTacToeDashboardActivity, "pref_more_games_nudge_shown_count", 0) + 1, "pref_more_games_nudge_shown_count");
                            AdInfoUtils.putLong(ticTacToeDashboardActivity, "pref_more_games_nudge_last_shown_at", System.currentTimeMillis());
                            ticTacToeDashboardActivity.moreGamesNudgeShown = true;
                            GameAnalytics.instance.logCategoryEvent("MoreGamesNudgeShown", "Dashboard", "MoreGamesNudge", "MoreGamesNudgeShown");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
