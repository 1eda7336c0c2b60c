/*
 * Packs a deferred call into one Runnable. kind selects a branch of run, and four untyped slots
 * carry that branch's arguments, which are cast only when run executes. Most branches pass the
 * slots, sometimes in a different order, to a single static method. A few branches hold their own
 * logic: scheduling a transport event on a registered backend, rescheduling WorkManager work,
 * writing session metadata, and rebuilding the puzzle grid of two difficulty-selection screens. A
 * slot of the wrong type therefore fails with ClassCastException on the thread that runs the task,
 * not where the task is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.selrivio.inappmarket.data.entity.IAMProductType;
import com.selrivio.inappmarket.data.entity.IAMUserProduct;
import com.selrivio.inappmarket.ui.store.IAMStoreView;
import com.selrivio.inappmarket.ui.store.adapter.InventoryProductAdapter;
import com.selrivio.tictactoe.model.unblockit.DisplayLevel;
import com.selrivio.tictactoe.model.unblockit.UserPuzzleData;
import com.selrivio.tictactoe.model.watersort.DifficultyLevel;
import com.selrivio.tictactoe.model.watersort.Puzzle;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItDifficultySelectionActivity;
import com.selrivio.tictactoe.view.watersort.activity.WaterSortDifficultySelectionActivity;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.ump.FormError;
import com.inmobi.media.Ha;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.Ba;
import com.ironsource.J2;
import com.ironsource.Sc;
import com.ironsource.V0;
import com.ironsource.Va;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Fixed to kind 11. The listener goes into slot three and the timestamp into slot four, which
     * is the layout case 11 reads.
     */
    public DispatchRunnable(MediationServiceImpl mediationServiceImpl,
                             com.applovin.impl.g3 mediatedAd, Long timestamp, MaxAdListener maxAdListener) {
        this.kind = 11;
        this.first = mediationServiceImpl;
        this.second = mediatedAd;
        this.fourth = timestamp;
        this.third = maxAdListener;
    }

    /**
     * Every case ends in return, so no branch falls through. Any kind not listed, including
     * negative values, reaches the default branch.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Slots are passed in order: first, second, third, fourth.
                Ba.c((Ba) first, (J2) second, (com.ironsource.d3) third, (Long) fourth);
                return;
            case 1:
                EventScheduler scheduler = (EventScheduler) first;
                TransportDestination destination = (TransportDestination) second;
                String backendName = destination.backendName;
                ScheduleCallback callback = (ScheduleCallback) third;
                TransportEvent event = (TransportEvent) fourth;
                Logger logger = EventScheduler.LOGGER;
                try {
                    // The backend is chosen by the destination's backendName. A missing entry is
                    // the only failure here that does not come from an exception.
                    EventBackend backend = scheduler.backendRegistry.get(backendName);
                    if (backend != null) {
                        // The backend found must be a DefaultEventBackend, or the cast throws and
                        // the catch below reports it. The event is decorated before GuardedTask
                        // wraps it and the scheduler's guard runs it.
                        scheduler.guard.runGuarded(new GuardedTask(scheduler, destination, ((DefaultEventBackend) backend).decorate(event), 4));
                        // A null argument tells the callback that scheduling succeeded.
                        callback.onScheduled(null);
                    } else {
                        // For backendName "x" the text reads Transport backend 'x' is not
                        // registered. String.valueOf turns a null name into "null".
                        String strConcat = "Transport backend '".concat(String.valueOf(backendName)).concat("' is not registered");
                        logger.warning(strConcat);
                        // The same text is logged and also handed to the callback, wrapped in
                        // IllegalArgumentException.
                        callback.onScheduled(new IllegalArgumentException(strConcat));
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                }
                return;
            case 2:
                EventServiceImpl.b((EventServiceImpl) first, (String) second, (Map) third, (Map) fourth);
                return;
            case 3:
                Ha.a((Ha) first, (String) second, (String) third, (String) fourth);
                return;
            case 4:
                IAMStoreView.refreshInventoryItem((IAMStoreView) first, (IAMProductType) second, (InventoryProductAdapter) third, (IAMUserProduct) fourth);
                return;
            case 5:
                ImageViewUtils.b((String) first, (com.applovin.impl.sdk.l) second, (ImageView) third, (Uri) fourth);
                return;
            case 6:
                InMobiSdk.a((Context) first, (SdkInitializationListener) second, (String) third, (JSONObject) fourth);
                return;
            case 7:
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) first, (JSONObject) second, (NativeAdSmashListener) third, (String) fourth);
                return;
            case 8:
                LevelPlayNativeAd.b((LevelPlayNativeAd) first, (AdapterNativeAdData) second, (AdapterNativeAdViewBinder) third, (AdInfo) fourth);
                return;
            case 9:
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) first, (Activity) second, (Context) third, (com.applovin.impl.i) fourth);
                return;
            case 10:
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) first, (String) second, (String) third, (Activity) fourth);
                return;
            case 11:
                // The timestamp from slot four is passed before the listener from slot three,
                // matching how the kind-11 constructor stored them.
                MediationServiceImpl.d((MediationServiceImpl) first, (com.applovin.impl.g3) second, (Long) fourth, (MaxAdListener) third);
                return;
            case 12:
                // WorkManager's rescheduling after a work ends: cancel it in each scheduler, then
                // schedule the eligible work again (the public part of Schedulers' private step).
                for (Object workScheduler : (List) first) {
                    ((androidx.work.impl.Scheduler) workScheduler).cancel(((WorkGenerationalId) second).getWorkSpecId());
                }
                // The same scheduler list from slot one serves both steps, so every scheduler
                // receives the cancel before any of them is asked to schedule.
                Schedulers.schedule((Configuration) third, (WorkDatabase) fourth, (List) first);
                return;
            case 13:
                // The slots hold the level the data was loaded for, the activity, the ordered
                // puzzle ids, and the user progress keyed by id.
                DisplayLevel displayLevel = (DisplayLevel) this.first;
                UnblockItDifficultySelectionActivity unblockItDifficultySelectionActivity = (UnblockItDifficultySelectionActivity) this.second;
                ArrayList arrayList = (ArrayList) this.third;
                HashMap map = (HashMap) this.fourth;
                // The result is dropped if the user switched level after loading began, or if the
                // activity is finishing or destroyed. A stale list therefore never replaces the
                // current grid.
                if (displayLevel == unblockItDifficultySelectionActivity.selectedLevel && !unblockItDifficultySelectionActivity.isFinishing() && !unblockItDifficultySelectionActivity.isDestroyed()) {
                    GameAnalytics tracker = GameAnalytics.instance;
                    Iterator iterator = arrayList.iterator();
                    // ends as the index of the first unsolved puzzle, or 0 when all are solved
                    int index = 0;
                    // Walks the ids in order. A puzzle counts as solved only when it has progress
                    // with winCount above 0. Example: five ids with the first two solved stops
                    // index at 2, logs a P_ event for 2, and scrolls the grid there.
                    while (true) {
                        if (!iterator.hasNext()) {
                            // Reached when every puzzle was solved or the list is empty. Resetting
                            // to 0 means no scroll.
                            index = 0;
                            break;
                        }
                        int nextIndex = index + 1;
                        UserPuzzleData userPuzzleData = (UserPuzzleData) map.get((String) iterator.next());
                        if (userPuzzleData != null && userPuzzleData.getWinCount() > 0) {
                            // The loop stops at the first unsolved puzzle, so reaching the last
                            // index means every puzzle is solved. With five puzzles this fires at
                            // index 4.
                            if (index == arrayList.size() - 1) {
                                DisplayLevel displayLevel3 = unblockItDifficultySelectionActivity.selectedLevel;
                                // Every puzzle of the tier solved: the next tier opens (DisplayLevel.isLevelUnlocked).
                                if (displayLevel3.nextLevel() != null) {
                                    // The flag key joins PREF_IS_LEVEL_UNLOCKED with the next
                                    // level's description. A level without a next level writes
                                    // nothing.
                                    GameAnalytics.setFlagTrue(unblockItDifficultySelectionActivity, "PREF_IS_LEVEL_UNLOCKED" + displayLevel3.nextLevel().description());
                                }
                                // The completion event name depends on the tier. Any level other
                                // than EASY, MEDIUM or HARD is reported under the Expert names.
                                if (displayLevel3 == DisplayLevel.EASY) {
                                    tracker.logCategoryEvent("AllEasyPuzzlesSolved_UnblockIt", "DifficultySelectionScreen_UnblockIt", TextJoiner.join("T_", displayLevel3.description(), "_", index), "EasyLevelCompleted");
                                } else if (displayLevel3 == DisplayLevel.MEDIUM) {
                                    tracker.logCategoryEvent("AllMediumPuzzlesSolved_UnblockIt", "DifficultySelectionScreen_UnblockIt", TextJoiner.join("T_", displayLevel3.description(), "_", index), "MediumLevelCompleted");
                                } else if (displayLevel3 == DisplayLevel.HARD) {
                                    tracker.logCategoryEvent("AllHardPuzzlesSolved_UnblockIt", "DifficultySelectionScreen_UnblockIt", TextJoiner.join("T_", displayLevel3.description(), "_", index), "HardLevelCompleted");
                                } else {
                                    tracker.logCategoryEvent("AllExpertPuzzlesSolved_UnblockIt", "DifficultySelectionScreen_UnblockIt", TextJoiner.join("T_", displayLevel3.description(), "_", index), "ExpertLevelCompleted");
                                }
                            }
                            index = nextIndex;
                            continue;
                        }
                        // At the first unsolved puzzle, one progress event for the tier is logged,
                        // with a P_ label carrying this index, and then the loop stops.
                        DisplayLevel displayLevel2 = unblockItDifficultySelectionActivity.selectedLevel;
                        if (displayLevel2 == DisplayLevel.EASY) {
                            tracker.logCategoryEvent("EasyPuzzlesSolved_UnblockIt", "DifficultySelectionScreen_UnblockIt", TextJoiner.join("P_", displayLevel2.description(), "_", index), "EasyLevel");
                        } else if (displayLevel2 == DisplayLevel.MEDIUM) {
                            tracker.logCategoryEvent("MediumPuzzlesSolved_UnblockIt", "DifficultySelectionScreen_UnblockIt", TextJoiner.join("P_", displayLevel2.description(), "_", index), "MediumLevel");
                        } else if (displayLevel2 == DisplayLevel.HARD) {
                            tracker.logCategoryEvent("HardPuzzlesSolved_UnblockIt", "DifficultySelectionScreen_UnblockIt", TextJoiner.join("P_", displayLevel2.description(), "_", index), "HardLevel");
                        } else {
                            tracker.logCategoryEvent("ExpertPuzzlesSolved_UnblockIt", "DifficultySelectionScreen_UnblockIt", TextJoiner.join("P_", displayLevel2.description(), "_", index), "ExpertLevel");
                        }
                        break;
                    }
                    // Each accepted run builds and attaches a fresh adapter that uses the
                    // activity's current selectedLevel.
                    unblockItDifficultySelectionActivity.puzzleAdapter = new PuzzleGridAdapter(arrayList, unblockItDifficultySelectionActivity.selectedLevel, map, unblockItDifficultySelectionActivity);
                    unblockItDifficultySelectionActivity.getBinding().recyclerView.setAdapter(unblockItDifficultySelectionActivity.puzzleAdapter);
                    // Scrolls only when the first unsolved puzzle is past position 0. Index 0
                    // leaves the list at the top.
                    if (index > 0) {
                        androidx.recyclerview.widget.RecyclerView.SmoothScroller scroller = new ListSmoothScroller(unblockItDifficultySelectionActivity, 1);
                        scroller.setTargetPosition(index);
                        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = unblockItDifficultySelectionActivity.getBinding().recyclerView.getLayoutManager();
                        // Without a layout manager the scroll is skipped, but the adapter is
                        // already attached.
                        if (layoutManager != null) {
                            layoutManager.startSmoothScroll(scroller);
                        }
                    }
                }
                return;
            case 14:
                SessionMetadata metadata = (SessionMetadata) first;
                String sessionId = (String) second;
                Map map2 = (Map) third;
                List list = (List) fourth;
                // The slots hold the metadata holder, the session id, the custom keys and the
                // rollouts.
                MetadataStore store = (MetadataStore) metadata.store;
                AtomicMarkableReference userIdRef = (AtomicMarkableReference) metadata.userId;
                // The user id is written only when one is set. The reference is read twice: once
                // to test it, once to write it.
                if (((String) userIdRef.getReference()) != null) {
                    store.writeUserId(sessionId, (String) userIdRef.getReference());
                }
                // Empty keys or empty rollouts are skipped, so nothing is written for them.
                if (!map2.isEmpty()) {
                    store.writeKeys(sessionId, map2, false);
                }
                if (!list.isEmpty()) {
                    store.writeRollouts(sessionId, list);
                }
                return;
            case 15:
                Va.f((Sc) first, (LevelPlayReward) second, (String) third, (V0.a) fourth);
                return;
            case 16:
                // Same flow as the UnblockIt branch, with three differences: puzzles are Puzzle
                // objects looked up by getId, the guard checks the activity state before the
                // level, and no unlock flag is written when a tier is complete.
                WaterSortDifficultySelectionActivity waterSortDifficultySelectionActivity = (WaterSortDifficultySelectionActivity) this.first;
                DifficultyLevel difficultyLevel = (DifficultyLevel) this.second;
                ArrayList arrayList2 = (ArrayList) this.third;
                HashMap map3 = (HashMap) this.fourth;
                int defaultIndex = WaterSortDifficultySelectionActivity.DEFAULT_INDEX;
                if (!waterSortDifficultySelectionActivity.isFinishing() && !waterSortDifficultySelectionActivity.isDestroyed() && difficultyLevel == waterSortDifficultySelectionActivity.selectedLevel) {
                    GameAnalytics tracker2 = GameAnalytics.instance;
                    Iterator iterator2 = arrayList2.iterator();
                    // ends as the index of the first unsolved puzzle, or 0 when all are solved
                    int waterIndex = 0;
                    while (true) {
                        if (!iterator2.hasNext()) {
                            waterIndex = 0;
                            break;
                        }
                        int nextIndex = waterIndex + 1;
                        // A puzzle whose id is missing from the progress map counts as unsolved,
                        // which ends the walk at its position.
                        com.selrivio.tictactoe.model.watersort.UserPuzzleData userPuzzleData2 = (com.selrivio.tictactoe.model.watersort.UserPuzzleData) map3.get(((Puzzle) iterator2.next()).getId());
                        if (userPuzzleData2 != null && userPuzzleData2.getWinCount() > 0) {
                            if (waterIndex == arrayList2.size() - 1) {
                                DifficultyLevel difficultyLevel2 = waterSortDifficultySelectionActivity.selectedLevel;
                                if (difficultyLevel2 == DifficultyLevel.EASY) {
                                    tracker2.logCategoryEvent("AllEasyPuzzlesSolved_WaterSort", "DifficultySelectionScreen_WaterSort", TextJoiner.join("T_", difficultyLevel2.description(), "_", waterIndex), "EasyLevelCompleted");
                                } else if (difficultyLevel2 == DifficultyLevel.MEDIUM) {
                                    tracker2.logCategoryEvent("AllMediumPuzzlesSolved_WaterSort", "DifficultySelectionScreen_WaterSort", TextJoiner.join("T_", difficultyLevel2.description(), "_", waterIndex), "MediumLevelCompleted");
                                } else if (difficultyLevel2 == DifficultyLevel.HARD) {
                                    tracker2.logCategoryEvent("AllHardPuzzlesSolved_WaterSort", "DifficultySelectionScreen_WaterSort", TextJoiner.join("T_", difficultyLevel2.description(), "_", waterIndex), "HardLevelCompleted");
                                } else {
                                    tracker2.logCategoryEvent("AllExpertPuzzlesSolved_WaterSort", "DifficultySelectionScreen_WaterSort", TextJoiner.join("T_", difficultyLevel2.description(), "_", waterIndex), "ExpertLevelCompleted");
                                }
                            }
                            waterIndex = nextIndex;
                            continue;
                        }
                        DifficultyLevel difficultyLevel3 = waterSortDifficultySelectionActivity.selectedLevel;
                        if (difficultyLevel3 == DifficultyLevel.EASY) {
                            tracker2.logCategoryEvent("EasyPuzzlesSolved_WaterSort", "DifficultySelectionScreen_WaterSort", TextJoiner.join("P_", difficultyLevel3.description(), "_", waterIndex), "EasyLevel");
                        } else if (difficultyLevel3 == DifficultyLevel.MEDIUM) {
                            tracker2.logCategoryEvent("MediumPuzzlesSolved_WaterSort", "DifficultySelectionScreen_WaterSort", TextJoiner.join("P_", difficultyLevel3.description(), "_", waterIndex), "MediumLevel");
                        } else if (difficultyLevel3 == DifficultyLevel.HARD) {
                            tracker2.logCategoryEvent("HardPuzzlesSolved_WaterSort", "DifficultySelectionScreen_WaterSort", TextJoiner.join("P_", difficultyLevel3.description(), "_", waterIndex), "HardLevel");
                        } else {
                            tracker2.logCategoryEvent("ExpertPuzzlesSolved_WaterSort", "DifficultySelectionScreen_WaterSort", TextJoiner.join("P_", difficultyLevel3.description(), "_", waterIndex), "ExpertLevel");
                        }
                        break;
                    }
                    waterSortDifficultySelectionActivity.puzzleAdapter = new PuzzleGridAdapter(arrayList2, waterSortDifficultySelectionActivity.selectedLevel, map3, waterSortDifficultySelectionActivity);
                    waterSortDifficultySelectionActivity.getBinding().recyclerView.setAdapter(waterSortDifficultySelectionActivity.puzzleAdapter);
                    if (waterIndex > 0) {
                        // Same scroll rule as the UnblockIt branch, except that 2 instead of 1 is
                        // passed to ListSmoothScroller.
                        androidx.recyclerview.widget.RecyclerView.SmoothScroller scroller2 = new ListSmoothScroller(waterSortDifficultySelectionActivity, 2);
                        scroller2.setTargetPosition(waterIndex);
                        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager2 = waterSortDifficultySelectionActivity.getBinding().recyclerView.getLayoutManager();
                        if (layoutManager2 != null) {
                            layoutManager2.startSmoothScroll(scroller2);
                        }
                    }
                }
                return;
            case 17:
                // Slots are passed out of order: third, fourth, first, second.
                com.applovin.impl.privacy.cmp.a.f((com.applovin.impl.m0) this.third, (com.applovin.impl.privacy.cmp.a.a_2) this.fourth, (com.applovin.impl.privacy.cmp.a) this.first, (FormError) this.second);
                return;
            case 18:
                // Cases 18 and 19 call same-named methods of one class. The argument types decide
                // which overload runs.
                com.vungle.ads.internal.load.c.a((com.vungle.ads.internal.downloader.k) first, (com.vungle.ads.internal.load.g) second, (com.vungle.ads.internal.load.c) third, (com.vungle.ads.internal.downloader.b) fourth);
                return;
            case 19:
                // Here slot one is a File, and slot four is passed last.
                com.vungle.ads.internal.load.c.a((File) this.first, (com.vungle.ads.internal.load.c) this.second, (com.vungle.ads.internal.downloader.k) this.third, (com.vungle.ads.internal.load.g) this.fourth);
                return;
            case 20:
                com.applovin.impl.sdk.d.b((com.applovin.impl.sdk.d) this.first, (File) this.second, (com.applovin.impl.sdk.d.c) this.third, (com.applovin.impl.sdk.d.a) this.fourth);
                return;
            case 21:
                com.applovin.impl.g1.c((com.applovin.impl.g1) this.first, (AppLovinNativeAdImpl) this.second, (Activity) this.third, (Uri) this.fourth);
                return;
            case 22:
                com.applovin.impl.g1.d((com.applovin.impl.g1) this.first, (com.applovin.impl.adview.a) this.second, (Activity) this.third, (Uri) this.fourth);
                return;
            case 23:
                com.applovin.impl.mediation.h.o((com.applovin.impl.mediation.h) this.first, (MaxAdapter.OnCompletionListener) this.second, (MaxAdapterInitializationParameters) this.third, (Activity) this.fourth);
                return;
            case 24:
                com.applovin.impl.mediation.h.g((com.applovin.impl.mediation.h) this.first, (MaxAdapterResponseParameters) this.second, (MaxAdFormat) this.third, (Activity) this.fourth);
                return;
            case 25:
                com.applovin.impl.i2.a((com.applovin.impl.i2) this.first, (String) this.second, (com.applovin.impl.h2) this.third, (JSONObject) this.fourth);
                return;
            case 26:
                com.applovin.impl.j.a((com.applovin.impl.j) this.first, (com.applovin.impl.j.b) this.second, (String) this.third, (String) this.fourth);
                return;
            case 27:
                // Slots are passed reordered: first, third, fourth, then second.
                com.applovin.impl.r2.c((com.applovin.impl.r2) this.first, (Activity) this.third, (AppLovinFullscreenAdViewObserver) this.fourth, (ViewGroup) this.second);
                return;
            default:
                // Catch-all for any kind above 27 or below 0. Its casts throw ClassCastException
                // if the slots hold other types.
                com.applovin.impl.s1.e((com.applovin.impl.s1) this.first, (String) this.second, (String) this.third, (Throwable) this.fourth);
                return;
        }
    }

    /**
     * Slot four. In the kind-11 constructor it holds the Long timestamp.
     */
    public final Object fourth;
    /**
     * Selects the branch that run executes. It is set once, at construction.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor. kind is stored as given, without a range check. The slots must match
     * the types that the chosen branch casts to.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
