package com.selrivio.sdk.client

import com.selrivio.SelriVioSDK
import com.selrivio.sdk.entity.LifetimeLeaderboard
import com.selrivio.sdk.utils.PrefDao
import unnamed.JsonConverter

/**
 * The leaderboards of the online game. The player's own lifetime entry of a variant is kept
 * under [lifetimeLeaderboardKey] in the SDK's preferences when the leaderboard is fetched.
 */
object LeaderboardClient {

    fun lifetimeLeaderboardKey(gameVariant: Int) = "pref_lifetime_leaderboard_$gameVariant"

    /** The player's kept lifetime entry of [gameVariant] (the default variant when left out), or null. */
    @JvmOverloads
    fun lifetimeLeaderboard(
        fromCache: Boolean,
        gameVariant: Int = SelriVioSDK.instance().client.defaultGameVariant()
    ): LifetimeLeaderboard? {
        val saved = PrefDao.getStringVal(SelriVioSDK.sdkContext(), lifetimeLeaderboardKey(gameVariant)) ?: return null
        return JsonConverter().fromJson(LifetimeLeaderboard::class.java, saved)
    }
}
