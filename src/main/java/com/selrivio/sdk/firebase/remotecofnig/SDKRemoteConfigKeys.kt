/*
 * Holds the Remote Config key strings, their built-in default values and typed lookups into that
 * table. The helper's fallback paths read the defaults through getBooleanDefaultValue,
 * getIntDefaultValue and getLongDefaultValue. getRemoteConfigValues hands out the whole table for
 * merging with a caller's defaults. Every key that a typed getter can be asked for needs an entry
 * of the matching type here.
 */
package com.selrivio.sdk.firebase.remotecofnig

/**
 * Centralized constants for SDK Remote Config keys and default values.
 */
object SDKRemoteConfigKeys {

    // Default timeout values
    private const val DEFAULT_WAITING_TIME = 20 * 1000

    /**
     * 90 * 1000 = 90000 is the online match room expiry default; the 20 * 1000 = 20000 waiting
     * default serves both the wait key and the rescan key.
     */
    private const val DEFAULT_EXPIRY_TIME = 90 * 1000
    /**
     * Used only for the player search page size; the leaderboard page size has its own default of
     * 25.
     */
    private const val DEFAULT_PAGE_SIZE = 1000

    /**
     * Shared by the own-move and opponent-move waiting defaults, so both are 60 * 1000 = 60000.
     */
    private const val displayForFeedback = 60 * 1000
    const val KEY_OWN_MOVE_WAITING_TIME = "own_move_waiting_time"
    private const val DEFAULT_OWN_MOVE_WAITING_TIME = displayForFeedback
    const val KEY_OWN_MOVE_ACK_WAITING_TIME = "own_move_ack_waiting_time"
    private const val DEFAULT_OWN_MOVE_ACK_WAITING_TIME = 30 * 1000
    const val KEY_OPPONENT_MOVE_WAITING_TIME = "opponent_move_waiting_time"
    private const val DEFAULT_OPPONENT_MOVE_WAITING_TIME = displayForFeedback
    const val KEY_OPPONENT_MOVE_WAITING_EXTRA_TIME = "opponent_move_waiting_extra_time"
    private const val DEFAULT_OPPONENT_MOVE_WAITING_EXTRA_TIME = 8 * 1000

    // SDK Remote Config Keys
    const val KEY_BOT_MATCH_CONFIG = "bot_match_config"

    /**
     * These strings are the parameter names Firebase is queried with, so changing one reads a
     * different parameter. The default entry below follows along, because it is keyed by the same
     * constant.
     */
    const val KEY_ONLINE_MATCH_WAIT_TIME = "online_match_wait_time"
    const val KEY_ONLINE_MATCH_ROOM_EXPIRY_TIME = "online_match_room_expiry_time"
    const val KEY_ONLINE_MATCH_RESCAN_TIME = "online_match_room_rescan_time"
    const val KEY_SHARED_MATCH_ROOM_EXPIRY_TIME = "shared_match_room_expiry_time"
    const val KEY_PLAYER_SEARCH_PAGE_SIZE = "player_search_page_size"
    const val KEY_SMART_CHASE_BACK_COPIES = "smart_chase_back_copies"
    const val KEY_REWARD_AD_PRELOAD_CONFIG = "rw_preload_config"
    const val KEY_HOME_REWARD_PITCH_CONFIG = "home_reward_pitch_config"
    const val RECENT_PLAYERS_MAX_LIMIT = "recent_players_max_limit"
    const val KEY_LEADERBOARD_PAGE_SIZE = "leaderboard_page_size"
    const val KEY_LEADERBOARD_MAX_PAGES = "leaderboard_max_pages"
    const val PLAYER_NAME_MAX_LENGTH = "player_name_max_length"
    const val PLAYER_NAME_MIN_LENGTH = "player_name_min_length"
    const val PLAYER_NAME_GENERATE_MAX_ATTEMPTS = "player_name_generate_max_attempts"
    const val GOOGLE_LOGIN_POINTS = "google_login_points"
    const val GUEST_LOGIN_ENABLED = "guest_login_enabled_v3"
    const val KEY_CAN_RESCAN_FOR_ROOMS = "can_rescan_for_room"
    const val KEY_LEADERBOARD_TABS = "leaderboard_tabs"
    const val KEY_NETWORK_CHECK_COUNTER = "network_check_counter" // In number of times
    const val KEY_NETWORK_CHECK_DELAY = "network_check_delay"
    const val KEY_INITIAL_MONETIZATION_SCORE = "initial_monetization_score"
    const val KEY_MONETIZATION_SCORE_DECREASE_FACTOR = "monetization_score_decrease_factor"
    const val KEY_MONETIZATION_SCORE_INCREASE_FACTOR = "monetization_score_increase_factor"
    const val KEY_IS_ELO_ENABLED = "is_elo_enabled"
    const val KEY_SHOW_GLOBAL_ELO = "show_global_elo"
    const val KEY_SHOW_ELO_LEADERBOARD = "show_elo_leaderboard"
    const val CAN_SHOW_ADAPTIVE_BANNER_AD = "can_show_adaptive_banner_ad"
    const val KEY_CAN_SHOW_APP_OPEN_AD = "can_show_app_open_ad_v2"
    const val KEY_APP_OPEN_AD_MIN_BACKGROUND_SECONDS = "ao_ad_min_bg_seconds"
    const val KEY_APP_OPEN_AD_MIN_INTERVAL_SECONDS = "ao_ad_min_interval_seconds"
    const val KEY_APP_OPEN_AD_REQUIRE_MOVED_FROM_BACKGROUND = "ao_ad_req_moved_from_bg"

