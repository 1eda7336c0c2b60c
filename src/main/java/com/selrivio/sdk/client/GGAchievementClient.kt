/*
 * Links the SDK to Play Games sign-in and copies local badge progress into Play Games
 * achievements. A single lazily created instance initializes the Play Games SDK and skips that
 * step once it has succeeded. authenticate checks for an existing sign-in and, when allowed, shows
 * the sign-in prompt. Success stores a persisted "signed in once" flag and starts
 * syncGGAchievements. The first sync after install pulls unlocked achievements down into local
 * badges, marks that done, and re-enters the sync with internalCall set. Later syncs push pending
 * badges up and clear their pending flags.
 */
package com.selrivio.sdk.client

import android.app.Activity
import com.selrivio.badges.data.BadgesDao
import com.selrivio.badges.data.BadgesService
import com.selrivio.badges.model.UserBadge
import com.selrivio.inappmarket.data.local.IAMPrefDao
import com.selrivio.inappmarket.data.remote.IAMFirebaseRemoteDB
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics
import com.selrivio.sdk.utils.DateUtils
import com.selrivio.sdk.utils.SDKLoggingHelper
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.PlayGamesSdk
import com.google.android.gms.games.achievement.Achievement
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.ArrayList
import java.util.Collections
import com.selrivio.SelriVioSDK

class GGAchievementClient private constructor() : Client {
    /**
     * Volatile so that a successful init on one thread is seen by calls on other threads. Nothing
     * here ever sets it back to false.
     */
    @Volatile
    private var sdkInitialized = false

    companion object {
        private const val TAG = "GGAchievementClient"
        private const val SP_IS_GG_SIGN_IN_ONCE = "is_gg_signed_in_once"
        private const val SP_GG_CONNECT_DECLINED = "gg_connect_declined"
        private const val KEY_ACHIEVEMENT_BADGE_SYNC_START_TIME = "achievement_badge_sync_start_time"
        private const val KEY_IS_ACH_BADGE_SYNC_DONE = "is_achievement_badge_sync_done"

        /**
         * Read and written only inside the synchronized getter below.
         */
        private var mInstance: GGAchievementClient? = null

        val instance: GGAchievementClient
            /**
             * Synchronized so that concurrent first calls create one instance. Every later call
             * returns that same object.
             */
            @Synchronized get() {
                if (mInstance == null) {
                    mInstance = GGAchievementClient()
                }
                return mInstance!!
            }
    }

    /**
     * isAuthenticated decides whether a sync pushes data. Both flags are cleared together in
     * onNotAuthenticated, but a successful sign-in leaves isAuthenticationInitiated set.
     */
    private var isAuthenticated = false
    private var isAuthenticationInitiated = false

    /** Ensure SDK init only once, safe for repeated calls */
    private fun ensureInit(): Boolean {
        // Returns true at once after the first success. Returns false without trying when the
        // client config disables achievements.
        if (sdkInitialized) return true
        if (!SelriVioSDK.getInstance().client.ggAchievementsEnabled()) return false

        return try {
            // An exception leaves sdkInitialized false, so the next call tries again.
            PlayGamesSdk.initialize(SelriVioSDK.getInstance().appContext)
            sdkInitialized = true
            true
        } catch (e: Exception) {
            SDKLoggingHelper.logException(TAG, e)
            false
        }
    }

    /** Check if user has signed in before */
    private fun hasSignedInOnce(): Boolean {
        // Persists across launches. It is set in onAuthenticated and never cleared in this class.
        return IAMPrefDao.getBooleanValue(SelriVioSDK.getInstance().appContext, SP_IS_GG_SIGN_IN_ONCE)
    }

    /**
     * Kept only in memory, so a process restart makes the prompt available again.
     */
    @Volatile
    private var ggConnectOfferedThisSession = false

    private fun hasDeclinedGGConnect(): Boolean {
        return IAMPrefDao.getBooleanValue(SelriVioSDK.getInstance().appContext, SP_GG_CONNECT_DECLINED)
    }

