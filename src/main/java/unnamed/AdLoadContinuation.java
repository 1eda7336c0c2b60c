/*
 * Handles ad SDK outcomes (app-open load and show failures, banner refresh failures, interstitial
 * load failure and success, rewarded show failure) plus two small coroutine jobs, as one
 * two-argument suspend lambda whose mode picks the branch. A caller builds an instance with the
 * captured values, then invoke calls create to get a fresh copy bound to the new continuation and
 * runs its invokeSuspend once with Unit. The branches mutate the holder objects they were given
 * (loading flags, retry counters, cached ad references), send analytics events, bump persisted
 * counters through IAMPrefDao and may start a new load, so each retry loop runs through these
 * branches again on the next failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.selrivio.SelriVioSDK;
import com.selrivio.GameRootActivity;
import com.selrivio.inappmarket.R;
import com.selrivio.inappmarket.data.entity.IAMRewardAdRequestCallback;
import com.selrivio.inappmarket.data.local.IAMPrefDao;
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics;
import com.selrivio.inappmarket.ui.network.NetworkManager;
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper;
import com.selrivio.sdk.utils.SDKLoggingHelper;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class AdLoadContinuation extends ContinuationBase implements Function2Type {

    /**
     * Selects the branch in create, invoke and invokeSuspend: 0 app-open load failed, 1 app-open
     * show failed, 2 banner refresh failed, 3 interstitial load failed, 4 interstitial loaded, 5
     * rewarded show failed, 6 sink write, anything else two forwarding launches.
     */
    public final int mode;
    /**
     * Left non-final because modes 6 and 7 leave it unset in the constructor; create fills it with
     * the receiver (sink or scope) passed to invoke.
     */
    public Object mediaType;
    /**
     * The other two captured values, whose types depend on mode; each case of create casts them
     * back to the types invokeSuspend expects.
     */
    public final Object show;
    public final Object target;

    /**
     * Used when the middle value is an AdLoadError (modes 2 and 3), which stores the first value
     * in show and the error in mediaType.
     */
    public AdLoadContinuation(Object obj, AdLoadError loadError, Object obj2, CoroutineContinuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.show = obj;
        this.mediaType = loadError;
        this.target = obj2;
    }

    /**
     * Makes a new instance for the same mode, bound to the given continuation, so each run starts
     * from a fresh object; argument order matches the constructor that stores each value in the
     * same field it came from.
     */
    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        int i = this.mode;
        Object obj2 = this.target;
        Object obj3 = this.show;
        switch (i) {
            case 0:
                return new AdLoadContinuation((AdLoadError) this.mediaType, (AppOpenAdHolder) obj3, (Context) obj2, continuation, 0);
            case 1:
                return new AdLoadContinuation((AdShowError) this.mediaType, (AppOpenAdHolder) obj3, (Activity) obj2, continuation, 1);
            case 2:
                return new AdLoadContinuation((BannerAdHolder) obj3, (AdLoadError) this.mediaType, (String) obj2, continuation, 2);
            case 3:
                return new AdLoadContinuation((InterstitialAd) obj3, (AdLoadError) this.mediaType, (Context) obj2, continuation, 3);
            case 4:
                return new AdLoadContinuation((InterstitialAd) this.mediaType, (FullScreenAd) obj3, (Context) obj2, continuation, 4);
            case 5:
                return new AdLoadContinuation((AdCallbacks) this.mediaType, (Activity) obj3, (AdShowError) obj2, continuation, 5);
            case 6:
                // For mode 6 the new receiver, a ValueSink, lands in mediaType so invokeSuspend
                // can write to it.
                AdLoadContinuation adLoadContinuation = new AdLoadContinuation((SinkKey) obj3, (Long) obj2, continuation, 6);
                adLoadContinuation.mediaType = obj;
                return adLoadContinuation;
            default:
                AdLoadContinuation adLoadContinuation2 = new AdLoadContinuation((FlowSource) obj3, (FlowTarget) obj2, continuation, 7);
                adLoadContinuation2.mediaType = obj;
                return adLoadContinuation2;
        }
    }

    /**
     * Casts the receiver to a scope, or to a sink for mode 6, then runs the fresh copy at once;
     * every mode except the last discards invokeSuspend's result and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((AdLoadContinuation) create((CoroutineScopeRef) obj, (CoroutineContinuation) obj2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((AdLoadContinuation) create((CoroutineScopeRef) obj, (CoroutineContinuation) obj2)).invokeSuspend(unit);
                return unit;
            case 2:
                ((AdLoadContinuation) create((CoroutineScopeRef) obj, (CoroutineContinuation) obj2)).invokeSuspend(unit);
                return unit;
            case 3:
                ((AdLoadContinuation) create((CoroutineScopeRef) obj, (CoroutineContinuation) obj2)).invokeSuspend(unit);
                return unit;
            case 4:
                ((AdLoadContinuation) create((CoroutineScopeRef) obj, (CoroutineContinuation) obj2)).invokeSuspend(unit);
                return unit;
            case 5:
                ((AdLoadContinuation) create((CoroutineScopeRef) obj, (CoroutineContinuation) obj2)).invokeSuspend(unit);
                return unit;
            case 6:
                ((AdLoadContinuation) create((ValueSink) obj, (CoroutineContinuation) obj2)).invokeSuspend(unit);
                return unit;
            default:
                // This mode passes through the value from invokeSuspend, the result of the second
                // launch.
                return ((AdLoadContinuation) create((CoroutineScopeRef) obj, (CoroutineContinuation) obj2)).invokeSuspend(unit);
        }
    }

    /**
     * Runs one branch to completion with no suspension points, so every case returns directly.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                // Rethrows if the resumed value carries a failure, before any holder state is
                // touched.
                ResultKt.throwOnFailure(obj);
                AppOpenAdHolder appOpenAdHolder = (AppOpenAdHolder) this.show;
                AdLoadError appOpenError = (AdLoadError) this.mediaType;
                try {
                    SelriVioSDK.Companion.getClass();
                    if (SelriVioSDK.getInstance().getClientCallback().debugMode()) {
                        // Measured from the holder's loadStartedAt, so a load started 1200 ms ago
                        // logs "in 1200ms".
                        long elapsedMs = SystemClock.elapsedRealtime() - appOpenAdHolder.loadStartedAt;
                        AdErrorCode errorCode = appOpenError.getErrorCode();
                        String errorMessage = appOpenError.getErrorMessage();
                        String responseInfo = AdInfoUtils.describe(appOpenError.getResponseInfo());
                        SDKLoggingHelper.log("SelriVioAdLog",
                                new StringBuilder("AppOpen load FAILED in ").append(elapsedMs).append("ms code=").append(errorCode)
                                .append(" msg=").append(errorMessage).append(" ").append(responseInfo).toString());
                    }
                } catch (Exception e) {
                    // debug logging must never break ad handling
                }
                IAMGoogleAnalytics appOpenAnalytics = IAMGoogleAnalytics.INSTANCE;
                Pair[] loadFailedParams = new Pair[3];
                loadFailedParams[0] = new Pair("Category", "Load");
                loadFailedParams[1] = new Pair("State", "Failed");
                String failedLabel = String.valueOf(appOpenError.getErrorMessage());
                loadFailedParams[2] = new Pair("Label", failedLabel);
                appOpenAnalytics.sendAdEvent("AM_AppOpen", MapsKt.mapOf(loadFailedParams), "AM_AppOpenAdLoadFailed");
                // Cleared before the retry decision, ahead of the load call below.
                appOpenAdHolder.isLoading = false;
                // Network errors, and internal errors while the device reports no connection, skip
                // retries; an internal error while connected, or any other code, goes to the retry
                // check.
                if (appOpenError.getErrorCode() != AdErrorCode.NETWORK_ERROR
                        && (appOpenError.getErrorCode() != AdErrorCode.INTERNAL_ERROR || NetworkManager.INSTANCE.isConnected())) {
                    // Retries up to the remote limit per holder: with a limit of 3, counts 0, 1
                    // and 2 each reload, and the fourth failure in a row finds 3 and resets to 0
                    // without loading.
                    if (appOpenAdHolder.retryCount < SDKRemoteConfigHelper.INSTANCE.maxAdRetryMaxCount(AdUnitType.APP_OPEN)) {
                        appOpenAnalytics.sendAdEvent("AM_AppOpen",
                                MapsKt.mapOf(new Pair("Category", "Load"), new Pair("State", "FailedRetry")),
                                "AM_AppOpenAdLoadFailed_Retry");
                        appOpenAdHolder.retryCount++;
                        appOpenAdHolder.load((Context) this.target);
                    } else {
                        appOpenAdHolder.retryCount = 0;
                    }
                } else {
                    appOpenAnalytics.sendAdEvent("AM_AppOpen",
                            MapsKt.mapOf(new Pair("Category", "Load"), new Pair("State", "FailedNetworkError")),
                            "AM_AppOpenAdLoadFailed_NetworkError");
                    // Resets the counter so the next load after a network failure starts a fresh
                    // retry series.
                    appOpenAdHolder.retryCount = 0;
                    MonitorLock.onNetworkError();
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                IAMGoogleAnalytics showAnalytics = IAMGoogleAnalytics.INSTANCE;
                Pair[] showFailedParams = new Pair[3];
                showFailedParams[0] = new Pair("Category", "Show");
                showFailedParams[1] = new Pair("State", "FailedToShow");
                AdShowError showError = (AdShowError) this.mediaType;
                // The label carries the numeric show error code, e.g. code 1 gives "Error_1".
                String showLabel = "Error_".concat(String.valueOf(showError.code));
                showFailedParams[2] = new Pair("Label", showLabel);
                showAnalytics.sendAdEvent("AM_AppOpen", MapsKt.mapOf(showFailedParams), "AM_AppOpenAdFailedToShow");
                AppOpenAdHolder shownHolder = (AppOpenAdHolder) this.show;
                // Cleared in both branches so a later show can be attempted.
                shownHolder.isShowing = false;
                // error code 3 keeps the cached ad and skips reloading
                if (showError.code != 3) {
                    // Drops the cached ad before reloading with the same activity; the listener
                    // hears false first.
                    shownHolder.appOpenAd = null;
                    AdShowListener showListener = shownHolder.showListener;
                    if (showListener != null) {
                        showListener.onResult(false);
                    }
                    shownHolder.load((Activity) this.target);
                } else {
                    AdShowListener showListener2 = shownHolder.showListener;
                    if (showListener2 != null) {
                        showListener2.onResult(false);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                Pair[] refreshFailedParams = new Pair[4];
                BannerAdHolder bannerAdHolder = (BannerAdHolder) this.show;
                // Elapsed time is passed in whole seconds by integer division: 5999 ms gives 5.
                String elapsed = bannerAdHolder.formatElapsed((SystemClock.elapsedRealtime() - bannerAdHolder.loadStartedAt) / 1000L);
                // The pre-increment stores the new value in failedCount and hands that same value
                // to updateFailedCount.
                bannerAdHolder.updateFailedCount(++bannerAdHolder.failedCount);
                // A separate counter from failedCount, reported as the Action value through
                // StringFormatter.prefixed.
                bannerAdHolder.refreshFailedCount++;
                IAMGoogleAnalytics bannerAnalytics = IAMGoogleAnalytics.INSTANCE;
                refreshFailedParams[0] = new Pair("State", "RefreshFailed");
                String category = "Code_" + ((AdLoadError) this.mediaType).getErrorCode();
                refreshFailedParams[1] = new Pair("Category", category);
                String action = StringFormatter.prefixed(bannerAdHolder.refreshFailedCount, "Count_");
                refreshFailedParams[2] = new Pair("Action", action);
                // Label joins elapsed time and the captured string, e.g. formatted elapsed X and
                // target T give "Elapsed_X_T".
                String bannerLabel = "Elapsed_" + elapsed + "_" + (String) this.target;
                refreshFailedParams[3] = new Pair("Label", bannerLabel);
                bannerAnalytics.sendAdEvent("AM_Banner", MapsKt.mapOf(refreshFailedParams), "AM_BannerAdRefreshFailed");
                return Unit.INSTANCE;
            case 3:
                Context context = (Context) this.target;
                ResultKt.throwOnFailure(obj);
                InterstitialAd interstitialAd = (InterstitialAd) this.show;
                String adUnitId = interstitialAd.adUnitId;
                AdLoadError interstitialError = (AdLoadError) this.mediaType;
                // The debug message is only built when invoke is called, which happens only in
                // debug mode.
                LambdaTask logMessage = new LambdaTask(2, interstitialAd, interstitialError);
                try {
                    SelriVioSDK.Companion.getClass();
                    if (SelriVioSDK.getInstance().getClientCallback().debugMode()) {
                        SDKLoggingHelper.log("SelriVioAdLog", (String) logMessage.invoke());
                    }
                } catch (Exception e) {
                    // debug logging must never break ad handling
                }
                // Clears the interstitial's state and ad before any retry so the object reads as
                // not loaded.
                interstitialAd.state = AdLoadState.NONE;
                interstitialAd.ad = null;
                AdManager adManager = AdManager.instance;
                // If the manager exists with ads turned off, turns them back on and launches its
                // task on the SDK scope.
                if (adManager != null && !adManager.adsEnabled) {
                    adManager.adsEnabled = true;
                    CoroutineLauncher.launch(ListFormatter.scopeOf(SelriVioSDK.Companion), null, null, new AdManagerTask(adManager, null, 0), 3);
                }
                IAMGoogleAnalytics iAMGoogleAnalytics = IAMGoogleAnalytics.INSTANCE;
                iAMGoogleAnalytics.sendAdEvent("AM_Interstitial", MapsKt.mapOf(new Pair("State", "LoadFailed"), new Pair("Label", adUnitId)), "AM_InterstitialAdLoadFailed");
                AdErrorCode errorCode = interstitialError.getErrorCode();
                IAMPrefDao iAMPrefDao = IAMPrefDao.INSTANCE;
                // Same network test as the app-open branch: network error, or internal error while
                // disconnected.
                if (errorCode == AdErrorCode.NETWORK_ERROR || (interstitialError.getErrorCode() == AdErrorCode.INTERNAL_ERROR && !NetworkManager.INSTANCE.isConnected())) {
                    iAMGoogleAnalytics.sendAdEvent("AM_Interstitial", MapsKt.mapOf(new Pair("State", "LoadFailedNetworkError"), new Pair("Label", adUnitId)), "AM_InterstitialAdLoadFailed_NetworkError");
                    // Read, add one, write back: the stored count grows by one per such failure
                    // and is mirrored to an analytics user property.
                    int noNetworkCount = iAMPrefDao.getIntValue(context, "pref_interstitial_ads_load_failed_no_network_count") + 1;
                    iAMPrefDao.saveIntVal(context, "pref_interstitial_ads_load_failed_no_network_count", noNetworkCount);
                    iAMGoogleAnalytics.setInterstitialAdLoadFailedNoNetworkCountProperty(noNetworkCount);
                    MonitorLock.onNetworkError();
                } else if (interstitialAd.retryCount < SDKRemoteConfigHelper.INSTANCE.maxAdRetryMaxCount(interstitialAd.adType)) {
                    iAMGoogleAnalytics.sendAdEvent("AM_Interstitial", MapsKt.mapOf(new Pair("State", "LoadFailedRetry"), new Pair("Label", adUnitId)), "AM_InterstitialAdLoadFailed_Retry");
                    interstitialAd.retryCount++;
                    interstitialAd.load(context);
                } else {
                    // Retries are used up: counts the failure under the "other" key and notifies
                    // onLoadFailed if set.
                    int otherCount = iAMPrefDao.getIntValue(context, "pref_interstitial_ads_load_failed_other_count") + 1;
                    iAMPrefDao.saveIntVal(context, "pref_interstitial_ads_load_failed_other_count", otherCount);
                    iAMGoogleAnalytics.setInterstitialAdLoadFailedOtherCountProperty(otherCount);
                    NoArgFunction noArgFunction = interstitialAd.onLoadFailed;
                    if (noArgFunction != null) {
                        noArgFunction.invoke();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                InterstitialAd loadedInterstitial = (InterstitialAd) this.mediaType;
                LoadedAd loadedAd = (FullScreenAd) this.show;
                try {
                    SelriVioSDK.Companion.getClass();
                    if (SelriVioSDK.getInstance().getClientCallback().debugMode()) {
                        SDKLoggingHelper.log("SelriVioAdLog",
                                "Interstitial[" + loadedInterstitial.adUnitId + "] loaded in " + (SystemClock.elapsedRealtime() - loadedInterstitial.loadStartedAt)
                                + "ms " + AdInfoUtils.describe(loadedAd.getResponseInfo()));
                    }
                } catch (Exception e) {
                    // debug logging must never break ad handling
                }
                // Marks the interstitial ready, clears its retry series and keeps the loaded ad
                // for showing.
                loadedInterstitial.state = AdLoadState.LOADED;
                loadedInterstitial.retryCount = 0;
                loadedInterstitial.ad = (FullScreenAd) this.show;
                AdManager adManager2 = AdManager.instance;
                if (adManager2 != null && !adManager2.adsEnabled) {
                    adManager2.adsEnabled = true;
                    CoroutineLauncher.launch(ListFormatter.scopeOf(SelriVioSDK.Companion), null, null, new AdManagerTask(adManager2, null, 0), 3);
                }
                // Clears the manager's static retry counter as well.
                AdManager.retryCount = 0;
                AdLoadTracker tracker = AdLoadTracker.INSTANCE;
                AdLoadTracker.onAdLoaded();
                ((InterstitialAd) this.mediaType).loadedAt = SystemClock.elapsedRealtime();
                Context context2 = (Context) this.target;
                IAMPrefDao iAMPrefDao2 = IAMPrefDao.INSTANCE;
                // Persisted loaded count, +1 per successful load, mirrored to a user property.
                int loadedCount = iAMPrefDao2.getIntValue(context2, "pref_interstitial_ads_loaded_count") + 1;
                iAMPrefDao2.saveIntVal(context2, "pref_interstitial_ads_loaded_count", loadedCount);
                IAMGoogleAnalytics iAMGoogleAnalytics2 = IAMGoogleAnalytics.INSTANCE;
                iAMGoogleAnalytics2.setInterstitialAdLoadCountProperty(loadedCount);
                iAMGoogleAnalytics2.sendAdEvent("AM_Interstitial", MapsKt.mapOf(new Pair("State", "Loaded"), new Pair("Label", ((InterstitialAd) this.mediaType).adUnitId)), "AM_InterstitialAdLoaded");
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(obj);
                // Listener hears false first, then the show flags and cached ad are reset.
                AdCallbacks adCallbacks = (AdCallbacks) this.mediaType;
                RewardAdStateListener rewardAdStateListener = adCallbacks.listener;
                if (rewardAdStateListener != null) {
                    rewardAdStateListener.rewardAdStateChanged(false);
                }
                adCallbacks.isShown = false;
                adCallbacks.rewardGranted = false;
                adCallbacks.ad = null;
                IAMGoogleAnalytics.INSTANCE.sendAdEvent("AM_Rewarded", MapsKt.mapOf(new Pair("State", "FailedToShow"), new Pair("Label", "")), "AM_RewardedAdFailedToShow");
                SelriVioSDK.Companion.getClass();
                // Background music is resumed because the ad did not play.
                SelriVioSDK.getInstance().getClientCallback().onBackgroundMusicResume();
                // Only with a pending request: the root activity starts a new rewarded load, then
                // the request's callback hears that showing failed.
                RewardedFallback rewardedFallback = adCallbacks.pendingRequest;
                if (rewardedFallback != null) {
                    Context context3 = (Activity) this.show;
                    AdShowError rewardedShowError = (AdShowError) this.target;
                    if (rewardedShowError.code != 1 || NetworkManager.INSTANCE.isConnected()) {
                        context3.getString(R.string.no_ads);
                    } else {
                        context3.getString(R.string.no_network);
                    }
                    GameRootActivity gameRootActivity = (GameRootActivity) rewardedFallback.userProperty;
                    gameRootActivity.getAdManager().loadRewardedAd(gameRootActivity, null);
                    IAMRewardAdRequestCallback iAMRewardAdRequestCallback = (IAMRewardAdRequestCallback) rewardedFallback.value;
                    iAMRewardAdRequestCallback.onRewardedAdFailedToShow();
                }
                return Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(obj);
                ValueSink valueSink = (ValueSink) this.mediaType;
                SinkKey sinkKey = (SinkKey) this.show;
                Long l = (Long) this.target;
                // Fails with a NullPointerException when the sink is null, before accept runs.
                valueSink.getClass();
                valueSink.accept(sinkKey, l);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                CoroutineScopeRef scope = (CoroutineScopeRef) this.mediaType;
                StartMode startMode = StartMode.UNDISPATCHED;
                FlowSource flowSource = (FlowSource) this.show;
                FlowTarget flowTarget = (FlowTarget) this.target;
                // Two forwarding jobs are launched in the same scope with the same source and
                // target, task kinds 1 and 2.
                CoroutineLauncher.launch(scope, null, startMode, new ForwardingTask(flowSource, flowTarget, null, 1), 1);
                return CoroutineLauncher.launch(scope, null, startMode, new ForwardingTask(flowSource, flowTarget, null, 2), 1);
        }
    }

    /**
     * Used by modes 6 and 7; mediaType stays unset until create assigns it.
     */
    public AdLoadContinuation(Object obj, Object obj2, CoroutineContinuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.show = obj;
        this.target = obj2;
    }

    /**
     * General constructor storing values in the order mediaType, show, target.
     */
    public AdLoadContinuation(Object obj, Object obj2, Object obj3, CoroutineContinuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.mediaType = obj;
        this.show = obj2;
        this.target = obj3;
    }
}
