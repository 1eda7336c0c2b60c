/*
 * Implements the SDK's ClientCallback for the tic-tac-toe app. It answers the SDK's questions
 * about ads, analytics, offline and online stats, store inventory, badges, navigation intents and
 * theming. Most methods read current app state: resources, the "pref_table" preferences,
 * PlayStatsHelper counters and the GameVariant, BoardTheme and Avatar companions. Others forward
 * to app singletons such as GameAnalytics, ConsentManager, AdManager and GameLauncher, so the
 * class keeps nothing but the application reference. The compose* methods run inside a composer
 * and pair each W call with a p(false) call on every branch. Analytics writes lazily create one
 * FirebaseAnalytics instance cached in GameAnalytics.analyticsInstance; failures in preference
 * reads, analytics calls and review-config parsing are logged to Crashlytics and Logcat and then
 * swallowed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.selrivio.SelriVioSDK;
import com.selrivio.GameRootActivity;
import com.selrivio.badges.data.BadgesService;
import com.selrivio.badges.model.Badge;
import com.selrivio.inappmarket.data.entity.IAMInventoryItem;
import com.selrivio.inappmarket.data.entity.IAMProduct;
import com.selrivio.inappmarket.data.entity.IAMProductType;
import com.selrivio.inappmarket.ui.network.NetworkManager;
import com.selrivio.sdk.callback.ClientCallback;
import com.selrivio.sdk.client.LeaderboardClient;
import com.selrivio.sdk.client.UserClient;
import com.selrivio.sdk.entity.FirebasePushNotificationType;
import com.selrivio.sdk.entity.LifetimeLeaderboard;
import com.selrivio.sdk.entity.OfflineStats;
import com.selrivio.sdk.entity.PlayerInfo;
import com.selrivio.sdk.entity.PushNotification;
import com.selrivio.sdk.entity.SDKTheme;
import com.selrivio.sdk.entity.ScreenId;
import com.selrivio.sdk.entity.User;
import com.selrivio.sdk.utils.CustomThreadPoolExecutor;
import com.selrivio.tictactoe.SelriVioApplication;
import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.AlignType;
import com.selrivio.tictactoe.model.BoardType;
import com.selrivio.tictactoe.model.Deeplink;
import com.selrivio.tictactoe.model.GameVariant;
import com.selrivio.tictactoe.model.InAppReviewConditions;
import com.selrivio.tictactoe.model.Level;
import com.selrivio.tictactoe.model.badges.BadgeCategoryImpl;
import com.selrivio.tictactoe.model.badges.BadgeComputationDataImpl;
import com.selrivio.tictactoe.model.badges.BadgeImpl;
import com.selrivio.tictactoe.model.product.Avatar;
import com.selrivio.tictactoe.model.product.BoardTheme;
import com.selrivio.tictactoe.remoteconfig.RemoteConfigHelper;
import com.selrivio.tictactoe.view.activity.GameStatsActivity;
import com.selrivio.tictactoe.view.activity.LauncherActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity;
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

/**
 * Stateless apart from the application reference. Every answer is recomputed from resources,
 * preferences or app singletons on each call, so results follow the current app state rather than
 * a snapshot taken at construction.
 */
public final class AppClientCallback implements ClientCallback {

    /**
     * Supplies resources, preferences and the context for most intents here. Some methods use
     * AppContextHolder.application() instead, and those calls do not go through this field.
     */
    public final SelriVioApplication application;

    public AppClientCallback(SelriVioApplication application) {
        this.application = application;
    }

    /**
     * Fixed value reported to the SDK. It is not read from the package info, so it only changes
     * when this literal is edited.
     */
    @Override
    public final int appVersion() {
        return 42;
    }

    /**
     * Always false, so any SDK behaviour gated on debug mode stays off for this client.
     */
    @Override
    public final boolean debugMode() {
        return false;
    }

    @Override
    public final String admobAdUnitId(AdUnitType adType) {
        // Switches on the ordinal, not on the constants, so the mapping depends on AdUnitType's
        // declaration order. For example, ordinal 3 returns the rewarded unit id. Reordering or
        // inserting constants in that enum silently changes which id each type gets.
        switch (adType.ordinal()) {
            case 0:
                return application.getResources().getString(R.string.admob_banner_ad_unit_id);
            case 1:
                return application.getResources().getString(R.string.admob_interstitial_ad_unit_id);
            case 2:
                return application.getResources().getString(R.string.admob_gs_interstitial_ad_unit_id);
            case 3:
                return application.getResources().getString(R.string.admob_reward_ad_unit_id);
            case 4:
                return application.getResources().getString(R.string.admob_app_open_ad_unit_id);
            case 5:
                return application.getResources().getString(R.string.admob_native_ad_unit_id);
            // Any ordinal outside 0 to 5 throws Fail.noBranch().
            default:
                throw Fail.noBranch();
        }
    }

    @Override
    public final String admobAppId() {
        // Resolved through AppUtils.getString rather than this application's resources, unlike the
        // other string getters in this class.
        return AppUtils.getString(R.string.admob_app_id);
    }

    @Override
    public final String appShareLink() {
        return application.getResources().getString(R.string.app_share_link);
    }

    @Override
    public final String appName() {
        return application.getResources().getString(R.string.app_name);
    }

    @Override
    public final boolean canRequestAds() {
        // Delegates to the ConsentManager singleton for the application, so the answer is whatever
        // consent state it holds at call time.
        return ConsentManager.Companion.getInstance(application).canRequestAds();
    }

