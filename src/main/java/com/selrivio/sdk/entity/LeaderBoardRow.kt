package com.selrivio.sdk.entity

/**
 * One leaderboard entry, in the backend's short keys: uid, pn player name, pi player image,
 * ai avatar id, cc country code, sc score, rn rank.
 */
data class LeaderBoardRow(
    var uid: String? = null,
    var pn: String? = null,
    var pi: String? = null,
    var ai: String? = null,
    var cc: String? = null,
    var sc: Long = 0L,
    var rn: Long = 0L,
)
