package com.selrivio.sdk.client.multiplayer.quickmatch.v2

import com.selrivio.sdk.client.LeaderboardClient
import com.selrivio.sdk.entity.MatchRoom
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.entity.PlayerProfile
import com.selrivio.sdk.utils.SDKLoggingHelper
import com.selrivio.SelriVioSDK
import unnamed.JsonConverter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToLong

/**
 * Client-side helpers for the quick match bot fallback: parsing the server's bot config and
 * served bots, deriving history tags from recent games, and picking similar rooms by score band.
 */
object BotFallbackProtocol {

    const val BOT_ROOM_PREFIX = "bot_"

    /** Fewer finished games than this leave the estimated Elo unknown. */
    const val ESTIMATED_ELO_MIN_GAMES = 10

    /** How many of the most recent history rows the streak helpers look at. */
    const val MISMATCH_STREAK_WINDOW = 10

    /**
     * One node of a band-expansion ladder: once [minRun] consecutive bot games are reached,
     * [bands] more bands become eligible.
     */
    data class ExpansionSlab(val minRun: Int, val bands: Int)

    /**
     * The band-expansion table, keyed by score band. Each ladder is sorted by [ExpansionSlab.minRun].
     */
    data class BandExpansion(
        val ladders: Map<Int, List<ExpansionSlab>>
    ) {
        /** Extra bands for [band] after a run of [botRun] consecutive bot games. */
        fun expansionFor(band: Int, botRun: Int): Int {
            // This guard keeps keys.min() below from throwing on an empty table.
            if (ladders.isEmpty()) return 0
            // The ladder of the highest key not above the band; below every key the lowest ladder applies.
            val key = ladders.keys.filter { it <= band }.maxOrNull() ?: ladders.keys.min()
            var bands = 0
            for (slab in ladders.getValue(key)) {
                // The last slab reached wins. With slabs {3→1, 6→2}, a run of 5 gives 1 band, a
                // run of 6 gives 2, and a run of 2 gives 0.
                if (botRun < slab.minRun) break
                bands = slab.bands
            }
            return bands
        }
    }

    data class BotMatchConfig(
        val version: Int,
        val initialWarmupGames: Int,
        val streakLength: Map<Int, Int>,
        val roomWaitSeconds: Int,
        val scoreBands: List<Long>,
        val bandExpansion: BandExpansion
    ) {
        /** The band a score falls in: the count of band floors the score reaches. */
        fun scoreBandFor(score: Long): Int = scoreBands.count { score >= it }

        /**
         * Streak length for [band]: the table node with the largest band not above [band],
         * or the lowest node when [band] is below all of them.
         */
        fun streakLengthFor(band: Int): Int {
            // min() throws on an empty map. parseConfig never builds a config with an empty streak
            // table, because bandValueMapFrom returns null for one.
            val key = streakLength.keys.filter { it <= band }.maxOrNull()
                ?: streakLength.keys.min()
            return streakLength.getValue(key)
        }

        /** -1 inside the warmup, otherwise the streak length of [myBand]. */
        fun thresholdFor(playCount: Int, myBand: Int): Int =
            if (playCount < initialWarmupGames) -1 else streakLengthFor(myBand)

        fun expansionBands(myBand: Int, botStreakGames: Int): Int =
            bandExpansion.expansionFor(myBand, botStreakGames)

        /** Two scores are similar when they fall in the same band. */
        fun isSimilarOpponent(opponentScore: Long, benchmarkScore: Long): Boolean =
            scoreBandFor(opponentScore) == scoreBandFor(benchmarkScore)
    }

    data class HistoryRow(val isBot: Boolean, val similar: Boolean?)

    /** Raw server config as decoded from JSON; validated by [parseConfig]. */
    class ServerConfigDto {
        var version: Int? = null
            private set
        var initialWarmupGames: Int? = null
            private set
        var roomWaitSeconds: Int? = null
            private set
        var scoreBands: List<Long?>? = null
            private set
        var streakLength: Map<String, Double>? = null
            private set
        var bandExpansion: Map<String, Map<String, Double>>? = null
            private set
    }

