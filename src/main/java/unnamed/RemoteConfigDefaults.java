/*
 * Holds a fixed table of default configuration values keyed by string, built once in a static
 * initializer, and reads them back by type. Values are boxed Integer, Boolean or String. The typed
 * getters look a key up and then cast, so the getter used must match the stored type. Strings have
 * no typed getter and are reached through the map itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public abstract class RemoteConfigDefaults {

    /**
     * Public and mutable, so a put from any class changes what every getter returns afterwards.
     */
    public static final HashMap<String, Object> DEFAULTS;

    static {
        // The static block runs once, when the class is first initialized, so no getter can see a
        // half-filled map.
        HashMap<String, Object> hashMap = new HashMap<>();
        DEFAULTS = hashMap;
        // Integer literals are boxed to Integer, which getInt requires; for example
        // getInt("online_mode_min_points") returns 1000, and getLong on the same key returns
        // 1000L.
        hashMap.put("online_mode_min_points", 1000);
        hashMap.put("online_mode_percentage_opponent", 0);
        hashMap.put("online_mode_max_points", 5000);
        hashMap.put("online_mode_margin_points", 50);
        hashMap.put("random_move_factor_easy", 2);
        hashMap.put("random_move_factor_medium", 3);
        hashMap.put("random_move_val_easy", 1);
        hashMap.put("random_move_val_medium", 2);
        hashMap.put("more_games", "");
        hashMap.put("more_games_order", "");
        hashMap.put("home_screen_show_count", 0);
        hashMap.put("rate_popup_online_points", 3000);
        hashMap.put("rate_popup_single_player_wins", 3);
        hashMap.put("game_gem_reward_points", 5);
        hashMap.put("daily_gem_reward_points", 3);
        hashMap.put("max_undo_reward_points_for_home_load", 3);
        hashMap.put("max_hint_reward_points_for_home_load", 3);
        hashMap.put("max_undo_reward_points", 9);
        hashMap.put("max_hint_reward_points", 9);
        hashMap.put("remove_ads_purchase_bonus_hints", 0);
        hashMap.put("draw_max_move_count", 32);
        hashMap.put("draw_max_move_count_new", 32);
        // Boolean defaults are read with getBoolean; calling getInt on one throws
        // ClassCastException.
        hashMap.put("show_ad_on_exit", true);
        // List-like defaults such as this one are stored as plain strings, not parsed, and are
        // read through getDefaults().
        hashMap.put("online_variants_v3", "[1,29]");
        hashMap.put("lock_levels", true);
        hashMap.put("reset_admob_consent", false);
        hashMap.put("low_balance_gems_count", 1);
        // Values this large still fit in an int; getLong widens them, for example to 180000L.
        hashMap.put("show_draw_button_time", 180000);
        hashMap.put("disable_optional_jump_variants", false);
        hashMap.put("in_app_review_cut_off_days", 10);
        hashMap.put("in_app_review_conditions", "");
        hashMap.put("early_review", "");
        hashMap.put("in_app_review_enabled_v4", false);
        hashMap.put("is_rematch_supported_v2", true);
        hashMap.put("can_show_chess", false);
        hashMap.put("min_supported_app_version_map", "");
        hashMap.put("refresh_user_purchase_cutoff_days", 2);
        hashMap.put("user_purchase_upsync_time", 3600000);
        hashMap.put("selected_banner_ad_source", 1);
        hashMap.put("selected_interstitial_ad_source", 1);
        hashMap.put("selected_reward_ad_source", 1);
        hashMap.put("show_ads_always", false);
        hashMap.put("easy_win_undo_reward_points", 1);
        hashMap.put("puzzle_count_for_ad_list", "[1,1,0,0,0]");
        hashMap.put("arrow_ad_early_levels", 10);
        hashMap.put("arrow_ad_every_early", 3);
        hashMap.put("arrow_ad_every", 2);
        hashMap.put("arrow_ad_after_expert", true);
        hashMap.put("in_app_update_targeted_app_version", 0);
        hashMap.put("in_app_update_retry_count", 4);
        hashMap.put("rate_popup_puzzle_wins", 3);
        hashMap.put("key_puzzles_down_sync_cutoff_time", 3600000);
        hashMap.put("key_user_puzzle_upsync_cutoff_time", 3600000);
        // The five level times rise as 21000, 31000, 46000, 61000, 76000, which are steps of 10000
        // and then 15000.
        hashMap.put("beginner_level_time", 21000);
        hashMap.put("easy_level_time", 31000);
        hashMap.put("medium_level_time", 46000);
        hashMap.put("hard_level_time", 61000);
        hashMap.put("expert_level_time", 76000);
        hashMap.put("level_one_extra_time", 16000);
        hashMap.put("level_two_extra_time", 31000);
        hashMap.put("banner_ad_retry_count", 2);
        hashMap.put("interstitial_ad_retry_count", 2);
        hashMap.put("reward_ad_retry_count", 2);
        hashMap.put("is_interstitial_ad_retry_max_count", 2);
        hashMap.put("is_reward_ad_retry_max_count", 2);
        hashMap.put("can_show_adaptive_banner_ad", true);
        hashMap.put("is_admob_consent_gathering_enabled_3", true);
        hashMap.put("is_admob_reset_consent_if_disabled", false);
        hashMap.put("check_admob_can_request_flag", false);
        hashMap.put("ad_consent_conf_cutoff_time", 3600000);
        hashMap.put("ad_consent_offer_remove_ads", false);
        hashMap.put("ad_consent_offer_revoke_consent", true);
        hashMap.put("can_show_ad_on_start_game", true);
        hashMap.put("start_game_ad_cutoff_count", 1);
        hashMap.put("am_interstitial_ad_retry_max_count", 3);
        hashMap.put("am_reward_ad_retry_max_count", 2);
        hashMap.put("am_banner_ad_retry_max_count", 3);
        hashMap.put("am_app_open_ad_retry_max_count", 2);
        hashMap.put("low_monetization_score", 2);
        hashMap.put("medium_monetization_score", 5);
        hashMap.put("initial_monetization_score", 2);
        hashMap.put("monetization_score_decrease_factor", 1);
        hashMap.put("monetization_score_increase_factor", 1);
        hashMap.put("low_monetization_show_session_count", 0);
        hashMap.put("medium_monetization_show_session_count", 1);
        hashMap.put("high_monetization_show_session_count", 2);
        hashMap.put("can_show_app_open_ad", true);
    }

    /**
     * Reads an int default; for example getInt("draw_max_move_count") returns 32.
     */
    public static int getInt(String key) {
        Object value = DEFAULTS.get(key);
        // An absent key gives null from get and fails here with NullPointerException rather than
        // at unboxing.
        Objects.requireNonNull(value);
        // The cast needs an Integer, so a Boolean or String default throws ClassCastException, as
        // getInt("show_ad_on_exit") would.
        return (Integer) value;
    }

    /** The defaults map itself (not a copy). */
    public static HashMap<String, Object> getDefaults() {
        return DEFAULTS;
    }

    /** Works only for keys whose default is a Boolean; an unknown key throws NullPointerException. */
    public static boolean getBoolean(String key) {
        Object value = DEFAULTS.get(key);
        Objects.requireNonNull(value);
        // For example "lock_levels" gives true, while an Integer default such as "arrow_ad_every"
        // throws ClassCastException.
        return (Boolean) value;
    }

    /** Works for keys whose default is a number, widened to long; an unknown key throws NullPointerException. */
    public static long getLong(String key) {
        Object value = DEFAULTS.get(key);
        Objects.requireNonNull(value);
        // Going through Number rather than Integer lets the int entries come back as long, for
        // example "user_purchase_upsync_time" gives 3600000L.
        return ((Number) value).longValue();
    }
}
