package com.selrivio.badges.data

import android.content.Context
import com.google.gson.Gson
import com.selrivio.badges.model.UserBadge
import unnamed.AppContextHolder

/**
 * The player's badges, kept as one JSON list in the app's preferences, one entry per badge id.
 */
object BadgesDao {
    private const val PREFS = "badges_pref"
    private const val KEY_USER_BADGES = "user_badges"

    private val gson = Gson()

    private fun prefs() = AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @Synchronized
    fun userBadges(): List<UserBadge> {
        val json = prefs().getString(KEY_USER_BADGES, null) ?: return emptyList()
        return gson.fromJson(json, Array<UserBadge>::class.java).toList()
    }

    fun achievementSyncPendingBadges(): List<UserBadge> = userBadges().filter { it.achSyncPending }

    /** Stores the given badges, each replacing the one stored under its badge id. */
    @Synchronized
    fun insertUserBadges(badges: List<UserBadge>) {
        val all = userBadges().associateByTo(LinkedHashMap()) { it.badgeId }
        badges.forEach { all[it.badgeId] = it }
        prefs().edit().putString(KEY_USER_BADGES, gson.toJson(all.values)).apply()
    }
}
