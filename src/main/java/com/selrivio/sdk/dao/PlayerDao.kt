package com.selrivio.sdk.dao

import android.content.Context
import com.google.gson.Gson
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.client.LeaderboardClient
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.BotFallbackProtocol
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.BotMatchStore
import com.selrivio.sdk.entity.OnlineMatchResult
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.entity.RecentPlayerInfo
import com.selrivio.sdk.entity.SDKGameResult

/**
 * The player's finished online matches (newest first) and the opponents met in them, kept as JSON
 * lists in the SDK's preferences.
 */
object PlayerDao {
    private const val PREFS = "sdk_player_table"
    private const val KEY_RESULTS = "online_match_results"
    private const val KEY_RECENT_PLAYERS = "recent_players"
    private const val MAX_RESULTS = 100
    private const val MAX_RECENT_PLAYERS = 20

    private val gson = Gson()

    private fun prefs() = SelriVioSDK.sdkContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun results(): List<OnlineMatchResult> =
        prefs().getString(KEY_RESULTS, null)?.let { gson.fromJson(it, Array<OnlineMatchResult>::class.java).toList() }
            ?: emptyList()

    private class RecentPlayer(val uid: String?, val playerName: String?, val imgUri: String?)

    private fun recentPlayers(): List<RecentPlayer> =
        prefs().getString(KEY_RECENT_PLAYERS, null)?.let { gson.fromJson(it, Array<RecentPlayer>::class.java).toList() }
            ?: emptyList()

    /**
     * Keeps the match first in the history and its opponent ([playerInfo], else the result's
     * opponent fields) first among the recent players.
     */
    @JvmStatic
    @Synchronized
    fun insertOnlineMatchResult(playerInfo: PlayerInfo?, onlineMatchResult: OnlineMatchResult) {
        val results = (listOf(onlineMatchResult) + results()).take(MAX_RESULTS)
        val opponent = RecentPlayer(
            playerInfo?.uid ?: onlineMatchResult.opponentPlayerId,
            playerInfo?.playerName ?: onlineMatchResult.opponentPlayerName,
            playerInfo?.imgUri ?: onlineMatchResult.opponentImg
        )
        val players = if (opponent.uid.isNullOrEmpty()) recentPlayers()
        else (listOf(opponent) + recentPlayers().filter { it.uid != opponent.uid }).take(MAX_RECENT_PLAYERS)
        prefs().edit()
            .putString(KEY_RESULTS, gson.toJson(results))
            .putString(KEY_RECENT_PLAYERS, gson.toJson(players))
            .apply()
    }

    /** The matches of [gameVariant], or of every variant with [showAllVariants], newest first. */
    @JvmStatic
    fun onlineMatchResultList(gameVariant: Int, showAllVariants: Boolean): List<OnlineMatchResult> =
        results().filter { showAllVariants || it.gameVariant == gameVariant }

    /** The opponent of this uid as last met, or null when never met. */
    @JvmStatic
    fun recentPlayerInfo(uid: String): RecentPlayerInfo? =
        recentPlayers().find { it.uid == uid }?.let { RecentPlayerInfo(it.uid, it.playerName, it.imgUri) }

    /** The opponents met, the latest first. */
    @JvmStatic
    fun recentPlayerInfoList(): List<RecentPlayerInfo> =
        recentPlayers().map { RecentPlayerInfo(it.uid, it.playerName, it.imgUri) }

    /** The last [count] results as ids: 1 won, 2 lost, 3 drawn; newest first. */
    @JvmStatic
    fun lastOnlineResults(count: Int): List<Int> = results().take(count).map {
        when (it.gameResult) {
            SDKGameResult.WIN -> 1
            SDKGameResult.LOSE -> 2
            else -> 3
        }
    }

    /**
     * The recent matches, newest first, as bot or human games (a bot is one the bot fallback
     * served) and whether the opponent shared the player's score band (null without a config).
     */
    @JvmStatic
    fun recentHistoryForStreak(): List<BotFallbackProtocol.HistoryRow> {
        val context = SelriVioSDK.sdkContext()
        val bots = BotMatchStore.recentBotUids(context).toSet()
        val config = BotMatchStore.effectiveConfig(context)
        val benchmark = LeaderboardClient.lifetimeLeaderboard(true)?.score ?: 0L
        return results().map {
            BotFallbackProtocol.HistoryRow(
                it.opponentPlayerId in bots,
                config?.isSimilarOpponent(it.opponentTotalScore, benchmark)
            )
        }
    }
}