    /** Band-keyed values, each clamped to [min]..[max]; null for a missing table or a bad key. */
    private fun bandValueMapFrom(raw: Map<String, Double>?, min: Int, max: Int): Map<Int, Int>? {
        if (raw.isNullOrEmpty()) return null
        val map = LinkedHashMap<Int, Int>()
        for ((key, value) in raw) {
            // One unparsable or negative key rejects the whole table rather than being skipped.
            val band = key.trim().toIntOrNull() ?: return null
            if (band < 0) return null
            // The Double is truncated, then clamped. For example, 7.9 becomes 7, and 80 becomes
            // the max.
            map[band] = value.toInt().coerceIn(min, max)
        }
        return map
    }

    /** Band-keyed expansion ladders; null for a missing table, a bad key or an empty ladder. */
    private fun laddersFrom(raw: Map<String, Map<String, Double>>?): Map<Int, List<ExpansionSlab>>? {
        if (raw.isNullOrEmpty()) return null
        val map = LinkedHashMap<Int, List<ExpansionSlab>>()
        for ((key, value) in raw) {
            val band = key.trim().toIntOrNull()
            if (band == null || band < 0 || value.isEmpty()) return null
            val slabs = value.map { (runKey, bands) ->
                val minRun = runKey.trim().toIntOrNull() ?: return null
                if (minRun < 1) return null
                ExpansionSlab(minRun, bands.toInt().coerceIn(0, 10))
            }
            // expansionFor stops at the first slab whose minRun exceeds the run, so ladders must
            // stay sorted ascending.
            map[band] = slabs.sortedBy { it.minRun }
        }
        return map
    }

    /** One served bot seat, normalised to a bot PlayerInfo (playerType 4). */
    private fun parseServedSeat(entry: Map<*, *>?): PlayerInfo? {
        if (entry == null) return null
        val info = MatchmakingV2Protocol.playerInfoFromMap(entry) ?: return null
        // A non-positive strength drops the seat, while a strength above 1000 is only clamped.
        if (info.strength <= 0) return null
        info.strength = info.strength.coerceIn(1, 1000)
        if (info.nature == null) {
            info.nature = "friendly"
        }
        if (info.elo < 0L) {
            info.elo = 0L
        }
        // effectivePeerElo exempts playerType 4 from the estimated Elo.
        info.playerType = 4
        if (info.sdkVersion <= 0) {
            info.sdkVersion = 111
        }
        return info
    }

    fun bandDeltaTarget(myBand: Int, oppBand: Int): String {
        val delta = oppBand - myBand
        // For example, band 2 against band 4 gives "u2_b4", and band 2 against band 1 gives
        // "l1_b1".
        val tag = if (delta == 0) "d0" else if (delta > 0) "u$delta" else "l${-delta}"
        return "${tag}_b$oppBand"
    }

    /** Consecutive bot games at the start of the most recent rows. */
    fun botStreak(rows: List<HistoryRow>): Int {
        var streak = 0
        // Rows are most recent first, and only the first MISMATCH_STREAK_WINDOW count, so the
        // streak is at most 10.
        for (row in rows.take(MISMATCH_STREAK_WINDOW)) {
            if (!row.isBot) break
            streak++
        }
        return streak
    }

    fun distancePct(opponentElo: Long, myElo: Long): Double =
        abs(opponentElo - myElo) * 100.0 / max(myElo, 100L)

    /** Older non-bot peers get an Elo estimated from their record instead of the advertised one. */
    fun effectivePeerElo(
        sdkVersion: Int,
        playerType: Int,
        winCount: Int,
        loseCount: Int,
        drawCount: Int,
        advertisedElo: Long,
        eloMinSdkVersion: Int
    ): Long? {
        // This can be null when the peer has fewer than ESTIMATED_ELO_MIN_GAMES games.
        if (playerType != 4 && sdkVersion < eloMinSdkVersion) {
            return estimatedElo(winCount, loseCount, drawCount)
        }
        return advertisedElo
    }