    const val KEY_ADMOB_BANNER_AD_RETRY_MAX_COUNT = "am_banner_ad_retry_max_count"
    const val KEY_ADMOB_APP_OPEN_AD_RETRY_MAX_COUNT = "am_app_open_ad_retry_max_count"
    const val KEY_ADMOB_NATIVE_AD_RETRY_MAX_COUNT = "am_native_ad_retry_max_count"
    const val KEY_ADMOB_INTERSTITIAL_AD_RETRY_MAX_COUNT = "am_interstitial_ad_retry_max_count"
    const val KEY_ADMOB_REWARD_AD_RETRY_MAX_COUNT = "am_reward_ad_retry_max_count"
    const val KEY_ADMOB_INIT_TIMEOUT_MS = "am_init_timeout_ms"

    const val KEY_GAME_START_AD_UNIT_SHOW_LIMIT = "gs_ad_unit_show_limit"
    const val IS_ADMOB_PRELOADING_FLOW_ENABLED = "admob_preloading_enabled"
    const val IN_APP_REVIEW_CUT_OFF_DAYS = "in_app_review_cut_off_days"
    const val BANNER_AD_NO_CALLBACK_DELAY_TIME = "banner_no_callback_time"
    const val BANNER_AD_NO_CALLBACK_RETRY_ENABLED = "banner_no_callback_retry"
    const val LARGE_ANCHORED_ADAPTIVE_BANNER_AD_ENABLED =
        "large_banner_ad_enabled"