    private fun clearGGConnectDeclined() {
        IAMPrefDao.saveBooleanValue(SelriVioSDK.getInstance().appContext, SP_GG_CONNECT_DECLINED, false)
    }

    /** Auto-initialize SDK on fresh app start */
    fun autoInitOnAppStart() {
        // Only initializes the SDK and does not sign in. shouldAutoInitOnAppStart decides from the
        // feature flag and the stored sign-in history.
        if (shouldAutoInitOnAppStart(
                SelriVioSDK.getInstance().client.ggAchievementsEnabled(), hasSignedInOnce()
            )
        ) {
            ensureInit()
        }
    }

    /** Authenticate user (public method) */
    fun signIn(activity: Activity, userInitiated: Boolean = false) {
        // Always interactive. userInitiated = true clears any stored decline before the prompt is
        // shown.
        authenticate(activity, true, userInitiated)
    }

    /** Internal authentication with optional prompt */
    private fun authenticate(activity: Activity, interactive: Boolean, userInitiated: Boolean = false) {
        // Returns without touching any flags when the feature is disabled or init fails.
        if (!SelriVioSDK.getInstance().client.ggAchievementsEnabled() || !ensureInit()) return

        // Set before the async check so that a sync running meanwhile does not start a second
        // authentication.
        isAuthenticationInitiated = true

        try {
            val client = PlayGames.getGamesSignInClient(activity)

            client.isAuthenticated.addOnCompleteListener { isAuthTask ->
                try {
                    // A failed task or a null result counts as not authenticated.
                    val isAuthenticatedResult =
                        isAuthTask.isSuccessful && isAuthTask.result?.isAuthenticated == true

                    if (isAuthenticatedResult) {
                        onAuthenticated(activity, "authenticated")
                        return@addOnCompleteListener
                    }
                    // The session flag and the stored decline are passed to
                    // shouldOfferInteractiveConnect. The session flag is set before signIn runs.
                    if (interactive && shouldOfferInteractiveConnect(true, userInitiated, ggConnectOfferedThisSession, hasDeclinedGGConnect())) {
                        ggConnectOfferedThisSession = true
                        if (userInitiated) clearGGConnectDeclined()
                        client.signIn().addOnCompleteListener { signInTask ->
                            if (signInTask.isSuccessful && signInTask.result?.isAuthenticated == true) {
                                onAuthenticated(activity, "signin_success")
                            } else {
                                // Any unsuccessful or unauthenticated result is stored as a
                                // decline.
                                markGGConnectDeclined()
                                onNotAuthenticated("signin_failed")
                            }
                        }
                        return@addOnCompleteListener
                    }
                    // Reached by silent checks, and by interactive calls when the prompt is not
                    // offered.
                    onNotAuthenticated("not_authenticated")
                } catch (e: Exception) {
                    SDKLoggingHelper.logException(TAG, e)
                }
            }
        } catch (e: Exception) {
            SDKLoggingHelper.logException(TAG, e)
        }
    }

    /**
     * The order matters: syncGGAchievements reads isAuthenticated and the signed-in-once flag, so
     * both must be set before it runs.
     */
    private fun onAuthenticated(activity: Activity, state: String) {
        isAuthenticated = true
        IAMPrefDao.saveBooleanValue(SelriVioSDK.getInstance().appContext, SP_IS_GG_SIGN_IN_ONCE, true)
        clearGGConnectDeclined()
        logPlayGamesState(state)
        syncGGAchievements(activity)
    }

    /**
     * Clearing isAuthenticationInitiated lets a later sync try a silent authentication again.
     */
    private fun onNotAuthenticated(state: String) {
        isAuthenticated = false
        isAuthenticationInitiated = false
        logPlayGamesState(state)
    }

