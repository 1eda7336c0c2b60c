/*
 * Reads SDK settings from the Firebase Remote Config singleton and turns them into typed values.
 * When a remote number is missing or not positive, it falls back to the defaults table in
 * SDKRemoteConfigKeys. Numeric getters go through getIntValue or getLongValue, which treat zero
 * and negatives as unset, while getConfiguredLongValue falls back only when Firebase reports the
 * key as static, so a remote zero gets through. JSON-valued settings are parsed with JsonConverter
 * inside try blocks that log through SDKLoggingHelper and return an empty or freshly built
 * default. Leaderboard tab lists pass through withClientTabsOnly, so clients without periodic
 * leaderboards lose the monthly and weekly tabs.
 */
package com.selrivio.sdk.firebase.remotecofnig

import com.selrivio.sdk.entity.Client
import com.selrivio.sdk.entity.LeaderboardType
import com.selrivio.sdk.entity.SmartChaseBackCopy
import com.selrivio.sdk.utils.SDKLoggingHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import unnamed.AdManager
import unnamed.AdUnitType
import unnamed.HomeRewardPitchConfig
import unnamed.JsonConverter
import unnamed.RewardPreloadConfig

@Suppress("TooManyFunctions")
object SDKRemoteConfigHelper {
    /**
     * Filled on the first read of firebaseRemoteConfig and reused after that; nothing resets it,
     * so every getter in this object reads the same instance.
     */
    private var cachedRemoteConfig: FirebaseRemoteConfig? = null
    private val firebaseRemoteConfig: FirebaseRemoteConfig
        get() {
            // Cache Firebase instance to avoid repeated getInstance() calls
            if (cachedRemoteConfig == null) {
                cachedRemoteConfig = FirebaseRemoteConfig.getInstance()
            }
            return cachedRemoteConfig!!
        }

