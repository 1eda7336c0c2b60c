package com.selrivio.tictactoe.model

import android.content.Context
import android.util.Log
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.client.LeaderboardClient
import com.selrivio.sdk.dao.PlayerDao
import com.selrivio.sdk.entity.OnlineMatchResult
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.entity.SDKGameResultMethod
import com.selrivio.tictactoe.SelriVioApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdInfoUtils
import unnamed.JsonConverter

/**
 * Per-device record of an in-progress online match, persisted so that a match the local player
 * abandoned can still be scored as a loss. [adjudicate] records a pending marker, [takeLeft]
 * consumes the one-shot "player left" flag.
 */
object PendingOnlineMatch {

    private const val TAG = "PendingOnlineMatch"

    const val MARKER_MOVES = 2

    /** Time away (10 min) after which the next foreground counts as leaving the match. */
    const val LEFT_AFTER_MS = 600_000L

    /**
     * Snapshot of the opponent and match, persisted as JSON. gameUid is the only field used to
     * match a marker against a match.
     */
    data class Marker(
        val opponentUid: String,
        val opponentName: String,
        val opponentImg: String?,
        val opponentAvatarId: String?,
        val opponentTotalScore: Long,
        val oppPType: Int,
        val gameUid: String,
        val gameVariant: Int,
        val startedAt: Long,
        /** Set via [markBotTakeover]; the loss is then recorded as LOST_AGAINST_BOT. */
        val botTakeover: Boolean = false,
    )

    /** gameUid of the match the player is treated as having left; consumed by [takeLeft]. */
    @Volatile
    private var leftGameUid: String? = null

    /** gameUid of the match the player went away from. */
    @Volatile
    private var awayGameUid: String? = null

    /** When [awayGameUid] was recorded — for the 10-min threshold. */
    @Volatile
    private var awaySince: Long = 0L

    private fun context(): Context = SelriVioApplication.appContext()

    /** Reset the in-memory away/left state. */
    fun resetInMemory() {
        // Only in-memory state is reset. A persisted marker survives and can still be adjudicated
        // or scored later.
        awayGameUid = null
        awaySince = 0L
        leftGameUid = null
    }

    /**
     * Records and clears a marker left over from a different match, then persists [marker].
     * Returns true if written.
     */
    @Synchronized
    fun writeAtThreshold(marker: Marker): Boolean {
        // Only one marker is stored. A marker from another match is scored as a loss before being
        // replaced, so it is never silently lost. A marker with the same gameUid is overwritten
        // without scoring.
        val existing = read()
        if (existing != null && !shouldScore(existing, marker.gameUid)) {
            recordAndClear(existing)
        }
        return save(marker)
    }

    /** Flip the bot-takeover flag on the current marker. No-op if there's no marker / a different
     * gameUid / already set. */
    @Synchronized
    fun markBotTakeover(gameUid: String) {
        val existing = read() ?: return
        if (!shouldScore(existing, gameUid)) return
        // Skipping the write when the flag is already set avoids a redundant preferences write.
        if (existing.botTakeover) return
        save(existing.copy(botTakeover = true))
    }

    /** Adjudication: record the opponent win and clear. No-op if no marker or gameUid mismatches. */
    @Synchronized
    fun adjudicate(gameUid: String): Boolean {
        val marker = read()?.takeIf { shouldScore(it, gameUid) } ?: return false
        recordAndClear(marker)
        return true
    }

    /** Drop the away state and the marker for [gameUid] without recording anything. */
    @Synchronized
    fun clearFor(gameUid: String): Boolean {
        // The away state is dropped even when no marker matches, so a later foreground can't flag
        // this match as left.
        if (awayGameUid == gameUid) awayGameUid = null
        if (shouldScore(read(), gameUid)) {
            clear()
            return true
        }
        return false
    }

    /** Consume the one-shot left flag for [gameUid]; also drops a matching away state. */
    fun takeLeft(gameUid: String): Boolean {
        // Unlike the marker methods, this is not synchronized; it only touches the volatile
        // fields. The away state is dropped even when false is returned.
        if (awayGameUid == gameUid) awayGameUid = null
        val uid = gameUid
        // A blank gameUid never matches, even if leftGameUid were blank.
        if (uid.isBlank() || leftGameUid != uid) return false
        leftGameUid = null
        return true
    }

    /** True when [marker] belongs to [gameUid]. */
    fun shouldScore(marker: Marker?, gameUid: String): Boolean =
        marker != null && marker.gameUid == gameUid

    /**
     * The marker is cleared even when recording throws, so a failed submission is dropped rather
     * than scored again on a later call.
     */
    private fun recordAndClear(marker: Marker) {
        try {
            recordLeft(marker)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(TAG, "", e)
        } finally {
            clear()
        }
    }