    private fun logPlayGamesState(state: String) {
        // Sends one analytics event with a single "State" key. The values are authenticated,
        // signin_success, signin_failed or not_authenticated.
        IAMGoogleAnalytics.sendAdEvent(
            "PlayGames",
            Collections.singletonMap("State", state)
        )
    }

    private fun markGGConnectDeclined() {
        IAMPrefDao.saveBooleanValue(SelriVioSDK.getInstance().appContext, SP_GG_CONNECT_DECLINED, true)
    }

    /** Main achievement sync */
    fun syncGGAchievements(activity: Activity, internalCall: Boolean = false) {
        // SKIP stops here. AUTHENTICATE starts a silent sign-in unless one is already pending, and
        // on success that sign-in calls this method again through onAuthenticated. Any other
        // result continues to the coroutine below.
        when (
            ggSyncAction(
                SelriVioSDK.getInstance().client.ggAchievementsEnabled(),
                isAuthenticated,
                hasSignedInOnce()
            )
        ) {
            GGSyncAction.SKIP -> return
            GGSyncAction.AUTHENTICATE -> {
                if (!isAuthenticationInitiated) {
                    authenticate(activity, false)
                }
                return
            }
            else -> Unit // continue below
        }

        // Runs on the SDK's externalScope. Exceptions are logged and not rethrown.
        SelriVioSDK.getInstance().externalScope.launch {
            try {
                // The stored start time acts as a lock, and external calls quit while it has not
                // expired. Internal calls skip the check because their caller has just written
                // that time.
                if (!internalCall && !IAMFirebaseRemoteDB.isLastSyncLockingTimeExpired(
                        IAMPrefDao.getLongValue(SelriVioSDK.getInstance().appContext, KEY_ACHIEVEMENT_BADGE_SYNC_START_TIME)
                    )
                ) {
                    SDKLoggingHelper.log(TAG, "oneTimeDownSyncAchievements already in process")
                    return@launch
                }

                // First sync: stamp the lock, then pull from Play Games. That path re-enters with
                // internalCall = true after it marks the pull done.
                if (!IAMPrefDao.getBooleanValue(activity, KEY_IS_ACH_BADGE_SYNC_DONE)) {
                    IAMPrefDao.saveLongVal(
                        SelriVioSDK.getInstance().appContext,
                        KEY_ACHIEVEMENT_BADGE_SYNC_START_TIME,
                        DateUtils.currentDateTimeMillis()
                    )
                    oneTimeDownSyncAchievements(activity)
                    return@launch
                }
                // Re-stamps the lock before the push phase.
                IAMPrefDao.saveLongVal(
                    SelriVioSDK.getInstance().appContext,
                    KEY_ACHIEVEMENT_BADGE_SYNC_START_TIME,
                    DateUtils.currentDateTimeMillis()
                )

                // Only badges flagged as pending are pushed. An empty list ends the sync without
                // any write.
                val achievementSyncPendingBadges = BadgesDao.achievementSyncPendingBadges()
                if (achievementSyncPendingBadges.isEmpty()) return@launch

                // Checked after the DAO read because the activity may have closed meanwhile. The
                // pending flags stay set, so a later sync retries.
                if (activity.isFinishing || activity.isDestroyed) {
                    SDKLoggingHelper.log(TAG, "Activity is finishing or destroyed, skipping achievement sync")
                    return@launch
                }

                val achievementsClient = PlayGames.getAchievementsClient(activity)

                achievementSyncPendingBadges.forEach { badge ->
                    val achievementId = badge.badge().achievementId()

                    // A badge with no achievement id cannot be mapped, so it is cleared and never
                    // retried.
                    if (achievementId.isNullOrBlank()) {
                        badge.achSyncPending = false
                        return@forEach
                    }

                    when {
                        // The first matching branch wins: unlocked beats in-progress. Badges that
                        // match no branch send nothing but are still cleared.
                        badge.isUnlocked -> {
                            SDKLoggingHelper.log(TAG, "Achievement UNLOCKED → ${badge.badgeId}")
                            achievementsClient.unlock(achievementId)
                        }

                        badge.isInProgress -> {
                            // Sends badge.steps as given; for example, a badge with 4 steps sends
                            // 4.
                            achievementsClient.setSteps(achievementId, badge.steps)
                            SDKLoggingHelper.log(
                                TAG,
                                "Achievement Steps set → ${badge.badgeId} = ${badge.steps}"
                            )
                        }

                        badge.badge().canShowBadgeProgress() -> {
                            achievementsClient.setSteps(achievementId, 0)
                            SDKLoggingHelper.log(
                                TAG,
                                "Achievement Steps reset → ${badge.badgeId} = ${badge.steps}"
                            )
                        }
                    }

                    // Cleared whatever the outcome of unlock or setSteps, because their returned
                    // tasks are not checked.
                    badge.achSyncPending = false
                }

                // Persist changes after processing all pending badges once
                BadgesDao.insertUserBadges(achievementSyncPendingBadges)
            } catch (e: Exception) {
                // If the insert is never reached, the stored badges keep their pending flags for
                // the next run.
                SDKLoggingHelper.logException(TAG, e)
            }
        }
    }

