/*
 * Keeps an online rating, its peak and a rated-game count as an "onlineElo" object inside the
 * SDK's game-data JSON string. Reads go through parse, and every write goes through merged and
 * then persist, which saves the data, syncs the user and submits the rating to the leaderboard.
 * When nothing valid is stored, getEloOrNull seeds a rating from lifetime win/loss/draw counts,
 * while record starts from the baseline instead.
 */
package com.selrivio.sdk.client

import com.selrivio.SelriVioSDK
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.utils.ELOUtils
import com.selrivio.sdk.utils.SDKLoggingHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

object OnlineElo {

    private const val GAME_DATA_KEY = "onlineElo"
    private const val FIELD_ELO = "elo"
    private const val FIELD_HI = "hi"
    private const val FIELD_GAMES = "games"

    /** Starting rating when no online elo is stored yet. */
    const val BASELINE_ELO = 400L

    /**
     * Current rating, highest rating reached, and number of games recorded through record.
     */
    data class Trio(val elo: Long, val hi: Long, val games: Int)

    @Synchronized
    fun getEloOrNull(): Long? {
        return try {
            if (!SelriVioSDK.getInstance().client.isEloSupported()) return null
            // Seeding runs only when parse returns null, so a malformed stored entry is also
            // re-seeded and overwritten.
            parse(SelriVioSDK.getInstance().gameData())?.let { return it.elo }

            // No stored elo yet: seed one from the lifetime leaderboard stats
            val me = LeaderboardClient.lifetimeLeaderboard(true) ?: return null
            val seeded = seedFromStats(me.wCnt, me.lCnt, me.dCnt) ?: return null
            // The seed is stored with games at 0, so the first record call still sees no rated
            // history.
            persist(Trio(seeded, seeded, 0))
            seeded
        } catch (ex: Exception) {
            SDKLoggingHelper.logException("OnlineElo", ex); null
        }
    }

    @Synchronized
    fun record(result: SDKGameResult, opponentElo: Long) {
        try {
            if (!SelriVioSDK.getInstance().client.isEloSupported()) return
            val cur = parse(SelriVioSDK.getInstance().gameData())
                ?: Trio(BASELINE_ELO, BASELINE_ELO, 0)
            val newElo = ELOUtils.calculateUpdatedELO(cur.elo, cur.hi, cur.games, result, opponentElo)
            // The peak only rises: with hi at 450 and newElo at 380, hi stays 450.
            persist(Trio(newElo, maxOf(cur.hi, newElo), cur.games + 1))
        } catch (ex: Exception) {
            SDKLoggingHelper.logException("OnlineElo", ex)
        }
    }

    fun onlineGamesPlayed(): Int {
        return try {
            gamesPlayedIn(SelriVioSDK.getInstance().gameData())
        } catch (_: Exception) { 0 }
    }

    private fun persist(trio: Trio) {
        val app = SelriVioSDK.getInstance()
        app.saveGameData(merged(app.gameData(), trio), true)
        app.upSyncUser()
        LeaderboardClient.submitElo(trio.elo)
    }

    /** Reads the stored elo entry from the game data JSON; null if absent or malformed. */
    fun parse(gameData: String?): Trio? {
        if (gameData.isNullOrBlank()) return null
        return try {
            val root = JsonParser.parseString(gameData).asJsonObject
            val node = root.get(GAME_DATA_KEY)
            if (node is JsonObject) {
                val el = node.get(FIELD_ELO)
                val hi = node.get(FIELD_HI)
                val g = node.get(FIELD_GAMES)
                // A missing field or a nested object in any of the three makes the whole entry
                // null.
                if (el is JsonPrimitive && hi is JsonPrimitive && g is JsonPrimitive) {
                    val elo = el.asLong
                    val hiVal = hi.asLong
                    val games = g.asInt
                    // Negative values reject the entry, and a non-numeric value throws inside
                    // asLong or asInt and ends in null below.
                    if (elo >= 0 && hiVal >= 0 && games >= 0) Trio(elo, hiVal, games) else null
                } else null
            } else null
        } catch (_: Exception) { null }
    }

    fun gamesPlayedIn(gameData: String?): Int = parse(gameData)?.games ?: 0

    /** Writes the elo entry into the existing game data JSON, starting fresh if it can't be parsed. */
    fun merged(existing: String?, trio: Trio): String {
        // Data that is not a JSON object is replaced by a fresh object, which drops its other
        // keys.
        val root = try {
            if (existing.isNullOrBlank()) JsonObject()
            else JsonParser.parseString(existing).asJsonObject
        } catch (_: Exception) { JsonObject() }
        val node = JsonObject().apply {
            addProperty(FIELD_ELO, trio.elo)
            addProperty(FIELD_HI, trio.hi)
            addProperty(FIELD_GAMES, trio.games)
        }
        // Replaces any previous entry under this key and keeps the other top-level keys.
        root.add(GAME_DATA_KEY, node)
        return root.toString()
    }

    /** Estimates a starting elo from win/loss/draw counts, clamped to 100..1000. */
    fun seedFromStats(winCount: Int, lostCount: Int, drawCount: Int): Long? {
        val total = winCount + lostCount + drawCount
        // With no games at all this returns null, so getEloOrNull returns null and stores nothing.
        if (total <= 0) return null
        val delta = (winCount - lostCount)
        // The divisor is at least 30 so small samples move little, and the division truncates: 5
        // wins and 1 loss give 400 + 1600/30 = 453, while 40 wins give 400 + 16000/40 = 800.
        val elo = BASELINE_ELO + (delta * 400L) / maxOf(total, 30)
        return elo.coerceIn(100L, 1000L)
    }
}