    private fun recordLeft(marker: Marker) {
        val gameResultMethod = resultMethod(marker)
        // A blank opponentUid is sent as null.
        LeaderboardClient.submitScore(
            context = context(),
            myScore = 0,
            gameResult = SDKGameResult.LOSE,
            opponentUid = marker.opponentUid.takeIf { !it.isBlank() },
            playerType = marker.oppPType,
            uGameId = marker.gameUid,
            gameResultMethod = gameResultMethod.id(),
        )
        // A forfeit resets the consecutive win counts.
        AdInfoUtils.putInt(context(), 0, "PREF_OM_CONS_WIN_COUNT")
        AdInfoUtils.putInt(context(), 0, "PREF_AM_CONS_WIN_COUNT")

        PlayerDao.insertOnlineMatchResult(
            playerInfo = null,
            onlineMatchResult = OnlineMatchResult.Builder()
                .opponentPlayerName(marker.opponentName)
                .opponentPlayerUid(marker.opponentUid)
                .opponentImg(marker.opponentImg)
                .opponentAvatarId(marker.opponentAvatarId)
                .playerScore(0)
                .opponentScore(0)
                .gameResult(SDKGameResult.LOSE)
                .gameResultMethod(gameResultMethod)
                .pointsWon(0)
                .opponentTotalScore(marker.opponentTotalScore)
                .gameVariant(marker.gameVariant)
                .matchTime(Calendar.getInstance().timeInMillis)
                .build()
        )
        // Badge unlocking runs on a new IO scope not tied to any lifecycle. Its failures are only
        // logged and never reach the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                SelriVioSDK.getInstance().unlockBadges()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(TAG, "", e)
            }
        }
    }

    /** LOST_AGAINST_BOT for a bot-take-over forfeit, PLAYER_LEFT otherwise. */
    fun resultMethod(marker: Marker): SDKGameResultMethod =
        if (marker.botTakeover) SDKGameResultMethod.LOST_AGAINST_BOT
        else SDKGameResultMethod.PLAYER_LEFT

    // region marker persistence (JSON in the app's shared preferences)
    private fun save(marker: Marker): Boolean = try {
        // Returns false only if getting the context or the JSON conversion throws. A failed
        // preferences write is logged and still returns true.
        val context = context()
        val json = JsonConverter().toJson(marker)
        try {
            val editor = context.getSharedPreferences("pref_table", Context.MODE_PRIVATE).edit()
            editor.putString("PREF_PENDING_ONLINE_MATCH", json)
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a following read() sees the new marker.
            editor.apply()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
        }
        true
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Log.e(TAG, "", e)
        false
    }

    fun read(): Marker? = try {
        val context = context()
        val stored: String? = try {
            context.getSharedPreferences("pref_table", Context.MODE_PRIVATE)
                .getString("PREF_PENDING_ONLINE_MATCH", "")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(AdInfoUtils::class.java.simpleName, "", e)
            ""
        }
        // An empty string is how clear() marks "no marker", so blank means absent. Unparseable
        // JSON also yields null.
        val json = stored?.takeIf { !it.isBlank() }
        if (json == null) null
        else JsonConverter().fromJson(Marker::class.java, json) as Marker?
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Log.e(TAG, "", e)
        null
    }

    private fun clear() {
        try {
            val context = context()
            try {
                val editor = context.getSharedPreferences("pref_table", Context.MODE_PRIVATE).edit()
                // Writes "" instead of removing the key; read() treats blank as absent.
                editor.putString("PREF_PENDING_ONLINE_MATCH", "")
                editor.apply()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(AdInfoUtils::class.java.simpleName, "", e)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(TAG, "", e)
        }
    }
    // endregion

    // region left/away state
    fun markAway(gameUid: String, now: Long) {
        // A blank gameUid is ignored, so it can never later be reported as left.
        if (gameUid.isBlank()) return
        // Replaces any earlier away state; only one match is tracked at a time.
        awayGameUid = gameUid
        awaySince = now
    }

    fun onAppForeground(now: Long): String? {
        val gameUid = awayGameUid ?: return null
        // Too short an absence keeps the away state for a later foreground. Away at 1_000_000:
        // foreground at 1_500_000 (500_000 ms) returns null; at 1_600_000 it returns the gameUid.
        if (!isAwayLongEnough(awaySince, now)) return null
        awayGameUid = null
        // Moves the match from away to left, to be consumed once by takeLeft.
        leftGameUid = gameUid
        return gameUid
    }

    fun dropAway(gameUid: String) {
        if (!gameUid.isBlank() && awayGameUid == gameUid) awayGameUid = null
    }

    /** Pure clock check — away for >= [LEFT_AFTER_MS]. */
    fun isAwayLongEnough(awaySince: Long, now: Long): Boolean = now - awaySince >= LEFT_AFTER_MS
    // endregion
}
