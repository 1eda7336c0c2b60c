package com.selrivio.sdk.client.multiplayer.quickmatch.v2

import com.selrivio.sdk.entity.PlayerInfo

/** The player maps and match parameters of the backend matchmaking calls (BOT_MATCH). */
object MatchmakingV2Protocol {

    /** [info] as the backend's player map; unset texts are left out. */
    fun playerInfoMap(info: PlayerInfo): Map<String, Any> {
        val map = LinkedHashMap<String, Any>()
        info.uid?.let { map["uid"] = it }
        info.playerName?.let { map["playerName"] = it }
        info.imgUri?.let { map["imgUri"] = it }
        map["winCount"] = info.winCount
        map["lostCount"] = info.lostCount
        map["drawCount"] = info.drawCount
        map["score"] = info.score
        map["elo"] = info.elo
        map["sdkVersion"] = info.sdkVersion
        map["playerType"] = info.playerType
        info.nature?.let { map["nature"] = it }
        map["strength"] = info.strength
        return map
    }

    /** A player read from the backend's player map; null without a uid. */
    fun playerInfoFromMap(entry: Map<*, *>): PlayerInfo? {
        val uid = entry["uid"] as? String
        if (uid.isNullOrEmpty()) return null
        fun number(key: String): Number = entry[key] as? Number ?: 0
        val info = PlayerInfo()
        info.uid = uid
        info.playerName = entry["playerName"] as? String
        info.imgUri = entry["imgUri"] as? String
        info.winCount = number("winCount").toInt()
        info.lostCount = number("lostCount").toInt()
        info.drawCount = number("drawCount").toInt()
        info.score = number("score").toLong()
        info.elo = number("elo").toLong()
        info.sdkVersion = number("sdkVersion").toInt()
        info.playerType = number("playerType").toInt()
        info.nature = entry["nature"] as? String
        info.strength = number("strength").toInt()
        return info
    }

    /**
     * What the backend weighs a match on: the player's record and score, its Elo when the game
     * rates players, the bots it met lately, how long its last search waited and its last results.
     */
    fun matchParams(
        info: PlayerInfo,
        elo: Long?,
        recentBotUids: List<String>,
        lastWaitSeconds: Long,
        last10: String
    ): Map<String, Any> {
        val params = LinkedHashMap<String, Any>()
        params["games"] = info.winCount + info.lostCount + info.drawCount
        params["score"] = info.score
        elo?.let { params["elo"] = it }
        params["recentBots"] = recentBotUids
        params["lastWaitSec"] = lastWaitSeconds
        params["last10"] = last10
        return params
    }
}