    fun eloPairCategory(opponentElo: Long?, myElo: Long): String {
        // Scores are floored to the hundred and negatives count as 0, so 1234 becomes 1200. A null
        // opponent Elo reads the same as one under 100.
        fun bucket(elo: Long): Long = elo.coerceAtLeast(0L) / 100L * 100L
        val o = if (opponentElo == null) 0L else bucket(opponentElo)
        val m = bucket(myElo)
        return "o${o}_m$m"
    }

    fun encodeQueue(bots: List<PlayerInfo>): String = JsonConverter().toJson(bots)

    fun estimatedElo(winCount: Int, loseCount: Int, drawCount: Int): Long? {
        val games = loseCount + winCount + drawCount
        if (games < ESTIMATED_ELO_MIN_GAMES) return null
        // The win rate maps linearly onto Elo, with 25% wins giving 100 and each further point of
        // win rate adding 28. For example, 6 wins in 12 games gives (0.5 - 0.25) * 2800 + 100 =
        // 800. A perfect record would give 2200, so it is clamped to 1500, and any rate under 25%
        // is raised to 100.
        return ((winCount.toDouble() / games - 0.25) * 2800.0 + 100.0).roundToLong().coerceIn(100L, 1500L)
    }

    /** Result ids as a "W"/"L"/"D" string; unknown ids are skipped. */
    fun last10String(resultIds: List<Int>): String =
        resultIds.mapNotNull {
            when (it) {
                1 -> 'W'
                2 -> 'L'
                3 -> 'D'
                else -> null
            }
        }.joinToString("")

    /** Consecutive human games against dissimilar opponents at the start of the most recent rows. */
    fun mismatchStreak(rows: List<HistoryRow>): Int {
        var streak = 0
        for (row in rows.take(MISMATCH_STREAK_WINDOW)) {
            if (row.isBot) break
            val similar = row.similar
            // An unknown similarity ends the streak just as a similar opponent does.
            if (similar == null || similar) break
            streak++
        }
        return streak
    }

    fun parseBatch(raw: Any?): List<PlayerInfo> {
        val map = raw as? Map<*, *> ?: return emptyList()
        // Only a Boolean true counts, so a string or number is treated as ineligible.
        if (map["eligible"] != true) return emptyList()
        val bots = map["bots"] as? List<*> ?: return emptyList()
        // Bad seats are dropped one by one, unlike the config, where any bad field rejects
        // everything.
        return bots.mapNotNull { parseServedSeat(it as? Map<*, *>) }
    }

    /** A usable config from its JSON, or null if anything required is missing or invalid. */
    fun parseConfig(json: String?): BotMatchConfig? {
        if (json.isNullOrBlank()) return null
        try {
            val dto = JsonConverter().fromJson(ServerConfigDto::class.java, json)
            if (dto != null) {
                // Floors are kept positive, distinct and ascending so that counting the floors a
                // score reaches yields its band. A score below the lowest floor is band 0.
                val scoreBands = dto.scoreBands?.filterNotNull()?.filter { it > 0L }?.distinct()?.sorted()
                val ladders = laddersFrom(dto.bandExpansion)
                val streakLength = bandValueMapFrom(dto.streakLength, 0, 50)
                val version = dto.version
                val initialWarmupGames = dto.initialWarmupGames
                val roomWaitSeconds = dto.roomWaitSeconds
                if (version != null && initialWarmupGames != null && streakLength != null &&
                    roomWaitSeconds != null && !scoreBands.isNullOrEmpty() && ladders != null
                ) {
                    return BotMatchConfig(
                        version.coerceIn(0, 1000000),
                        initialWarmupGames.coerceIn(0, 1000),
                        streakLength,
                        roomWaitSeconds.coerceIn(0, 600),
                        scoreBands,
                        BandExpansion(ladders)
                    )
                }
            }
        } catch (e: Exception) {
            // A malformed config reads as no config.
        }
        return null
    }

    fun parseQueue(json: String?): List<PlayerInfo> {
        if (json.isNullOrBlank()) return emptyList()
        try {
            val infos = JsonConverter().fromJson(Array<PlayerInfo>::class.java, json)
            if (infos != null) {
                // Entries without a uid are dropped.
                return infos.filter { it.uid.isNotEmpty() }
            }
        } catch (e: Exception) {
            // A malformed queue reads as empty.
        }
        return emptyList()
    }

