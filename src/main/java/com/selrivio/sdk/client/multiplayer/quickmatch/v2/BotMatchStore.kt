package com.selrivio.sdk.client.multiplayer.quickmatch.v2

import android.content.Context
import android.content.SharedPreferences
import com.selrivio.sdk.entity.PlayerInfo

/**
 * What the bot fallback keeps between searches: the served bots not yet played, per game
 * variant; the bot policy the backend served; the bots met lately; the last search's wait.
 */
object BotMatchStore {

    /** How many of the bots met lately are sent back to the backend. */
    const val RECENT_BOTS = 10

    private const val PREFS = "sdk_bot_match_store"
    private const val KEY_CONFIG = "server_config"
    private const val KEY_RECENT = "recent_bot_uids"
    private const val KEY_LAST_WAIT = "last_wait_seconds"

    private fun prefs(ctx: Context): SharedPreferences = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun queueKey(gameVariant: Int) = "queue_$gameVariant"

    /** The bot policy in force: the one the backend served last, or null. */
    fun effectiveConfig(ctx: Context): BotFallbackProtocol.BotMatchConfig? =
        BotFallbackProtocol.parseConfig(prefs(ctx).getString(KEY_CONFIG, null))

    /** Keeps a served policy; one that does not parse is dropped. */
    fun saveServerConfig(ctx: Context, json: String) {
        if (BotFallbackProtocol.parseConfig(json) != null) {
            prefs(ctx).edit().putString(KEY_CONFIG, json).apply()
        }
    }

    fun queue(ctx: Context, gameVariant: Int): List<PlayerInfo> =
        BotFallbackProtocol.parseQueue(prefs(ctx).getString(queueKey(gameVariant), null))

    fun saveQueue(ctx: Context, gameVariant: Int, bots: List<PlayerInfo>) {
        prefs(ctx).edit().putString(queueKey(gameVariant), BotFallbackProtocol.encodeQueue(bots)).apply()
    }

    /** Takes the bot [botUid] out of the queue; it counts as met. */
    fun consume(ctx: Context, gameVariant: Int, botUid: String) {
        saveQueue(ctx, gameVariant, queue(ctx, gameVariant).filter { it.uid != botUid })
        val recent = (listOf(botUid) + recentBotUids(ctx).filter { it != botUid }).take(RECENT_BOTS)
        prefs(ctx).edit().putString(KEY_RECENT, recent.joinToString(",")).apply()
    }

    fun consumeFirst(ctx: Context, gameVariant: Int) {
        queue(ctx, gameVariant).firstOrNull()?.let { consume(ctx, gameVariant, it.uid) }
    }

    /** The bots met lately, latest first. */
    fun recentBotUids(ctx: Context): List<String> =
        prefs(ctx).getString(KEY_RECENT, null)?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    fun lastWaitSeconds(ctx: Context): Long = prefs(ctx).getLong(KEY_LAST_WAIT, 0L)

    fun saveLastWaitSeconds(ctx: Context, seconds: Long) {
        prefs(ctx).edit().putLong(KEY_LAST_WAIT, seconds).apply()
    }
}
