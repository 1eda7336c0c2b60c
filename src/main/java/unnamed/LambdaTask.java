/*
 * Packs many small no-argument callbacks into one class. The constructor stores a kind number and
 * two captured objects, and invoke switches on the kind and casts both objects to the types that
 * case expects. Pairing a kind with objects of other types therefore fails with ClassCastException
 * at the cast. Cases that act only for effect return kotlin.Unit. The others return what they
 * build: a log string, a descriptor, a name map, a size, stack info or a load job. Any kind not
 * listed falls to the default case.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogNavigator;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.selrivio.badges.view.BadgeDetailPopupHost;
import com.selrivio.badges.view.BadgeRevealPopupHost;
import com.selrivio.inappmarket.ui.component.animation.BounceAnimationKt;
import com.selrivio.inappmarket.ui.navigation.SelriVioNavigator;
import com.selrivio.inappmarket.ui.navigation.BaseScreen;
import com.selrivio.badges.model.UserBadge;
import com.selrivio.badges.view.BadgeListActivity;
import com.selrivio.inappmarket.ui.screen.friends.FriendsSearchScreenKt;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.view.SelriVioEmojiView;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.SoundManager;
import com.selrivio.tictactoe.model.SoundType;
import com.selrivio.tictactoe.model.arrow.ArrowBoard;
import com.selrivio.tictactoe.model.arrow.ArrowLevel;
import com.selrivio.tictactoe.model.arrow.ArrowLevels;
import com.selrivio.tictactoe.view.arrow.activity.ArrowPuzzleGamePlayActivity;
import com.selrivio.tictactoe.view.arrow.board.ArrowBoardView;
import com.inmobi.ads.InMobiBanner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

public final class LambdaTask implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public LambdaTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.NoArgFunction
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.first;
        Object obj2 = this.second;
        // Effect-only cases return this value; case 6 can overwrite it with null when a required
        // view is missing.
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                RequestRunner requestRunner = (RequestRunner) obj;
                NoArgFunction callback = (NoArgFunction) obj2;
                // The executed flag is already false while the callback runs, and it stays false
                // even if the callback throws.
                requestRunner.executed = false;
                callback.invoke();
                return result;
            case 1:
                InterstitialAd interstitial = (InterstitialAd) obj;
                String str = (String) obj2;
                String str2 = interstitial.adUnitId;
                LoadedAd loadedAd = interstitial.ad;
                // When no ad is loaded, describe receives null instead of response info.
                String responseText = AdInfoUtils.describe(loadedAd != null ? loadedAd.getResponseInfo() : null);
                // Produces a log line of the form "Interstitial[unit] show(arg) " followed by the
                // response description.
                StringBuilder builder = new StringBuilder("Interstitial[").append(str2).append("] show(").append(str).append(") ");
                builder.append(responseText);
                return builder.toString();
            case 2:
                InterstitialAd interstitial2 = (InterstitialAd) obj;
                AdLoadError loadError = (AdLoadError) obj2;
                String str3 = interstitial2.adUnitId;
                // elapsedRealtime is a monotonic clock, so wall-clock changes do not skew the
                // duration. A load started at 1000 that fails at 1350 reports "load FAILED in
                // 350ms".
                long elapsed = SystemClock.elapsedRealtime() - interstitial2.loadStartedAt;
                AdErrorCode errorCode = loadError.getErrorCode();
                String errorMessage = loadError.getErrorMessage();
                return new StringBuilder("Interstitial[").append(str3).append("] load FAILED in ").append(elapsed).append("ms code=").append(errorCode).append(" msg=").append(errorMessage).append(" ").append(AdInfoUtils.describe(loadError.getResponseInfo())).toString();
            case 3:
                return SelriVioEmojiView.handleView((SelriVioEmojiView) obj, (View) obj2);
            // Stores whatever the function returns, null included.
            case 4:
                ((ActivityHolder) obj).value = ((NoArgFunction) obj2).invoke();
                return result;
            // Hands the second captured object to the consumer as is.
            case 5:
                ((java.util.function.Consumer) obj).accept(obj2);
                return result;
            case 6: {
                ArrowBoard board = (ArrowBoard) obj;
                ArrowPuzzleGamePlayActivity activity = (ArrowPuzzleGamePlayActivity) obj2;
                int screenId = ArrowPuzzleGamePlayActivity.SCREEN_ID;
                // Nothing happens, and Unit is returned, unless the board is cleared and the board
                // view has no pending arrows left.
                if (board.isCleared() && activity.getBinding().boardView.pendingArrows.isEmpty()) {
                    // The solve is recorded and the saved paused game cleared before the result
                    // screen is built. These steps have already run if a view lookup below fails.
                    activity.stopTimer();
                    ArrowLevels levels = ArrowLevels.INSTANCE;
                    levels.markSolved(activity, activity.levelId);
                    levels.savePausedGame(activity, null);
                    activity.logEvent("solved");
                    activity.setBoardEnabled(false);
                    View view = activity.getLayoutInflater()
                            .inflate(R.layout.arrow_game_result_layout, activity.getBinding().resultContainer, false);
                    // Bind the result layout by hand; each lookup records its id for the error message
                    int missingId = R.id.clNextGame;
                    View nextGameView = (LinearLayout) ViewFinder.findChildViewById(R.id.clNextGame, view);
                    if (nextGameView != null) {
                        View rootView = (ConstraintLayout) view;
                        missingId = R.id.congAnimViewArrow;
                        LottieAnimationView congratsView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.congAnimViewArrow, view);
                        if (congratsView != null) {
                            missingId = R.id.flResultBoard;
                            if ((FrameLayout) ViewFinder.findChildViewById(R.id.flResultBoard, view) != null) {
                                missingId = R.id.ivResultClose;
                                View closeView = (ImageView) ViewFinder.findChildViewById(R.id.ivResultClose, view);
                                if (closeView != null) {
                                    missingId = R.id.ivResultStatus;
                                    ImageView statusView = (ImageView) ViewFinder.findChildViewById(R.id.ivResultStatus, view);
                                    if (statusView != null) {
                                        missingId = R.id.resultBoardView;
                                        ArrowBoardView resultBoardView = (ArrowBoardView) ViewFinder.findChildViewById(R.id.resultBoardView, view);
                                        if (resultBoardView != null) {
                                            missingId = R.id.resultSafeArea;
                                            if (ViewFinder.findChildViewById(R.id.resultSafeArea, view) != null) {
                                                missingId = R.id.tvNextGame;
                                                TextView nextGameText = (TextView) ViewFinder.findChildViewById(R.id.tvNextGame, view);
                                                if (nextGameText != null) {
                                                    missingId = R.id.tvNextLevel;
                                                    TextView nextLevelText = (TextView) ViewFinder.findChildViewById(R.id.tvNextLevel, view);
                                                    if (nextLevelText != null) {
                                                        missingId = R.id.tvResultTitle;
                                                        if ((TextView) ViewFinder.findChildViewById(R.id.tvResultTitle, view) != null) {
                                                            // The binding is filled only after all ten lookups
                                                            // succeed. flResultBoard, resultSafeArea and
                                                            // tvResultTitle are checked but not kept, and both
                                                            // root and container point at the ConstraintLayout
                                                            // root.
                                                            ArrowResultBinding resultBinding = new ArrowResultBinding();
                                                            resultBinding.root = rootView;
                                                            resultBinding.nextGameButton = nextGameView;
                                                            resultBinding.container = rootView;
                                                            resultBinding.congratsAnimation = congratsView;
                                                            resultBinding.closeButton = closeView;
                                                            resultBinding.statusIcon = statusView;
                                                            SoundManager.INSTANCE.playBeep(activity,
                                                                    SoundType.ARROW_LEVEL_COMPLETE);
                                                            // 4 is View.INVISIBLE, so the game layout is hidden
                                                            // but keeps its space while the result overlays it
                                                            // on a transparent background.
                                                            activity.getBinding().gameLayout.setVisibility(4);
                                                            activity.getBinding().resultContainer
                                                                    .setBackgroundColor(activity.getResources()
                                                                    .getColor(R.color.transparent));
                                                            ArrowLevel level = activity.level;
                                                            if (level != null) {
                                                                // The result board shows a fresh board of the same
                                                                // level, with no moves and maximum lives. It is
                                                                // skipped when the activity has no level.
                                                                resultBoardView.showBoard(
                                                                        new ArrowBoard(level, java.util.Collections.emptyList(), ArrowBoard.MAX_LIVES),
                                                                        false);
                                                            }
                                                            // A null next id means there is no following level.
                                                            // The button then reads "finish" and the level label
                                                            // is removed (8 is View.GONE).
                                                            Integer nextId = levels.nextId(activity.levelId);
                                                            if (nextId == null) {
                                                                nextGameText.setText(activity.getString(R.string.finish));
                                                                nextLevelText.setVisibility(8);
                                                            } else {
                                                                nextLevelText.setText(activity.getString(R.string.arrow_level_n,
                                                                        nextId));
                                                            }
                                                            nextGameView.setOnClickListener(new ResultClickListener(resultBinding, activity, nextId,
                                                                    0));
                                                            closeView.setOnClickListener(new ViewClickAction(1, resultBinding, activity));
                                                            // Earlier result views are removed first, so
                                                            // repeated calls leave exactly one result view in
                                                            // the container.
                                                            activity.getBinding().resultContainer.removeAllViews();
                                                            activity.getBinding().resultContainer.addView(rootView);
                                                            activity.getBinding().resultContainer.setVisibility(0);
                                                            // The root is added hidden, and ResultRevealTask
                                                            // shows it 200 ms later.
                                                            rootView.setVisibility(4);
                                                            rootView.postDelayed(new ResultRevealTask(activity, resultBinding), 200L);
                                                            return result;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // missingId holds the id set just before the lookup that returned null. If
                    // ivResultClose is absent, for example, the message names that resource.
                    ErrorThrower.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                    result = null;
                }
                return result;
            }
            case 7:
                ArrowPuzzleGamePlayActivity arrowPuzzleGamePlayActivity = (ArrowPuzzleGamePlayActivity) obj2;
                Bundle bundle = (Bundle) obj;
                int i2 = ArrowPuzzleGamePlayActivity.SCREEN_ID;
                // Analytics is logged only when there is no saved state and the intent carries
                // EXTRA_CLICK_LABEL.
                if (bundle == null) {
                    String stringExtra = arrowPuzzleGamePlayActivity.getIntent().getStringExtra("EXTRA_CLICK_LABEL");
                    if (stringExtra != null) {
                        ArrowLevel arrowLevel = arrowPuzzleGamePlayActivity.level;
                        String str4 = "na";
                        // Difficulty falls back to "na" when there is no level or it has none.
                        // Without a level the play key is "na" as well.
                        if (arrowLevel == null || (str4 = arrowLevel.getDiff()) == null) {
                            str4 = "na";
                        }
                        String str5 = str4;
                        GameAnalytics.logGamePlayEvent("arrow", "dashboard_click", "solo", str5, str5, arrowLevel != null ? GameAnalytics.formatPlayKey(arrowLevel.getId(), str5) : str4, stringExtra, null);
                    }
                }
                // The delayed board task is posted every time, whether or not state was restored.
                arrowPuzzleGamePlayActivity.getBinding().boardView.postDelayed(new ActivityTask(arrowPuzzleGamePlayActivity, 1), 100L);
                return result;
            // Replaces the holder's callback with the captured function.
            case 8:
                ((CallbackHolder) obj).callback = (NoArgFunction) obj2;
                return result;
            case 9:
                OutlineCache outlineCache = (OutlineCache) obj;
                ContentDrawReceiver receiver = (ContentDrawReceiver) obj2;
                // Rebuilds the outline from the shape for the current draw size and layout
                // direction, and caches it on outlineCache.
                outlineCache.outline = outlineCache.shape.createOutline_Pq9zytI(receiver.drawScope.getSize(), receiver.getLayoutDirection(), receiver);
                return result;
            case 10:
                return BadgeDetailPopupHost.dismissWith((BadgeDetailPopupHost) obj, (NoArgFunction) obj2);
            // The badge list's back, unlocked-badge and badge handlers: the screen is BadgeListActivity.
            case 11:
                ((BadgeListActivity) obj).onBackPressed();
                return result;
            // Kinds 12 and 13 share one body.
            case 12:
            case 13:
                ((BadgeListActivity) obj).showBadgePopup((UserBadge) obj2);
                return result;
            case 14:
                return BadgeRevealPopupHost.dismissWith((BadgeRevealPopupHost) obj, (NoArgFunction) obj2);
            case 15:
                return BaseScreen.navigateBack((BaseScreen) obj, (SelriVioNavigator) obj2);
            case 16:
                EditorValue editorValue = (EditorValue) obj;
                MutableState state = (MutableState) obj2;
                // The state is written only when selection or composition differs from the stored
                // value. A value equal in both is not stored, whatever else differs.
                if (!TextRangeOps.isSame(editorValue.selection, ((EditorValue) state.getValue()).selection) || !kotlin.jvm.internal.Intrinsics.areEqual(editorValue.composition, ((EditorValue) state.getValue()).composition)) {
                    state.setValue(editorValue);
                }
                return result;
            case 17:
                StyledTextCache textCache = (StyledTextCache) obj;
                TextContent fallback = (TextContent) obj2;
                // A null cache yields the fallback. Otherwise the transforms run in list order on
                // a scope seeded with the current content, on every call, and the outcome becomes
                // the new current. The fallback is returned only when that outcome is null.
                if (textCache != null) {
                    TransformList transforms = textCache.transforms;
                    boolean empty = transforms.isEmpty();
                    TextContent current = textCache.current;
                    if (!empty) {
                        TransformScope scope = new TransformScope(current);
                        int size = transforms.size();
                        for (int i3 = 0; i3 < size; i3++) {
                            ((OneArgFunction) transforms.get(i3)).invoke(scope);
                        }
                        current = scope.value;
                    }
                    textCache.current = current;
                    if (current != null) {
                        fallback = current;
                    }
                }
                return fallback;
            case 18:
                return BounceAnimationKt.runBounce(obj, (NoArgFunction) obj2);
            case 19:
                // Builds a cancel-by-id runnable and runs it at once on the calling thread.
                CancelWorkRunnable.forId((UUID) obj2, (WorkManagerImpl) obj).run();
                return result;
            case 20: {
                // Searches the composer's slot table for obj2, either itself or as the target of a
                // ScopeWrapper. Groups are scanned in index order, each group's node before its
                // slots, and the first hit wins. The result is composer.E() followed by the path
                // to the hit, or an empty list when nothing matches.
                ao2 composer = ((ComposerOwner) obj).composer;
                SlotStore slotStore = composer.c;
                SlotCursor cursor = slotStore.openReader();
                GroupPosition position = null;
                int group = 0;
                try {
                    int nextGroup;
                    search:
                    for (; group < slotStore.groupsSize; group = nextGroup) {
                        check:
                        {
                            if (cursor.isNode(group)) {
                                Object node = cursor.node(group);
                                if (node != obj2) {
                                    ScopeWrapper wrapper;
                                    if (node instanceof ScopeWrapper) {
                                        wrapper = (ScopeWrapper) node;
                                    } else {
                                        wrapper = null;
                                    }
                                    if ((wrapper != null ? wrapper.target : null) != obj2) {
                                        break check;
                                    }
                                }
                                // A match on the node records no slot index, so readPath receives
                                // a null slot.
                                position = new GroupPosition(group, null);
                                break;
                            }
                        }
                        int[] groupData = cursor.groups;
                        int slotStart = SlotMath.slotStart(group, groupData);
                        nextGroup = group + 1;
                        // Each group takes five ints, and the entry at nextGroup*5+4 is where the
                        // next group's slots begin, which ends this group's range. The last group
                        // runs to slotsSize. A slot start of 12 and a next start of 15 give 3
                        // slots.
                        int slotCount = (nextGroup < cursor.groupCount ? groupData[nextGroup * 5 + 4] : cursor.slotsSize) - slotStart;
                        int slot = 0;
                        while (slot < slotCount) {
                            Object slotValue = cursor.groupSlot(group, slot);
                            if (slotValue != obj2) {
                                ScopeWrapper wrapper;
                                if (slotValue instanceof ScopeWrapper) {
                                    wrapper = (ScopeWrapper) slotValue;
                                } else {
                                    wrapper = null;
                                }
                                if ((wrapper != null ? wrapper.target : null) != obj2) {
                                    slot++;
                                    continue;
                                }
                            }
                            position = new GroupPosition(group, slot);
                            break search;
                        }
                    }
                } finally {
                    // The reader is closed even if the scan throws; the path read below opens its
                    // own reader and closes it the same way.
                    cursor.close();
                }
                List list;
                if (position != null) {
                    int groupIndex = position.group;
                    Integer slotIndex = position.slot;
                    SlotCursor cursor2 = slotStore.openReader();
                    ArrayList path;
                    try {
                        path = DatabaseProvider.readPath(cursor2, groupIndex, slotIndex);
                    } finally {
                        cursor2.close();
                    }
                    list = kotlin.collections.CollectionsKt.plus((java.util.Collection) composer.E(), (Iterable) path);
                } else {
                    list = EmptyLists.EMPTY;
                }
                return new ComposeStackInfo(list, composer.C);
            }
            case 21:
                // Invokes the supplier on every call, measures the input it returns and wraps the
                // packed result as a size.
                return new MeasuredSize(SizePacking.toSize(((LayoutMeasurer) obj).measure((MeasureInput) ((NoArgFunction) obj2).invoke())));
            case 22:
                HandleConsumer consumer = (HandleConsumer) obj;
                ResourceHandle handle = (ResourceHandle) obj2;
                consumer.onHandle.invoke(handle);
                return result;
            // Dismisses the given back-stack entry through the dialog navigator.
            case 23:
                ((DialogNavigator) obj).dismiss$navigation_compose_release((NavBackStackEntry) obj2);
                return result;
            // Adds one element per constant, named by name() in array order, and marks none
            // optional.
            case 24:
                // The enum's values (private in the served EnumSerializer) are handed in directly.
                String str6 = (String) obj2;
                Enum[] enumArr = (Enum[]) obj;
                PluginGeneratedSerialDescriptor descriptor = new EnumDescriptor(str6, enumArr.length);
                for (Enum entry : enumArr) {
                    descriptor.addElement(entry.name(), false);
                }
                return descriptor;
            case 25:
                ((ActivityHolder) obj).value = g93.m((FlowSource) obj2, DefaultPolicy.INSTANCE);
                return result;
            case 26:
                return FriendsSearchScreenKt.onPlayerClick((OneArgFunction) obj, (PlayerInfo) obj2);
            case 27:
                return InMobiBanner.a((InMobiBanner) obj, (byte[]) obj2);
            case 28: {
                SerialDescriptor typeDescriptor = (SerialDescriptor) obj;
                Json json = (Json) obj2;
                // Maps each alternative name from an element's JsonNames annotation to that
                // element's index; insertion order is kept.
                Map map = new LinkedHashMap<>();
                JsonNamesMapKt.namingStrategy(typeDescriptor, json);
                int count = typeDescriptor.getElementsCount();
                for (int index = 0; index < count; index++) {
                    Iterable annotations = (Iterable) typeDescriptor.getElementAnnotations(index);
                    ArrayList matches = new ArrayList<>();
                    for (Object annotation : annotations) {
                        if (annotation instanceof JsonNames) {
                            matches.add(annotation);
                        }
                    }
                    // singleOrNull gives null when an element has no JsonNames or more than one,
                    // so such elements add no names.
                    JsonNames alias = (JsonNames) kotlin.collections.CollectionsKt.singleOrNull(matches);
                    if (alias != null) {
                        String[] aliases = alias.names();
                        if (aliases != null) {
                            for (String name : aliases) {
                                String target;
                                if (kotlin.jvm.internal.Intrinsics.areEqual(typeDescriptor.getKind(), SerialKind.ENUM.INSTANCE)) {
                                    target = "enum value";
                                } else {
                                    target = "property";
                                }
                                // A name already in the map throws, naming both elements as "enum
                                // value" or "property" depending on the descriptor's kind. This
                                // also covers a name listed twice on one element. With "id" on
                                // elements 0 and 2, the call fails at element 2 and cites element
                                // 0.
                                if (map.containsKey(name)) {
                                    throw new SerializationException("The suggested name '" + name + "' for " + target + " "
                                            + typeDescriptor.getElementName(index) + " is already one of the names for " + target + " "
                                            + typeDescriptor.getElementName(((Number) kotlin.collections.MapsKt.getValue(map, name)).intValue()) + " in " + typeDescriptor);
                                }
                                map.put(name, index);
                            }
                        }
                    }
                }
                // Returns the shared empty map when no alternative names were found.
                return map.isEmpty() ? kotlin.collections.MapsKt.emptyMap() : map;
            }
            default:
                // Every kind not matched above, negatives included, lands here. It reads the lazy
                // config and the owner's current size and builds a new LoadJob from them.
                LazyValue lazyValue = (LazyValue) obj;
                ImageLoadSession session = (ImageLoadSession) obj2;
                LoaderConfig value = (LoaderConfig) lazyValue.getValue();
                LoadContext loadContext = new LoadContext((ImageSize) session.owner.sizeState.getValue(), value);
                return new LoadJob(session, value, loadContext);
        }
    }
}