    fun parseServedConfig(raw: Any?): String? {
        val map = raw as? Map<*, *> ?: return null
        val config = map["config"] as? Map<*, *> ?: return null
        return try {
            JsonConverter().toJson(config)
        } catch (e: Exception) {
            null
        }
    }

    /** "rb"/"rh" plus the length of the leading run of the latest game's type. */
    fun precedingRunTag(rows: List<HistoryRow>): String {
        // An empty history reads as "rb0". The run is capped at MISMATCH_STREAK_WINDOW.
        val latest = rows.firstOrNull() ?: return "rb0"
        var run = 0
        for (row in rows.take(MISMATCH_STREAK_WINDOW)) {
            if (row.isBot != latest.isBot) break
            run++
        }
        return "${if (latest.isBot) "rb" else "rh"}$run"
    }

    /** The queued bot with the lowest Elo. */
    fun reliefBot(queue: List<PlayerInfo>): PlayerInfo? = queue.minByOrNull { it.elo }

    fun requestPayload(
        gameVariant: Int,
        info: PlayerInfo,
        sdkVersion: Int,
        count: Int,
        params: Map<String, Any>
    ): Map<String, Any> =
        mapOf(
            "variant" to gameVariant,
            "sdkVersion" to sdkVersion,
            "count" to count.coerceIn(1, 5),
            "playerInfo" to MatchmakingV2Protocol.playerInfoMap(info),
            "params" to params
        )

    /** Whether [opponent] shares the local player's lifetime score band; true when unknown. */
    fun similarOpponent(opponent: PlayerProfile?): Boolean {
        return try {
            val leaderboard = LeaderboardClient.lifetimeLeaderboard(true)
            // Without a leaderboard entry the benchmark is 0, which falls in band 0.
            val benchmark = leaderboard?.score ?: 0L
            val config = BotMatchStore.effectiveConfig(SelriVioSDK.getInstance().appContext)
            // With no config every opponent counts as similar.
            config?.isSimilarOpponent(opponent?.sc ?: 0L, benchmark) ?: true
        } catch (e: Exception) {
            SDKLoggingHelper.logException("BotFallbackProtocol", e)
            // A failure also counts as similar rather than blocking the match.
            true
        }
    }

    /**
     * Rooms whose owner is within the expanded band range, nearest band first, then nearest score.
     */
    fun similarRooms(
        rooms: List<MatchRoom>,
        myScore: Long,
        botStreakGames: Int,
        cfg: BotMatchConfig
    ): List<MatchRoom> {
        val myBand = cfg.scoreBandFor(myScore)
        val expansion = cfg.expansionBands(myBand, botStreakGames)
        // Band 0 never widens, and other bands never widen down into band 0. For example, band 3
        // with expansion 2 gives bands 1..5, and band 1 with expansion 2 gives 1..3.
        val lowBand = if (myBand == 0) 0 else max(1, myBand - expansion)
        // There is no upper cap. A band past the last floor simply matches no room.
        val highBand = expansion + myBand
        return rooms
            .filter { it.ownerPlayerInfo != null }
            .filter {
                // ownerPlayerInfo is non-null here because of the filter above.
                val band = cfg.scoreBandFor(it.ownerPlayerInfo.score)
                lowBand <= band && band <= highBand
            }
            .sortedWith(
                compareBy<MatchRoom>(
                    { abs(cfg.scoreBandFor(it.ownerPlayerInfo.score) - myBand) },
                    { abs(it.ownerPlayerInfo.score - myScore) }
                )
            )
    }

    /** A local room with the player as owner and the bot as joiner. */
    fun syntheticBotRoom(
        myInfo: PlayerInfo,
        botInfo: PlayerInfo,
        gameVariant: Int,
        roomKey: String,
        gameKey: String
    ): MatchRoom {
        val room = MatchRoom()
        room.roomId = roomKey
        room.gameId = gameKey
        room.gameVariant = gameVariant
        room.ownerPlayerInfo = myInfo
        room.joinerPlayerInfo = botInfo
        room.decideTurn(1)
        return room
    }
}