    @Override
    public final void ensureAdsInitialized(Activity activity) {
        Activity currentActivity = activity;
        // The launcher activity and a visible cross-promo screen are skipped entirely. No consent
        // check, logging or initialization attempt happens for them.
        if (currentActivity instanceof LauncherActivity || AdManager.crossPromoActivityVisible) {
            return;
        }
        ConsentManager adState = ConsentManager.Companion.getInstance(currentActivity);
        // Screen name used for logging and consent calls. For example, TicTacToeDashboardActivity
        // becomes TicTacToeDashboard; removeSuffix leaves a name without the suffix unchanged.
        String screenName = StringsKt.removeSuffix(currentActivity.getClass().getSimpleName(), "Activity");
        // If consent already allows ads, AdManager is told directly. No network check, throttling
        // or initialization follows.
        if (adState.canRequestAds()) {
            AdManager.onCanRequestAds("GR");
            return;
        }

        NetworkManager networkManager = NetworkManager.INSTANCE;
        if (!networkManager.isConnected()) {
            // When offline, the consent manager is told which screen asked, and the method returns
            // before the throttle check and before initialize.
            adState.onNoNetwork(screenName);
            return;
        }

        // Retry at most once a minute unless the connectivity changed since the last attempt.
        long now = SystemClock.elapsedRealtime();
        boolean currentOnline = networkManager.isConnected();
        // Worked example: with lastInitTime 100000 and now 130000, the gap is 30000 < 60000, so
        // the call returns when connectivity is unchanged. At now 170000 the gap is 70000 and a
        // new attempt proceeds. A lastInitTime of 0 always passes. This method only reads
        // lastInitTime and lastInitConnected and never sets them.
        if (adState.lastInitTime > 0
                && (now - adState.lastInitTime) < 60000L
                && currentOnline == adState.lastInitConnected) {
            return;
        }

        // A fresh callback is made per attempt. It is either queued on pendingCallbacks or handed
        // to initialize, never both.
        AdInitCallback callback = new AdInitCallback();

        // While an initialization is still running and not finished, the callback joins the
        // pending queue instead of starting a second initialization.
        if (adState.initializing && !adState.isInitialized()) {
            adState.pendingCallbacks.add(callback);
            return;
        }

        // Logged just before initialize, with the full class name, RandomUtils.append applied to
        // "Network_" and the connection flag, and the shortened screen name.
        adState.logEvent(
                "NonLauncherEntry",
                currentActivity.getClass().getSimpleName(),
                RandomUtils.append("Network_", networkManager.isConnected()),
                null,
                screenName,
                null
        );
        adState.initialize(currentActivity, screenName, callback);
    }

    @Override
    public final boolean isSelectedGameVariantValid(int i) {
        // Picks the game mode whose variant list must contain the selected variant. An argument of
        // 9017 checks mode 5; any other value checks mode 4. Both isNewUser and authType are
        // ignored by the rest of the sign-in path below.
        int gameMode = i == 9017 ? 5 : 4;
        GameVariant.Companion companion = GameVariant.Companion;
        return companion.gameVariants(gameMode).contains(companion.selectedGameVariant());
    }

    @Override
    public final void onSignInSuccess(boolean isNewUser, int authType) {
        // Only permanent users with a non-blank email get the email_id user property. For anyone
        // else the method does nothing.
        if (SelriVioSDK.getInstance().isPermanentUser()) {
            User user = SelriVioSDK.getInstance().getUser();
            String emailId = user != null ? user.getEmailId() : null;
            if (emailId != null && !StringsKt.isBlank(emailId)) {
                String userEmailId = SelriVioSDK.getInstance().getUser().getEmailId();
                try {
                    // Reuses the cached analytics instance, or creates one from the application
                    // context and stores it for later calls.
                    FirebaseAnalytics firebaseAnalytics = GameAnalytics.analyticsInstance;
                    if (firebaseAnalytics == null) {
                        firebaseAnalytics = FirebaseAnalytics.getInstance(
                                AppContextHolder.application().getApplicationContext());
                        GameAnalytics.analyticsInstance = firebaseAnalytics;
                    }
                    firebaseAnalytics.setUserProperty("email_id", userEmailId);
                } catch (Exception e) {
                    // Failures are reported to Crashlytics and Logcat under the GameAnalytics tag
                    // and swallowed, so sign-in handling never throws because of analytics.
                    String tag = GameAnalytics.class.getSimpleName();
                    ErrorContext core = CrashlyticsHolder.getInstance().core;
                    ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
                    Log.e(tag, "", e);
                }
            }
        }
    }

    @Override
    public final void onSignOut() {
        // Uses the application context rather than an activity. ContextTask with code 6 runs on
        // the shared SDK thread pool, so this call returns before that work finishes.
        Context context = this.application.getApplicationContext();
        CustomThreadPoolExecutor.threadPoolExecutor.execute(
                new ContextTask(context, 6));
    }

    @Override
    public final void onAnalyticsEvent(String category, String action, String label,
                                       String value, String metaDetails) {
        // Passes category, action, label and value to GameAnalytics; metaDetails is not forwarded.
        GameAnalytics.instance.logCategoryEvent(category, action, label, value);
    }

    @Override
    public final void onAnalyticsEvent(String category, Map params, String action) {
        // The map overload hands category, params and action to logEventMap as they are.
        GameAnalytics.instance.logEventMap(category, params, action);
    }