    // Default values for the SDK Remote Config keys
    private val remoteConfigValues = HashMap<String, Any>().apply {
        // Numbers are stored as Int because getLongDefaultValue casts to Int before widening, so a
        // Long entry here would make that cast throw. Boolean entries serve
        // getBooleanDefaultValue.
        put(KEY_BOT_MATCH_CONFIG, true)
        // toInt leaves these Int constants unchanged at 20000 and 90000, and the rescan entry
        // reuses the 20000 wait default.
        put(KEY_ONLINE_MATCH_WAIT_TIME, DEFAULT_WAITING_TIME.toInt())
        put(KEY_ONLINE_MATCH_ROOM_EXPIRY_TIME, DEFAULT_EXPIRY_TIME.toInt())
        put(KEY_ONLINE_MATCH_RESCAN_TIME, DEFAULT_WAITING_TIME.toInt())
        put(KEY_SHARED_MATCH_ROOM_EXPIRY_TIME, 600_000)
        put(KEY_PLAYER_SEARCH_PAGE_SIZE, DEFAULT_PAGE_SIZE)
        put(KEY_OWN_MOVE_WAITING_TIME, DEFAULT_OWN_MOVE_WAITING_TIME)
        put(KEY_OWN_MOVE_ACK_WAITING_TIME, DEFAULT_OWN_MOVE_ACK_WAITING_TIME)
        put(KEY_OPPONENT_MOVE_WAITING_TIME, DEFAULT_OPPONENT_MOVE_WAITING_TIME)
        put(KEY_OPPONENT_MOVE_WAITING_EXTRA_TIME, DEFAULT_OPPONENT_MOVE_WAITING_EXTRA_TIME)
        // These JSON-backed keys and the tabs key hold strings, so the typed default getters must
        // never be asked for them. Their readers in the helper build their own defaults instead.
        put(KEY_SMART_CHASE_BACK_COPIES, "")
        put(KEY_REWARD_AD_PRELOAD_CONFIG, "")
        put(KEY_HOME_REWARD_PITCH_CONFIG, "")
        put(RECENT_PLAYERS_MAX_LIMIT, 20)
        put(KEY_LEADERBOARD_PAGE_SIZE, 25)
        put(KEY_LEADERBOARD_MAX_PAGES, 4)
        put(PLAYER_NAME_MAX_LENGTH, 20)
        put(PLAYER_NAME_MIN_LENGTH, 5)
        put(PLAYER_NAME_GENERATE_MAX_ATTEMPTS, 6)
        put(GOOGLE_LOGIN_POINTS, 25)
        put(GUEST_LOGIN_ENABLED, true)
        put(KEY_CAN_RESCAN_FOR_ROOMS, true)
        put(KEY_LEADERBOARD_TABS, "")
        put(KEY_NETWORK_CHECK_COUNTER, 3)
        put(KEY_NETWORK_CHECK_DELAY, 2000)
        put(KEY_IS_ELO_ENABLED, false)
        put(KEY_SHOW_GLOBAL_ELO, true)
        put(KEY_SHOW_ELO_LEADERBOARD, true)
        put(CAN_SHOW_ADAPTIVE_BANNER_AD, true)
        put(KEY_CAN_SHOW_APP_OPEN_AD, true)
        // The helper reads the app-open timing values through getConfiguredLongValue, so these
        // defaults are reached only when Firebase reports the key as static.
        put(KEY_APP_OPEN_AD_MIN_BACKGROUND_SECONDS, 15)
        put(KEY_APP_OPEN_AD_MIN_INTERVAL_SECONDS, 25)
        put(KEY_APP_OPEN_AD_REQUIRE_MOVED_FROM_BACKGROUND, true)
        // These retry counts are read through getIntValue, so a remote 0 or a negative value falls
        // back to these values of 1.
        put(KEY_ADMOB_BANNER_AD_RETRY_MAX_COUNT, 1)
        put(KEY_ADMOB_APP_OPEN_AD_RETRY_MAX_COUNT, 1)
        put(KEY_ADMOB_NATIVE_AD_RETRY_MAX_COUNT, 1)
        put(KEY_ADMOB_INTERSTITIAL_AD_RETRY_MAX_COUNT, 1)
        put(KEY_ADMOB_REWARD_AD_RETRY_MAX_COUNT, 1)
        put(KEY_ADMOB_INIT_TIMEOUT_MS, 4000)
        put(KEY_GAME_START_AD_UNIT_SHOW_LIMIT, 3)
        put(IS_ADMOB_PRELOADING_FLOW_ENABLED, true)
        put(KEY_INITIAL_MONETIZATION_SCORE, 2)
        put(KEY_MONETIZATION_SCORE_DECREASE_FACTOR, 1)
        put(KEY_MONETIZATION_SCORE_INCREASE_FACTOR, 1)
        put(IN_APP_REVIEW_CUT_OFF_DAYS, 15)
        put(BANNER_AD_NO_CALLBACK_DELAY_TIME, 90_000)
        put(BANNER_AD_NO_CALLBACK_RETRY_ENABLED, true)
        put(LARGE_ANCHORED_ADAPTIVE_BANNER_AD_ENABLED, false)
    }

    /**
     * Returns null for a key with no entry; the typed getters below then throw on their casts
     * instead of returning a value.
     */
    private fun getDefaultValue(key: String): Any? {
        return remoteConfigValues[key]
    }

    fun getBooleanDefaultValue(key: String): Boolean {
        return getDefaultValue(key) as Boolean
    }

    fun getIntDefaultValue(key: String): Int {
        return getDefaultValue(key) as Int
    }

    /**
     * Example: KEY_OWN_MOVE_ACK_WAITING_TIME is stored as the Int 30000 and returned as 30000L.
     */
    fun getLongDefaultValue(key: String): Long {
        return (getDefaultValue(key) as Int).toLong()
    }

    /**
     * Returns the backing HashMap itself, typed as a read-only Map, not a copy; the helper's
     * appendRemoteConfigValues copies it into a new map before handing it out.
     */
    fun getRemoteConfigValues(): Map<String, Any> = remoteConfigValues
}
