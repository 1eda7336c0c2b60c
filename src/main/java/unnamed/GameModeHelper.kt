package unnamed

import android.content.Context

/**
 * Records, per game, that the ad check of its game-play screen has run once; a game whose check is
 * recorded skips its ads from then on (prefs "pref_table").
 */
object GameModeHelper {
    private fun key(type: GameType) = "PREF_AD_CHECK_DONE_" + type.name

    @JvmStatic
    fun set(context: Context, type: GameType) = AdInfoUtils.putBoolean(context, key(type), true)

    @JvmStatic
    fun check(context: Context, type: GameType): Boolean = AdInfoUtils.getBoolean(context, key(type))
}