    @Override
    public final void onAnalyticsUserProperty(String property,
                                              String value) {
        // Locks GameAnalytics.instance, so lazy creation of the shared FirebaseAnalytics instance
        // and the property write do not interleave with onAdRevenue, which takes the same lock.
        synchronized (GameAnalytics.instance) {
            try {
                FirebaseAnalytics firebaseAnalytics = GameAnalytics.analyticsInstance;
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(
                            AppContextHolder.application().getApplicationContext());
                    GameAnalytics.analyticsInstance = firebaseAnalytics;
                }
                firebaseAnalytics.setUserProperty(property, value);
            } catch (Exception e) {
                String tag = GameAnalytics.class.getSimpleName();
                ErrorContext core = CrashlyticsHolder.getInstance().core;
                ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
                Log.e(tag, "", e);
            }
        }
    }

    @Override
    public final void onAdRevenue(String format,
                                  String networkName,
                                  long valueMicros,
                                  String currencyCode,
                                  String precision) {
        synchronized (GameAnalytics.instance) {
            try {
                // Creates the shared instance only if it is missing; the read further down then
                // always finds one unless creation threw.
                if (GameAnalytics.analyticsInstance == null) {
                    GameAnalytics.analyticsInstance = FirebaseAnalytics.getInstance(
                            AppContextHolder.application().getApplicationContext());
                }
                Bundle adImpressionParams = new Bundle();
                adImpressionParams.putString("ad_platform", "admob");
                adImpressionParams.putString("ad_format", format);
                adImpressionParams.putString("ad_source", networkName);
                // Micros are divided by a double so fractions survive. For example, 2500000 micros
                // logs 2.5, whereas long division would give 2.
                adImpressionParams.putDouble("value", valueMicros / 1000000.0);
                adImpressionParams.putString("currency", currencyCode);
                adImpressionParams.putString("precision", precision);

                FirebaseAnalytics firebaseAnalytics = GameAnalytics.analyticsInstance;
                // Sent as the ad_impression event with the bundle built above. Any exception,
                // including one while building the bundle, is caught below and logged, not
                // rethrown.
                firebaseAnalytics.logEvent("ad_impression", adImpressionParams);
            } catch (Exception e) {
                String tag = GameAnalytics.class.getSimpleName();
                ErrorContext core = CrashlyticsHolder.getInstance().core;
                ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
                Log.e(tag, "", e);
            }
        }
    }

    @Override
    public final void logException(String tag, Exception e) {
        // Logs only when both tag and exception are non-null. Otherwise the call is ignored
        // without any trace.
        if (tag != null && e != null) {
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(tag, "", e);
        }
    }

    /**
     * Maps an SDK color id to an app color resource, resolved through AppHelpers.groupColor with a
     * distinct key per branch. Several ids share a branch: 5 and 6, 12 and 52, 21, 30 and 33, 23
     * and 24, and 40 and 42. Any id not listed, such as 3, falls to the default and yields white.
     */
    @Override
    public final long composeColor_XeAY9LY(int colorIdRes, gy0 composer, int changed) {
        ao2 composerImpl = (ao2) composer;
        // Paired with the p(false) after the switch, so each path makes exactly one W and one
        // p(false) call at this level.
        composerImpl.W(1413414070);
        long appColor;
        switch (colorIdRes) {
            case 1:
                appColor = AppHelpers.groupColor(composerImpl, 1081263780, R.color.white, composerImpl, false);
                break;
            case 2:
                appColor = AppHelpers.groupColor(composerImpl, 1081294241, R.color.text_secondary_light, composerImpl, false);
                break;
            case 5:
            case 6:
                appColor = AppHelpers.groupColor(composerImpl, 1081526818, R.color.white, composerImpl, false);
                break;
            case 9:
                appColor = AppHelpers.groupColor(composerImpl, 1081407780, R.color.t1_theme, composerImpl, false);
                break;
            case 11:
                appColor = AppHelpers.groupColor(composerImpl, 1081365522, R.color.white, composerImpl, false);
                break;
            case 12:
            case 52:
                appColor = AppHelpers.groupColor(composerImpl, 1081499425, R.color.text_secondary_muted, composerImpl, false);
                break;
            case 13:
                appColor = AppHelpers.groupColor(composerImpl, 1081531297, R.color.white, composerImpl, false);
                break;
            case 14:
                appColor = AppHelpers.groupColor(composerImpl, 1081535713, R.color.light_black, composerImpl, false);
                break;
            case 21:
            case 30:
            case 33:
                appColor = AppHelpers.groupColor(composerImpl, 1081303006, R.color.primary_dark, composerImpl, false);
                break;
            case 22:
                appColor = AppHelpers.groupColor(composerImpl, 1081321319, R.color.white, composerImpl, false);
                break;
            case 23:
            case 24:
                appColor = AppHelpers.groupColor(composerImpl, 1081546090, R.color.white, composerImpl, false);
                break;
            case 25:
                appColor = AppHelpers.groupColor(composerImpl, 1081555672, R.color.primary_dark, composerImpl, false);
                break;
            case 26:
                appColor = AppHelpers.groupColor(composerImpl, 1081503737, R.color.white, composerImpl, false);
                break;
            case 27:
                appColor = AppHelpers.groupColor(composerImpl, 1081551138, R.color.white, composerImpl, false);
                break;
            case 34:
                appColor = AppHelpers.groupColor(composerImpl, 1081350662, R.color.white, composerImpl, false);
                break;
            case 35:
                appColor = AppHelpers.groupColor(composerImpl, 1081355069, R.color.white, composerImpl, false);
                break;
            case 37:
                appColor = AppHelpers.groupColor(composerImpl, 1081326022, R.color.white, composerImpl, false);
                break;
            case 40:
            case 42:
                appColor = AppHelpers.groupColor(composerImpl, 1081361410, R.color.white, composerImpl, false);
                break;
            case 41:
                appColor = AppHelpers.groupColor(composerImpl, 1081519453, R.color.popup_scrim_dark, composerImpl, false);
                break;
            case 43:
                appColor = AppHelpers.groupColor(composerImpl, 1081378549, R.color.t1_theme, composerImpl, false);
                break;
            case 44:
                appColor = AppHelpers.groupColor(composerImpl, 1081382809, R.color.primary_dark, composerImpl, false);
                break;
            case 45:
                appColor = AppHelpers.groupColor(composerImpl, 1081386969, R.color.primary_dark, composerImpl, false);
                break;
            case 46:
                appColor = AppHelpers.groupColor(composerImpl, 1081456151, R.color.result_win, composerImpl, false);
                break;
            case 47:
                appColor = AppHelpers.groupColor(composerImpl, 1081460408, R.color.result_lose, composerImpl, false);
                break;
            case 48:
                appColor = AppHelpers.groupColor(composerImpl, 1081464696, R.color.result_draw, composerImpl, false);
                break;
            case 50:
                appColor = AppHelpers.groupColor(composerImpl, 1081436599, R.color.error_text, composerImpl, false);
                break;
            case 51:
                appColor = AppHelpers.groupColor(composerImpl, 1081451927, R.color.result_win, composerImpl, false);
                break;
            // Unlisted ids land here. A new color id needs its own case, or it renders white
            // without any error.
            default:
                appColor = AppHelpers.groupColor(composerImpl, 1081581757, R.color.white, composerImpl, false);
                break;
        }

        composerImpl.p(false);
        return appColor;
    }

    /**
     * Returns the painter for an SDK image id. Resource drawables go through w27.O, style painters
     * through PainterStyles, and id 61 reuses a stored object. Ids without a case keep the
     * grey-bordered fallback built first.
     */
    @Override
    public final fv4 composePainter(int id, gy0 composer, int changed) {
        ao2 composerImpl = (ao2) composer;
        composerImpl.W(-1162450778);
        // Fallback painter used for ids without a dedicated painter.
        fv4 painter = PainterStyles.roundedBorderPainter(
                ig0.v(composerImpl, R.color.grey_d7d7d7),
                ig0.v(composerImpl, R.color.t1_theme),
                g93.z(com.selrivio.inappmarket.R.dimen.padding_4, composerImpl),
                g93.z(com.selrivio.inappmarket.R.dimen.radius_8, composerImpl),
                composerImpl,
                0
        );
        // The fallback is computed before the switch, so its color and dimension lookups run on
        // every call, even when a case then replaces it. Moving it into the default would change
        // which composer calls run on the other paths.
        switch (id) {
            case 3:
            case 67:
                // Each case wraps its work in its own W/p(false) pair with a distinct key. Ids 3
                // and 67 share the app background, which is the drawable composeDrawable returns
                // for id 3.
                composerImpl.W(-423657076);
                painter = w27.O(R.drawable.bg_app, composerImpl, 0);
                composerImpl.p(false);
                break;
            case 4:
                composerImpl.W(-423650760);
                painter = w27.O(R.drawable.t1_toolbar_bg, composerImpl, 0);
                composerImpl.p(false);
                break;
            case 6:
                composerImpl.W(-423647369);
                painter = w27.O(R.drawable.ic_close_btn, composerImpl, 0);
                composerImpl.p(false);
                break;
            case 7:
                composerImpl.W(-423644042);
                painter = w27.O(R.drawable.btn_back_layered, composerImpl, 0);
                composerImpl.p(false);
                break;
            case 39:
            case 50:
                composerImpl.W(-423563418);
                painter = PainterStyles.plainPainter(composerImpl);
                composerImpl.p(false);
                break;
            case 40:
                composerImpl.W(-423466585);
                painter = PainterStyles.accentPainter(composerImpl);
                composerImpl.p(false);
                break;
            case 44:
                composerImpl.W(-423462222);
                painter = w27.O(R.drawable.ic_whatsapp, composerImpl, 0);
                composerImpl.p(false);
                break;
            case 45:
                composerImpl.W(-423426513);
                painter = w27.O(R.drawable.ic_settings_share, composerImpl, 0);
                composerImpl.p(false);
                break;
            case 51:
                composerImpl.W(-423530777);
                painter = PainterStyles.accentPainter(composerImpl);
                composerImpl.p(false);
                break;
            case 56:
                composerImpl.W(-423559610);
                painter = PainterStyles.plainPainter(composerImpl);
                composerImpl.p(false);
                break;
            case 59:
                composerImpl.W(-423501945);
                painter = PainterStyles.accentPainter(composerImpl);
                composerImpl.p(false);
                break;
            case 61: {
                composerImpl.W(-423398749);
                // The object returned by L() is reused across calls. Only when it equals fy0.a is
                // a new qt0 built from kt0.f and handed to g0, so the same painter instance comes
                // back on later calls.
                Object remembered = composerImpl.L();
                if (remembered == fy0.a) {
                    remembered = new qt0(kt0.f);
                    composerImpl.g0(remembered);
                }
                painter = (qt0) remembered;
                composerImpl.p(false);
                break;
            }
            case 68:
                composerImpl.W(-423385485);
                painter = w27.O(R.drawable.badge_reveal_card, composerImpl, 0);
                composerImpl.p(false);
                break;
            case 69:
                composerImpl.W(-423381332);
                painter = w27.O(R.drawable.badge_lock, composerImpl, 0);
                composerImpl.p(false);
                break;
            case 70:
                composerImpl.W(-423430931);
                painter = w27.O(R.drawable.ic_facebook, composerImpl, 0);
                composerImpl.p(false);
                break;
            default:
                // Keeps the fallback painter but still makes its own W/p(false) pair, like every
                // other branch.
                composerImpl.W(-423364840);
                composerImpl.p(false);
                break;
        }

        composerImpl.p(false);
        return painter;
    }

    @Override
    public final String avatarOldImage(String productId) {
        // Returns null when no avatar has this product id, so callers must handle a missing image.
        Avatar avatar = Avatar.Companion.avatarByProductId(productId);
        return avatar != null ? avatar.oldIconImg() : null;
    }

    @Override
    public final String gameVariantTitle(int gameVariantId) {
        // Never returns null: an unknown id and a variant without a display name both yield an
        // empty string.
        var variant = GameVariant.Companion.valueOf(gameVariantId);
        if (variant != null) {
            var title = variant.displayName();
            return title != null ? title : "";
        } else {
            return "";
        }
    }

    @Override
    public final int gameVariantImage(int gameVariant) {
        // The SDK's waiting rooms and invitations show it beside the variant's title.
        var variant = GameVariant.Companion.valueOf(gameVariant);
        return variant != null ? variant.alignTypeName() : 0;
    }

    @Override
    public final Intent pushNotificationDefaultIntent(int i) {
        // Built from AppContextHolder's application rather than the field, and it always targets
        // the dashboard. The notification id is carried as the notification_id extra.
        SelriVioApplication appContext = AppContextHolder.application();
        var intent = new Intent(appContext, TicTacToeDashboardActivity.class);
        // The same two raw flag values are added to every dashboard intent in this class, here and
        // in parseDeeplink and intentForScreenId.
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        intent.putExtra("notification_id", i);
        return intent;
    }

    @Override
    public final void startOnlineGame(GameRootActivity activity, Intent intent) {
        // GameLauncher receives the SDK's activity and intent unchanged.
        GameLauncher.startOnlineGame(activity, intent);
    }

    @Override
    public final int sessionCount() {
        // Reads the session counter from the private pref_table preferences, which gives 0 when
        // the key is absent. Any exception is logged under the AdInfoUtils tag and also yields 0,
        // so callers cannot tell a failed read from a fresh install.
        Context context = this.application;
        try {
            return context.getSharedPreferences("pref_table", Context.MODE_PRIVATE)
                    .getInt("PREF_USER_SESSION_COUNT", 0);
        } catch (Exception e) {
            String tag = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(tag, "", e);
            return 0;
        }
    }

    @Override
    public final long lastPlayTime() {
        // Same pattern as sessionCount but through AppContextHolder. A result of 0 means never
        // recorded or a failed read.
        Context context = AppContextHolder.application();
        try {
            return context.getSharedPreferences("pref_table", Context.MODE_PRIVATE)
                    .getLong("PREF_USER_LAST_PLAY_DATE", 0L);
        } catch (Exception e) {
            String tag = AdInfoUtils.class.getSimpleName();
            ErrorContext core = CrashlyticsHolder.getInstance().core;
            ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
            Log.e(tag, "", e);
            return 0L;
        }
    }

    @Override
    public final OfflineStats offlineStats() {
        // Wins and losses are app-wide totals. Draws have to be summed over every combination of
        // board type, align type and level.
        int winCount = PlayStatsHelper.getSinglePlayerWinTotal();
        int lostCount = PlayStatsHelper.getSinglePlayerLoseTotal();

        int i = 0;
        Iterator boardTypes = BoardType.getEntries().iterator();
        while (boardTypes.hasNext()) {
            BoardType boardType = (BoardType) boardTypes.next();
            for (AlignType alignType : (Iterable<AlignType>) AlignType.getEntries()) {
                for (Level level : Level.Companion.levels()) {
                    i += boardType.singlePlayerDrawCount(alignType, level);
                }
            }
        }

        // Worked example: 3 wins, 1 loss and 1 draw give a total of 5 and a win rate of 300.0 / 5
        // = 60.0. With no games the rate is 0 instead of the NaN that 0 / 0.0F would give.
        int totalCount = winCount + lostCount + i;
        return new OfflineStats(totalCount, winCount, lostCount,
                totalCount > 0 ? winCount * 100.0F / totalCount : 0.0F);
    }

    @Override
    public final void showOfflineStats(Context context) {
        // Opens the stats screen on its first tab through the extra_initial_tab extra.
        var gameStatsActivity = new Intent(context,
                GameStatsActivity.class).putExtra("extra_initial_tab", 0);
        context.startActivity(gameStatsActivity);
    }

    @Override
    public final boolean requestGameVariantSelection(GameRootActivity activity, int gameMode) {
        return GameLauncher.requestGameVariantSelection(activity, gameMode);
    }

    @Override
    public final int selectedGameVariant() {
        return GameVariant.Companion.selectedGameVariant().id();
    }

    @Override
    public final List supportedInventoryItemList(IAMProductType product) {
        // Equality tests, rather than a switch on the enum, keep a null product from throwing.
        // Null, like any type other than AVATAR or BOARD, maps to 0 and an empty list.
        switch (product == IAMProductType.AVATAR ? 1 : product == IAMProductType.BOARD ? 2 : 0) {
            case 1:
                return Avatar.Companion.supportedInventoryItemList();
            case 2:
                return BoardTheme.Companion.supportedInventoryItemList();
            default:
                return Collections.emptyList();
        }
    }

    @Override
    public final IAMInventoryItem inventoryItem(String productId, IAMProductType product) {
        // Same mapping as supportedInventoryItemList. Null is returned for any other type,
        // including a null type.
        switch (product == IAMProductType.AVATAR ? 1 : product == IAMProductType.BOARD ? 2 : 0) {
            case 1:
                return Avatar.Companion.avatarByProductId(productId);
            case 2:
                return BoardTheme.Companion.boardByProductId(productId);
            default:
                return null;
        }
    }

    @Override
    public final Drawable composeDrawable(int id) {
        // Only id 3 is overridden, with the bg_app drawable that composePainter uses for ids 3 and
        // 67. Every other id uses the interface default.
        return id == 3 ? ContextCompat.getDrawable(application, R.drawable.bg_app) : ClientCallback.super.composeDrawable(id);
    }

    /**
     * Returns a background modifier per SDK id in the 1001 to 1014 range. Most cases call
     * ModifierStyles.roundedBackground with two colors, a width and a radius dimension. Id 1005
     * builds its modifier directly and stores it, and unlisted ids defer to ClientCallback's
     * default.
     */
    @Override
    public final ib4 composeModifier(int id, gy0 composer, int changed) {
        ao2 composerImpl = (ao2) composer;
        composerImpl.W(1041160792);
        ib4 modifier;
        switch (id) {
            case 1001:
            case 1003:
            case 1009: {
                // Ids 1001, 1003 and 1009 share one style: primary_dark and white, with padding_2
                // and radius_12.
                composerImpl.W(-171844611);
                ModifierStyles.instance();
                composerImpl.W(-796160565);
                long rimColor = ig0.v(composerImpl, R.color.primary_dark);
                composerImpl.p(false);
                composerImpl.W(-796157267);
                long fillColor = ig0.v(composerImpl, R.color.white);
                composerImpl.p(false);
                modifier = ModifierStyles.roundedBackground(rimColor, fillColor,
                        g93.z(com.selrivio.inappmarket.R.dimen.padding_2, composerImpl),
                        g93.z(com.selrivio.inappmarket.R.dimen.radius_12, composerImpl), composerImpl, 0);
                composerImpl.p(false);
                break;
            }
            case 1004:
            case 1006: {
                // Ids 1004 and 1006 pass primary_dark and card_border_soft with padding_2 and
                // radius_6. Case 1012 below makes the same call with white in place of
                // card_border_soft.
                composerImpl.W(-171835328);
                ModifierStyles.instance();
                composerImpl.W(1543668064);
                long fillColor = ig0.v(composerImpl, R.color.primary_dark);
                composerImpl.p(false);
                ModifierStyles.instance();
                composerImpl.W(1543671633);
                long borderColor = ig0.v(composerImpl, R.color.card_border_soft);
                composerImpl.p(false);
                modifier = ModifierStyles.roundedBackground(fillColor, borderColor,
                        g93.z(com.selrivio.inappmarket.R.dimen.padding_2, composerImpl),
                        g93.z(com.selrivio.inappmarket.R.dimen.radius_6, composerImpl), composerImpl, 0);
                composerImpl.p(false);
                break;
            }
            case 1005: {
                composerImpl.W(-171831975);
                ModifierStyles.instance();
                long rimColor = ig0.v(composerImpl, R.color.grey_d7d7d7);
                composerImpl.W(-2001011302);
                long selectedRimColor = ig0.v(composerImpl, R.color.white);
                composerImpl.p(false);
                float rimWidth = g93.z(com.selrivio.inappmarket.R.dimen.border_1, composerImpl);
                // The non-short-circuit | makes e and c run for all three values on every call.
                // With ||, a true first result would skip the later calls.
                boolean invalid = composerImpl.e(rimColor) | composerImpl.e(selectedRimColor) | composerImpl.c(rimWidth);
                Object remembered = composerImpl.L();
                // Rebuilt when any of those checks reports true or when L() returns fy0.a.
                // Otherwise the stored modifier is reused, so the two colors and the width decide
                // when a new one is made.
                if (invalid || remembered == fy0.a) {
                    zn5 shape = ao5.a;
                    remembered = co0.n(ll4.g(fb4.a, rimColor, shape), rimWidth, selectedRimColor, shape);
                    composerImpl.g0(remembered);
                }
                modifier = (ib4) remembered;
                composerImpl.p(false);
                break;
            }
            case 1010: {
                composerImpl.W(-171851023);
                ModifierStyles.instance();
                composerImpl.W(1224924277);
                long fillColor = ig0.v(composerImpl, R.color.primary_dark);
                composerImpl.p(false);
                // Ids 1010, 1011 and 1014 pass kt0.f, a width of 0.0F and 432 as the last argument
                // instead of 0. They differ only in fill color and radius.
                modifier = ModifierStyles.roundedBackground(fillColor, kt0.f, 0.0F,
                        g93.z(com.selrivio.inappmarket.R.dimen.radius_9, composerImpl), composerImpl, 432);
                composerImpl.p(false);
                break;
            }
            case 1011:
                composerImpl.W(-171853583);
                ModifierStyles.instance();
                // This case opens two W groups, so it closes with two p(false) calls before the
                // shared one after the switch.
                composerImpl.W(479361555);
                modifier = ModifierStyles.roundedBackground(ig0.v(composerImpl, R.color.white), kt0.f, 0.0F,
                        g93.z(com.selrivio.inappmarket.R.dimen.radius_12, composerImpl), composerImpl, 432);
                composerImpl.p(false);
                composerImpl.p(false);
                break;
            case 1012:
                composerImpl.W(-171828872);
                ModifierStyles.instance();
                modifier = ModifierStyles.roundedBackground(ig0.v(composerImpl, R.color.primary_dark),
                        ig0.v(composerImpl, R.color.white),
                        g93.z(com.selrivio.inappmarket.R.dimen.padding_2, composerImpl),
                        g93.z(com.selrivio.inappmarket.R.dimen.radius_6, composerImpl), composerImpl, 0);
                composerImpl.p(false);
                break;
            case 1014: {
                composerImpl.W(-171841186);
                ModifierStyles.instance();
                composerImpl.W(1839957654);
                long fillColor = ig0.v(composerImpl, R.color.t1_profile_section_card_bg);
                composerImpl.p(false);
                modifier = ModifierStyles.roundedBackground(fillColor, kt0.f, 0.0F,
                        g93.z(com.selrivio.inappmarket.R.dimen.radius_6, composerImpl), composerImpl, 432);
                composerImpl.p(false);
                break;
            }
            default:
                composerImpl.W(-171826598);
                // Only the bits of changed kept by the mask 0x7e are forwarded to the default
                // implementation.
                modifier = ClientCallback.super.composeModifier(id, composerImpl, changed & 0x7e);
                composerImpl.p(false);
                break;
        }

        composerImpl.p(false);
        return modifier;
    }

    /**
     * Decides whether to show the in-app review prompt and returns the decision with a reason
     * code. Checks run in a fixed order and the first match wins: forced reason, day gaps, a
     * badge, single-player stats, then lifetime online stats. A refusal carries an empty reason,
     * except LB_NULL when the leaderboard is missing.
     */
    @Override
    public final Pair<Boolean, String> canRequestInAppReview(long lastShownTime, long lastNotShownTime) {
        SelriVioApplication appContext = this.application;
        // A forced reason only applies while the review prompt has never been shown.
        String forcedReason = InAppReviewOverride.reason;
        // Blank reasons are treated like null, so a whitespace-only override never forces the
        // prompt.
        if (forcedReason == null || StringsKt.isBlank(forcedReason) || lastShownTime > 0L) {
            forcedReason = null;
        }

        if (forcedReason != null) {
            return new Pair<>(Boolean.TRUE, forcedReason);
        }

        // The value is read on every call, so newly activated config affects the next decision.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String reviewConditionsJson = remoteConfig.getValue("in_app_review_conditions").asString();
        InAppReviewConditions conditions = null;
        // Conditions come from the "in_app_review_conditions" JSON. A blank value, a
        // null parse result or a parse failure all fall back to the same default
        // InAppReviewConditions.
        if (!StringsKt.isBlank(reviewConditionsJson)) {
            try {
                conditions = new JsonConverter().fromJson(
                        InAppReviewConditions.class, reviewConditionsJson);
                if (conditions == null) {
                    conditions = new InAppReviewConditions();
                }
            } catch (Exception e) {
                // A parse failure is logged under the RemoteConfigHelper tag, or under an empty
                // tag if the simple name is null.
                String simpleName = RemoteConfigHelper.class.getSimpleName();
                String tag = simpleName == null ? "" : simpleName;
                ErrorContext core = CrashlyticsHolder.getInstance().core;
                ErrorLogger.logException(core, e, (TaskWorker) core.workers.common);
                Log.e(tag, "", e);
            }
        }
        if (conditions == null) {
            conditions = new InAppReviewConditions();
        }

        Calendar nowCalendar = Calendar.getInstance();
        DateUtils2.clearTime(nowCalendar);
        Calendar today = DateUtils2.toCalendar(nowCalendar.getTimeInMillis());
        // Day gaps have a floor of 1, so a required value of 0 or less still needs one day. A
        // prompt shown the same day, with a gap of 0, therefore blocks another. For example, a gap
        // of 3 with shownDays 7 gives 3 < 7 and a refusal.
        if (lastShownTime > 0L) {
            long daysSinceLastShown = DateUtils2.daysBetween(DateUtils2.toCalendar(lastShownTime), today);
            int requiredShownDays = conditions.getShownDays();
            if (daysSinceLastShown < (requiredShownDays < 1 ? 1 : requiredShownDays)) {
                return new Pair<>(Boolean.FALSE, "");
            }
        }

        // The same floor applies to lastNotShownTime with notShownDays. A time of 0 skips its
        // check entirely.
        if (lastNotShownTime > 0L) {
            long notShownDays = DateUtils2.daysBetween(DateUtils2.toCalendar(lastNotShownTime), today);
            int requiredNotShownDays = conditions.getNotShownDays();
            if (notShownDays < (requiredNotShownDays < 1 ? 1 : requiredNotShownDays)) {
                return new Pair<>(Boolean.FALSE, "");
            }
        }

        // A previous-league badge or a current lifetime badge approves with Con1 before any stats
        // are considered.
        if (BadgesService.INSTANCE.prevLeagueOrCurrentLifetimeBadgeExist()) {
            return new Pair<>(Boolean.TRUE, "Con1");
        }

        // Single-player totals count wins plus losses only. Draws are left out here, unlike in
        // offlineStats and in the online totals below.
        int wins = PlayStatsHelper.getSinglePlayerWinTotal();
        int totalGames = PlayStatsHelper.getSinglePlayerWinTotal();
        totalGames = PlayStatsHelper.getSinglePlayerLoseTotal() + totalGames;
        // Integer percentages truncate: 7 wins of 9 games gives 700 / 9 = 77. Co2 needs both
        // cutoffs and the main percentage. Failing that, a result at or above the sanity
        // percentage gives Co3 with enough sessions, or Co4 with enough play days.
        if (totalGames > 0 && wins > 0) {
            if (totalGames >= conditions.getTCGameWinPCutoffFinishedGames()
                    && wins >= conditions.getTCGameWinPCutoffWinGames()
                    && (wins * 100) / totalGames >= conditions.getTCGameWinP()) {
                return new Pair<>(Boolean.TRUE, "Co2");
            }

            if ((wins * 100) / totalGames >= conditions.getTCGameWinPSanity()) {
                if (PlayStatsHelper.getUserSessionCount(appContext)
                        >= conditions.getSessionCount()) {
                    return new Pair<>(Boolean.TRUE, "Co3");
                }

                if (PlayStatsHelper.getUserPlayDays(appContext)
                        >= conditions.getConDaysWhilePlayingGame()) {
                    return new Pair<>(Boolean.TRUE, "Co4");
                }
            }
        }

        // A null leaderboard ends the check with LB_NULL, so Co5 to Co7 can only come from a
        // loaded leaderboard.
        LifetimeLeaderboard lifetimeLeaderboard = LeaderboardClient
                .INSTANCE.lifetimeLeaderboard(true);
        if (lifetimeLeaderboard == null) {
            return new Pair<>(Boolean.FALSE, "LB_NULL");
        }

        // Online totals include draws: 4 wins, 2 draws and 2 losses give 8 games and 400 / 8 = 50
        // percent. The TO* cutoffs and thresholds then follow the single-player logic, with Co5,
        // Co6 and Co7.
        wins = lifetimeLeaderboard.getWCnt();
        totalGames = lifetimeLeaderboard.getWCnt();
        totalGames = lifetimeLeaderboard.getDCnt() + totalGames;
        totalGames = lifetimeLeaderboard.getLCnt() + totalGames;
        if (totalGames > 0 && wins > 0) {
            if (totalGames >= conditions.getTOGameWinPCutoffFinishedGames()
                    && wins >= conditions.getTOGameWinPCutoffWinGames()
                    && (wins * 100) / totalGames
                    >= conditions.getTOGameWinP()) {
                return new Pair<>(Boolean.TRUE, "Co5");
            }

            if ((wins * 100) / totalGames >= conditions.getTOGameWinPSanity()) {
                if (PlayStatsHelper.getUserSessionCount(appContext)
                        >= conditions.getSessionCount()) {
                    return new Pair<>(Boolean.TRUE, "Co6");
                }

                if (PlayStatsHelper.getUserPlayDays(appContext)
                        >= conditions.getConDaysWhilePlayingGame()) {
                    return new Pair<>(Boolean.TRUE, "Co7");
                }
            }
        }

        // Reached when no rule matched, including when either side had zero games or zero wins.
        return new Pair<>(Boolean.FALSE, "");
    }

    /**
     * The badge methods hand the SDK the app's BadgeCategoryImpl and BadgeImpl entries, so the SDK
     * sees exactly the badges those types declare, and badgeById returns whatever BadgeImpl's
     * valueOf gives.
     */
    @Override
    public final List badgeCategories() {
        return BadgeCategoryImpl.getEntries();
    }

    @Override
    public final List badges() {
        return BadgeImpl.getEntries();
    }

    @Override
    public final Badge badgeById(int id) {
        return BadgeImpl.Companion.valueOf(id);
    }

    /**
     * Builds every input synchronously on the calling thread and returns the
     * BadgeComputationDataImpl directly.
     */
    @Override
    public final Object badgeComputationData(Continuation continuation) {
        // Remote win, loss and draw counts come from the player info for the SDK client's default
        // variant. A null player info counts all three as 0.
        PlayerInfo playerInfo = UserClient.INSTANCE.getPlayerInfo(
                SelriVioSDK.getInstance().getClient().defaultGameVariant());

        // Per-variant wins are summed over all levels. Every variant gets an entry, even when its
        // count is 0.
        HashMap<GameVariant, Integer> winsByVariant = new HashMap<>();
        for (GameVariant variant : (Iterable<GameVariant>) GameVariant.getEntries()) {
            int wins = 0;
            for (Level level : Level.Companion.levels()) {
                wins += variant.singlePlayerWinCount(level);
            }
            winsByVariant.put(variant, wins);
        }

        // Games per variant are wins plus losses plus draws over all levels. For example, 5 wins,
        // 2 losses and 1 draw at each of three levels give 24.
        HashMap<GameVariant, Integer> gamesByVariant = new HashMap<>();
        for (GameVariant variant : (Iterable<GameVariant>) GameVariant.getEntries()) {
            int games = 0;
            for (Level level : Level.Companion.levels()) {
                int draws = variant.singlePlayerDrawCount(level);
                int drawsAndLosses = variant.singlePlayerLoseCount(level) + draws;
                games += variant.singlePlayerWinCount(level) + drawsAndLosses;
            }
            gamesByVariant.put(variant, games);
        }

        HashMap<GameVariant, Integer> localPlaysByVariant = new HashMap<>();
        for (GameVariant variant : (Iterable<GameVariant>) GameVariant.getEntries()) {
            localPlaysByVariant.put(variant, variant.localMultiPlayerPlayCount());
        }

        int totalPlayed = (playerInfo != null ? playerInfo.getWinCount() : 0)
                + (playerInfo != null ? playerInfo.getLostCount() : 0)
                + (playerInfo != null ? playerInfo.getDrawCount() : 0);
        int remoteWins = playerInfo != null ? playerInfo.getWinCount() : 0;
        // Streak and play-day counters come from PlayStatsHelper for the application context.
        int winStreakPeak = PlayStatsHelper.getOmConsecutiveWinCount(AppContextHolder.application());
        int onlinePlayDays = PlayStatsHelper.getAmConsecutivePlayDays(AppContextHolder.application());
        int aiWinStreakPeak = PlayStatsHelper.getAmConsecutiveWinCount(AppContextHolder.application());

        // Adds only LEVEL_3 wins, summed across every variant.
        int lastLevelWins = 0;
        Iterator variants = GameVariant.getEntries().iterator();
        while (variants.hasNext()) {
            lastLevelWins += ((GameVariant) variants.next()).singlePlayerWinCount(Level.LEVEL_3);
        }

        int lastLevelWinsTotal = 0;
        Iterator allVariants = GameVariant.getEntries().iterator();
        while (allVariants.hasNext()) {
            lastLevelWinsTotal += ((GameVariant) allVariants.next()).singlePlayerWinCount(Level.LEVEL_3);
        }

        // Arguments are positional, so their order must match the BadgeComputationDataImpl
        // constructor exactly.
        return new BadgeComputationDataImpl(winsByVariant, gamesByVariant, localPlaysByVariant, remoteWins,
                totalPlayed, winStreakPeak, onlinePlayDays, lastLevelWins, aiWinStreakPeak, lastLevelWinsTotal);
    }

    @Override
    public final View appOpenAdLoaderSplashView(Activity activity) {
        // Inflated without a parent, so the view comes back detached for the SDK to attach. Using
        // the activity's inflater keeps the activity's theme.
        return LayoutInflater.from(activity)
                .inflate(R.layout.app_open_splash_view, null);
    }

    /** The game has no background music, so after a failed rewarded ad there is nothing to resume. */
    @Override
    public final void onBackgroundMusicResume() {
    }

    /**
     * Returns null for every type, so the client contributes no push notification type of its own.
     */
    @Override
    public final FirebasePushNotificationType clientPushNotification(int type) {
        return null;
    }

    @Override
    public final TaskStackBuilder parseDeeplink(PushNotification pn, Bundle extra) {
        // The notification must be non-null. A null path and a link that parseDeeplink returns
        // null for both produce a fallback stack holding only the dashboard intent.
        String deepLink = pn.getPath();
        var context = application;
        var taskStackBuilder = deepLink != null
                ? Deeplink.Companion.parseDeeplink(context, deepLink, extra, pn.getNotificationId())
                : null;
        if (taskStackBuilder == null) {
            taskStackBuilder = TaskStackBuilder.create(context);
            var dashboardIntent = new Intent(context,
                    TicTacToeDashboardActivity.class);
            dashboardIntent.addFlags(67108864);
            dashboardIntent.addFlags(268435456);
            taskStackBuilder.addNextIntent(dashboardIntent);
        }
        return taskStackBuilder;
    }

    @Override
    public final void onInventoryProductPurchased(IAMProduct product,
                                                  String productId) {
        // Only board purchases act here, and the matching board is selected at once; avatars and
        // unknown ids are ignored. The lookup uses product.getProductId(), not the productId
        // argument.
        if (product.productType() != IAMProductType.BOARD) return;
        var board = BoardTheme.Companion.boardByProductId(product.getProductId());
        if (board != null) BoardTheme.Companion.selectBoard(board);
    }

    @Override
    public final Intent intentForScreenId(int screenId) {
        // Unknown screen ids map to -1 and open the dashboard, the same as id 1.
        ScreenId screen = ScreenId.Companion.fromId(screenId);
        int target = screen == null ? -1 : screen.getId();
        switch (target) {
            // Ids 2 to 4 all open the difficulty screen and differ only in their extras: 2 sends
            // request_code 101, 3 sends 103 and 4 sends 102.
            case 2: {
                var intent = new Intent(application,
                        TicTacToeDifficultySelectionActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("request_code", 101);
                return intent;
            }
            case 3: {
                var intent = new Intent(application,
                        TicTacToeDifficultySelectionActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("request_code", 103);
                return intent;
            }
            case 4: {
                var intent = new Intent(application,
                        TicTacToeDifficultySelectionActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("request_code", 102);
                // Only this entry is flagged as coming from badges; it opens the online mode (102).
                intent.putExtra("extra_from_badges", true);
                return intent;
            }
            case 1:
            default: {
                var intent = new Intent(application,
                        TicTacToeDashboardActivity.class);
                intent.addFlags(67108864);
                intent.addFlags(268435456);
                return intent;
            }
        }
    }

    /**
     * Both icon methods ignore channelId and return the launcher icon for every channel.
     */
    @Override
    public final int notificationSmallIconId(String channelId) {
        return R.mipmap.ic_launcher;
    }

    @Override
    public final int notificationIconId(String channelId) {
        return R.mipmap.ic_launcher;
    }

    @Override
    public final SDKTheme sdkTheme() {
        // The font is loaded again on each call rather than cached.
        Typeface DEFAULT_BOLD = ResourcesCompat
                .getFont(AppContextHolder.application(), com.selrivio.inappmarket.R.font.selrivio_font_bold);

        // The bold app font is used when it loads; a null result falls back to the platform
        // bold typeface.
        if (DEFAULT_BOLD == null) {
            DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
        }
        // The builder receives resource ids, not resolved colors or drawables; only the typeface
        // is an already-loaded object. The popup close and store close buttons share ic_close_btn.
        return new SDKTheme.Builder()
                .iconBGColor(R.color.white)
                .containerListItemBG(R.drawable.rounded_bg_green_yellow_2)
                .popupBG(R.drawable.popup_bg_)
                .popupFG(R.drawable.rounded_popup_fg)
                .popupBtnBG(R.drawable.primary_button_bg)
                .popupBtnTextColor(R.color.primary_dark)
                .btnClose(R.drawable.ic_close_btn)
                .fontTypeface(DEFAULT_BOLD)
                .primaryTextColor(R.color.white)
                .secondaryTextColor(R.color.text_secondary_muted)
                .btnStoreClose(R.drawable.ic_close_btn)
                .loaderIcon(R.drawable.x_draw_classic)
                .noNetworkIcon(R.drawable.no_network)
                .badgeRevealBG(R.drawable.badge_gredient_bg)
                .build();
    }

}