    @JvmStatic
    fun canRescanForRooms(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.KEY_CAN_RESCAN_FOR_ROOMS)
    }

    @JvmStatic
    fun expiryTime(): Long {
        return getLongValue(SDKRemoteConfigKeys.KEY_ONLINE_MATCH_ROOM_EXPIRY_TIME)
    }

    // Uses the SDK default when Remote Config only has the static value for the key.
    private fun getConfiguredLongValue(key: String): Long {
        val value = firebaseRemoteConfig.getValue(key)
        // VALUE_SOURCE_STATIC means Firebase has neither a fetched value nor an in-app default for
        // the key. Any other source is returned as it is, including zero or negatives: a remote 0
        // for ao_ad_min_bg_seconds yields 0, whereas getLongValue would replace it with the
        // default 15.
        if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return SDKRemoteConfigKeys.getLongDefaultValue(key)
        }
        return value.asLong()
    }

    /**
     * Reads the key as a Long, narrows it to Int and keeps only a positive result. Example: a
     * remote network_check_counter of 0 or -2 returns the default 3, and a remote 5 returns 5.
     * toInt keeps the low 32 bits, so a value above Int.MAX_VALUE can come out negative and then
     * also falls back. The key needs an Int entry in SDKRemoteConfigKeys, because
     * getIntDefaultValue casts to Int.
     */
    private fun getIntValue(key: String): Int {
        if (firebaseRemoteConfig == null) {
            return SDKRemoteConfigKeys.getIntDefaultValue(key)
        }
        val value = firebaseRemoteConfig.getValue(key).asLong().toInt()
        return if (value > 0) value else SDKRemoteConfigKeys.getIntDefaultValue(key)
    }

    @Suppress("SameParameterValue")
    private fun getLongValue(key: String): Long {
        if (firebaseRemoteConfig == null) {
            return SDKRemoteConfigKeys.getLongDefaultValue(key)
        }
        val value = firebaseRemoteConfig.getValue(key).asLong()
        return if (value > 0) value else SDKRemoteConfigKeys.getLongDefaultValue(key)
    }

    @JvmStatic
    fun guestLoginEnabled(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.GUEST_LOGIN_ENABLED)
    }

    @JvmStatic
    fun networkCheckCounter(): Int {
        return getIntValue(SDKRemoteConfigKeys.KEY_NETWORK_CHECK_COUNTER)
    }

    @JvmStatic
    fun networkCheckDelay(): Int {
        return getIntValue(SDKRemoteConfigKeys.KEY_NETWORK_CHECK_DELAY)
    }

    @JvmStatic
    fun opponentMoveWaitingExtraTime(): Long {
        return getLongValue(SDKRemoteConfigKeys.KEY_OPPONENT_MOVE_WAITING_EXTRA_TIME)
    }

    @JvmStatic
    fun opponentMoveWaitingTime(): Long {
        return getLongValue(SDKRemoteConfigKeys.KEY_OPPONENT_MOVE_WAITING_TIME)
    }

    @JvmStatic
    fun ownMoveAckWaitingTime(): Long {
        return getLongValue(SDKRemoteConfigKeys.KEY_OWN_MOVE_ACK_WAITING_TIME)
    }

    @JvmStatic
    fun ownMoveWaitingTime(): Long {
        return getLongValue(SDKRemoteConfigKeys.KEY_OWN_MOVE_WAITING_TIME)
    }

    @JvmStatic
    fun playerNameMaxLength(): Int {
        return getIntValue(SDKRemoteConfigKeys.PLAYER_NAME_MAX_LENGTH)
    }

    @JvmStatic
    fun playerNameMinLength(): Int {
        return getIntValue(SDKRemoteConfigKeys.PLAYER_NAME_MIN_LENGTH)
    }

    @JvmStatic
    fun recentPlayersMaxLimit(): Int {
        return getIntValue(SDKRemoteConfigKeys.RECENT_PLAYERS_MAX_LIMIT)
    }

    @JvmStatic
    fun rescanTime(): Long {
        return getLongValue(SDKRemoteConfigKeys.KEY_ONLINE_MATCH_RESCAN_TIME)
    }

    @JvmStatic
    fun searchPageSize(): Int {
        return getIntValue(SDKRemoteConfigKeys.KEY_PLAYER_SEARCH_PAGE_SIZE)
    }

    @JvmStatic
    fun sharedRoomExpiryTime(): Long {
        return getLongValue(SDKRemoteConfigKeys.KEY_SHARED_MATCH_ROOM_EXPIRY_TIME)
    }

    @JvmStatic
    fun waitingTime(): Long {
        return getLongValue(SDKRemoteConfigKeys.KEY_ONLINE_MATCH_WAIT_TIME)
    }

    fun admobInitTimeoutMillis(): Long {
        return getLongValue(SDKRemoteConfigKeys.KEY_ADMOB_INIT_TIMEOUT_MS)
    }

    /**
     * Uses getConfiguredLongValue, so a remote zero is kept here instead of being replaced by the
     * default 15.
     */
    fun appOpenAdMinBackgroundSeconds(): Long {
        return getConfiguredLongValue(SDKRemoteConfigKeys.KEY_APP_OPEN_AD_MIN_BACKGROUND_SECONDS)
    }

    /**
     * Same source-based fallback as appOpenAdMinBackgroundSeconds; the default is 25.
     */
    fun appOpenAdMinIntervalSeconds(): Long {
        return getConfiguredLongValue(SDKRemoteConfigKeys.KEY_APP_OPEN_AD_MIN_INTERVAL_SECONDS)
    }

    fun appOpenAdRequireMovedFromBackground(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.KEY_APP_OPEN_AD_REQUIRE_MOVED_FROM_BACKGROUND)
    }

    /**
     * Copies the caller's map first and then writes every SDK default over it, so the SDK value
     * wins on a shared key. Example: a caller entry leaderboard_page_size = 50 comes back as 25.
     * The caller's map itself is not modified.
     */
    fun appendRemoteConfigValues(defaultValues: Map<String, Any>): Map<String, Any> {
        val remoteConfigValues = HashMap(defaultValues)
        remoteConfigValues.putAll(SDKRemoteConfigKeys.getRemoteConfigValues())
        return remoteConfigValues
    }

    fun bannerAdNoCallbackDelayTime(): Long {
        return getLongValue(SDKRemoteConfigKeys.BANNER_AD_NO_CALLBACK_DELAY_TIME)
    }

    fun botMatchEnabled(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.KEY_BOT_MATCH_CONFIG)
    }

    fun canShowAdaptiveBannerAd(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.CAN_SHOW_ADAPTIVE_BANNER_AD)
    }

    fun canShowAppOpenAd(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.KEY_CAN_SHOW_APP_OPEN_AD)
    }

    /**
     * Clamps the Long to the Int range before narrowing, so 5_000_000_000 becomes 2147483647
     * instead of wrapping. A remote 0 passes through, because getConfiguredLongValue falls back
     * only for static values.
     */
    fun gameStartAdUnitShowLimit(): Int {
        val value = getConfiguredLongValue(SDKRemoteConfigKeys.KEY_GAME_START_AD_UNIT_SHOW_LIMIT)
        return value.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    }

    /**
     * Unlike the numeric getters, this returns the Firebase value with no range check, so a remote
     * false always wins over an SDK default of true.
     */
    fun getBooleanValue(key: String): Boolean {
        if (firebaseRemoteConfig == null) {
            return SDKRemoteConfigKeys.getBooleanDefaultValue(key)
        }
        return firebaseRemoteConfig.getValue(key).asBoolean()
    }

    @Suppress("NestedBlockDepth")
    fun getInitialMonetizationScore(): Int {
        return getIntValue(SDKRemoteConfigKeys.KEY_INITIAL_MONETIZATION_SCORE)
    }

    fun getMonetizationScoreDecreaseFactor(): Int {
        return getIntValue(SDKRemoteConfigKeys.KEY_MONETIZATION_SCORE_DECREASE_FACTOR)
    }

    fun getMonetizationScoreIncreaseFactor(): Int {
        return getIntValue(SDKRemoteConfigKeys.KEY_MONETIZATION_SCORE_INCREASE_FACTOR)
    }

    fun googleLoginPoints(): Int {
        return getIntValue(SDKRemoteConfigKeys.GOOGLE_LOGIN_POINTS)
    }

    @Suppress("TooGenericExceptionCaught")
    fun homeRewardPitchConfig(): HomeRewardPitchConfig {
        try {
            val value = firebaseRemoteConfig.getValue(
                SDKRemoteConfigKeys.KEY_HOME_REWARD_PITCH_CONFIG
            ).asString()
            // A blank value and a null parse result both fall through to the
            // HomeRewardPitchConfig() built at the end, so callers always get a non-null config.
            if (!value.isBlank()) {
                val jsonConverter = JsonConverter()
                val homeRewardPitchConfig = jsonConverter.fromJson(
                    HomeRewardPitchConfig::class.java,
                    value
                )
                if (homeRewardPitchConfig != null) {
                    // A parsed value is returned; a parse error ends in the catch below and the default is returned
                    return homeRewardPitchConfig
                }
            }
        } catch (e: Exception) {
            SDKLoggingHelper.logException(
                SDKRemoteConfigHelper::class.java.simpleName,
                e
            )
        }
        return HomeRewardPitchConfig()
    }

    fun inAppReviewCutOffDays(): Int {
        return getIntValue(SDKRemoteConfigKeys.IN_APP_REVIEW_CUT_OFF_DAYS)
    }

    fun isAdmobPreloadingEnabled(): Boolean {
        return getBooleanValue(
            SDKRemoteConfigKeys.IS_ADMOB_PRELOADING_FLOW_ENABLED
        )
    }

    fun isBannerAdNoCallbackRetryEnabled(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.BANNER_AD_NO_CALLBACK_RETRY_ENABLED)
    }

    fun isEloEnabled(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.KEY_IS_ELO_ENABLED)
    }

    internal fun isLargeAnchoredAdaptiveBannerEnabled(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.LARGE_ANCHORED_ADAPTIVE_BANNER_AD_ENABLED)
    }

    fun leaderboardMaxPages(): Int {
        return getIntValue(SDKRemoteConfigKeys.KEY_LEADERBOARD_MAX_PAGES)
    }

    fun leaderboardPageSize(): Int {
        return getIntValue(SDKRemoteConfigKeys.KEY_LEADERBOARD_PAGE_SIZE)
    }

    /**
     * Remote JSON tabs (one to four entries) are used when present. Otherwise Chess gets lifetime,
     * monthly, weekly and Elo tabs and other clients get lifetime, monthly and weekly tabs.
     * Both go through [withClientTabsOnly].
     */
    fun leaderboardTabs(client: Client?): ArrayList<LeaderboardType> {
        // Chess is the only client whose built-in list carries the Elo tab. A null client gets the
        // three-tab list and is not filtered by withClientTabsOnly.
        val defaultTabs: ArrayList<LeaderboardType> = if (client == Client.CHESS) {
            ArrayList(
                listOf(
                    LeaderboardType.LIFETIME_LEADERBOARD,
                    LeaderboardType.MONTHLY_LEADERBOARD,
                    LeaderboardType.WEEKLY_LEADERBOARD,
                    LeaderboardType.ELO_LEADERBOARD
                )
            )
        } else {
            ArrayList(
                listOf(
                    LeaderboardType.LIFETIME_LEADERBOARD,
                    LeaderboardType.MONTHLY_LEADERBOARD,
                    LeaderboardType.WEEKLY_LEADERBOARD
                )
            )
        }
        // Yields the remote tab ids, or null when the string is empty or when reading or parsing
        // throws; a thrown exception is logged first, and the defaults are then used.
        val remoteTabs: ArrayList<Int>? = try {
            val remoteJson = firebaseRemoteConfig.getValue(
                SDKRemoteConfigKeys.KEY_LEADERBOARD_TABS
            ).asString()
            if (remoteJson.isNotEmpty()) {
                val jsonConverter = JsonConverter()
                jsonConverter.fromJson(
                    remoteJson, object : TypeToken<ArrayList<Int>>() {}.type
                )
            } else {
                null
            }
        } catch (e: Exception) {
            SDKLoggingHelper.logException(
                SDKRemoteConfigHelper::class.java.simpleName,
                e
            )
            null
        }
        // Example: a remote [1, 2] is mapped through LeaderboardType.valueOf into two tabs, while
        // [] or a five-entry list falls back to defaultTabs.
        if (remoteTabs != null && remoteTabs.size <= 4 && remoteTabs.isNotEmpty()) {
            val type = remoteTabs.mapTo(ArrayList<LeaderboardType>()) { LeaderboardType.valueOf(it) }
            return withClientTabsOnly(client, type)
        }
        return withClientTabsOnly(client, defaultTabs)
    }

    @Suppress(
        "TooGenericExceptionCaught",
        "UnboundedLocalVariable"
    )
    fun maxAdRetryMaxCount(adType: AdUnitType): Int {
        // Until AdManager.sdkInitialized is true, every ad type gets 0 retries and Remote Config
        // is not read.
        if (!AdManager.sdkInitialized) {
            return 0
        }
        var maxRetryCount = 0
        // Each mapped type reads through getIntValue, so a remote 0 still yields the default of 1
        // retry. Any AdUnitType without a branch keeps 0.
        when (adType) {
            AdUnitType.BANNER -> {
                maxRetryCount = getIntValue(
                    SDKRemoteConfigKeys.KEY_ADMOB_BANNER_AD_RETRY_MAX_COUNT
                )
            }
            AdUnitType.INTERSTITIAL -> {
                maxRetryCount = getIntValue(
                    SDKRemoteConfigKeys.KEY_ADMOB_INTERSTITIAL_AD_RETRY_MAX_COUNT
                )
            }
            // Rewarded interstitial has no key of its own and shares the interstitial retry count.
            AdUnitType.REWARDED_INTERSTITIAL -> {
                maxRetryCount = getIntValue(
                    SDKRemoteConfigKeys.KEY_ADMOB_INTERSTITIAL_AD_RETRY_MAX_COUNT
                )
            }
            AdUnitType.APP_OPEN -> {
                maxRetryCount = getIntValue(
                    SDKRemoteConfigKeys.KEY_ADMOB_APP_OPEN_AD_RETRY_MAX_COUNT
                )
            }
            AdUnitType.REWARDED -> {
                maxRetryCount = getIntValue(
                    SDKRemoteConfigKeys.KEY_ADMOB_REWARD_AD_RETRY_MAX_COUNT
                )
            }
            AdUnitType.NATIVE -> {
                maxRetryCount = getIntValue(
                    SDKRemoteConfigKeys.KEY_ADMOB_NATIVE_AD_RETRY_MAX_COUNT
                )
            }
            else -> {}
        }
        return maxRetryCount
    }

    fun playerNameGenerateMaxAttempts(): Int {
        return getIntValue(SDKRemoteConfigKeys.PLAYER_NAME_GENERATE_MAX_ATTEMPTS)
    }

    @Suppress("TooGenericExceptionCaught")
    fun rewardAdPreloadConfig(): RewardPreloadConfig {
        try {
            val value = firebaseRemoteConfig.getValue(
                SDKRemoteConfigKeys.KEY_REWARD_AD_PRELOAD_CONFIG
            ).asString()
            // Same flow as homeRewardPitchConfig: blank text or a null parse result drops to the
            // RewardPreloadConfig() built at the end.
            if (!value.isBlank()) {
                val jsonConverter = JsonConverter()
                val rewardPreloadConfig = jsonConverter.fromJson(
                    RewardPreloadConfig::class.java,
                    value
                )
                if (rewardPreloadConfig != null) {
                    // A parsed value is returned; a parse error ends in the catch below and the default is returned
                    return rewardPreloadConfig
                }
            }
        } catch (e: Exception) {
            SDKLoggingHelper.logException(
                SDKRemoteConfigHelper::class.java.simpleName,
                e
            )
        }
        return RewardPreloadConfig()
    }

    fun showEloLeaderBoard(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.KEY_SHOW_ELO_LEADERBOARD)
    }

    fun showGlobalElo(): Boolean {
        return getBooleanValue(SDKRemoteConfigKeys.KEY_SHOW_GLOBAL_ELO)
    }

    @Suppress("TooGenericExceptionCaught")
    fun smartChaseBackCopies(): Map<String, SmartChaseBackCopy> {
        try {
            val value = firebaseRemoteConfig.getValue(
                SDKRemoteConfigKeys.KEY_SMART_CHASE_BACK_COPIES
            ).asString()
            // Only an exactly empty string returns early; whitespace-only text goes to the parser.
            // A parse that yields null or throws also ends as an empty map, so callers never
            // receive null.
            if (value.isEmpty()) {
                return emptyMap()
            }
            // The anonymous TypeToken subclass keeps the generic Map<String, SmartChaseBackCopy>
            // type at runtime, so the parser can build typed values instead of raw maps.
            val mapType = object : TypeToken<Map<String, SmartChaseBackCopy>>() {}.type
            return JsonConverter().fromJson(
                value, mapType
            ) ?: emptyMap()
        } catch (e: Exception) {
            SDKLoggingHelper
                .logException(
                    SDKRemoteConfigHelper::class.java.simpleName,
                    e
                )
            return emptyMap()
        }
    }

    /**
     * Removes the monthly and weekly tabs for clients that do not show periodic leaderboards,
     * falling back to the lifetime tab when nothing is left.
     */
    internal fun withClientTabsOnly(
        client: Client?,
        tabs: ArrayList<LeaderboardType>
    ): ArrayList<LeaderboardType> {
        // The input list itself is returned when no filtering applies, so callers may get back the
        // same instance they passed in. The filtered path always builds a new ArrayList.
        if (client == null || client.showPeriodicLeaderboards()) {
            return tabs
        }
        val withoutPeriodic = tabs.filter { tab ->
            tab != LeaderboardType.MONTHLY_LEADERBOARD &&
                tab != LeaderboardType.WEEKLY_LEADERBOARD
        }
        // Example: the Chess default list for a client without periodic leaderboards filters to
        // LIFETIME and ELO. A list holding only MONTHLY_LEADERBOARD and WEEKLY_LEADERBOARD filters
        // to nothing, so a lifetime-only list is returned instead of an empty one.
        if (withoutPeriodic.isEmpty()) {
            return ArrayList(
                listOf(LeaderboardType.LIFETIME_LEADERBOARD)
            )
        }
        return ArrayList(withoutPeriodic)
    }
}