    /**
     * Loads achievements with forceReload = true and copies those unlocked on Play Games into
     * local badges, matched by achievementId. It then marks the pull done and runs an internal
     * sync. On any early return or exception the done flag stays unset, so a later sync pulls
     * again once the lock expires.
     */
    private suspend fun oneTimeDownSyncAchievements(activity: Activity) {
        try {
            // Returns before the done flag is set, so the one-time pull is repeated later.
            if (activity.isFinishing || activity.isDestroyed) {
                SDKLoggingHelper.log(TAG, "Activity is finishing or destroyed, skipping one-time achievement sync")
                return
            }

            val data = PlayGames.getAchievementsClient(activity)
                .load(true)
                .await()
            // A null result is logged as an exception and leaves the done flag unset.
            if (data == null) {
                SDKLoggingHelper.logException(TAG, Exception("Achievement sync failure"))
                return
            }

            val achievementBuffer = data.get()!!
            if (achievementBuffer.count > 0) {
                // Keyed by achievementId; if two badges share an id, associateBy keeps the last
                // one. An empty map skips the copy step.
                val ggAchievementMap = BadgesService.lockedBadges(true)
                    .associateBy { it.achievementId() }
                if (ggAchievementMap.isNotEmpty()) {
                    val updatedAchievements = ArrayList<UserBadge>()
                    for (gg in achievementBuffer) {
                        // Only achievements already unlocked on Play Games are copied into local badges
                        if (gg.state == Achievement.STATE_UNLOCKED && !gg.achievementId.isNullOrBlank()) {
                            // Entries whose achievementId matches no locked badge are skipped.
                            val badge = ggAchievementMap[gg.achievementId] ?: continue
                            // Each match becomes a new UserBadge built from the badge's id and its
                            // badge type id, stamped with the current time.
                            updatedAchievements.add(
                                UserBadge(
                                    badge.id(),
                                    badge.badgeType().id(),
                                    badge.id().toString(),
                                    3,
                                    0,
                                    false,
                                    false,
                                    DateUtils.currentDateTimeMillis(),
                                    0L
                                )
                            )
                        }
                    }

                    // Writes only when at least one unlocked achievement matched a locked badge.
                    if (updatedAchievements.isNotEmpty()) {
                        BadgesDao.insertUserBadges(updatedAchievements)
                    }
                }
            }
            // Set even when the buffer was empty or nothing matched, so a successful load is never
            // repeated. The internal sync that follows bypasses the lock its caller just set.
            IAMPrefDao.saveBooleanValue(activity, KEY_IS_ACH_BADGE_SYNC_DONE, true)
            syncGGAchievements(activity, true)
        } catch (e: Exception) {
            SDKLoggingHelper.logException(TAG, e)
        }
    }
}
