package com.selrivio.sdk.entity

/**
 * A player as an online game sees it, in the short keys of the game data: uid, pn player name,
 * pi player image, ai avatar id, sc score, pt player type (4 a bot), sv SDK version. Defaults and
 * vars let the backend map it.
 */
data class PlayerProfile(
    var uid: String? = null,
    var pn: String? = null,
    var pi: String? = null,
    var ai: String? = null,
    var sc: Long = 0L,
    var pt: Int = 0,
    var sv: Int = 0,
)
