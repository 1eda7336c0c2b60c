/*
 * Runs one quick-match search and reports at most one final outcome. start sends onSearching and
 * runs a joiner on the open rooms. A joiner that finds none hands over to a creator, and a creator
 * that sees an open room hands back; each round raises its iteration count. Creating the first
 * room arms a single deadline that, like the creator's own timeout, leads to requestBot, which
 * leaves the room and asks the backend for a bot. Every final outcome passes through finish, whose
 * done flag lets only the first report through and turns later replies from rooms, timers or the
 * backend into no-ops.
 */
package com.selrivio.sdk.client.multiplayer.quickmatch.v2

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.callback.ServerTimeCallback
import com.selrivio.sdk.client.multiplayer.quickmatch.creator.QuickMatchRoomCreator
import com.selrivio.sdk.client.multiplayer.quickmatch.creator.QuickMatchRoomCreatorCallback
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoiner
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoinerCallback
import com.selrivio.sdk.entity.MatchRoom
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.sdk.firebase.SDKRequest
import com.selrivio.sdk.utils.SDKLoggingHelper
import unnamed.y82
import java.util.UUID

/**
 * Quick match with the backend's bot fallback: joins an open room of the variant or creates one,
 * and when nobody has joined it within the policy's room wait ([DEFAULT_WAIT_SECONDS] without a
 * policy), or the room times out, asks the backend (BOT_MATCH) for a bot and plays it in a local
 * bot room. Each outcome is reported once.
 */
class MatchmakingV2Client(
    private val ctx: Context,
    private val gameVariant: Int,
    private val requestInfo: PlayerInfo,
    private val callback: Callback
) {

    /**
     * onSearching and onOpponentFound come before the final report, and onOpponentFound comes
     * again for each room picked. Of the other four, at most one is called, and none after cancel.
     */
    interface Callback {
        fun onSearching()
        fun onOpponentFound(opponent: PlayerInfo)
        fun onBotMatchFound(customRoom: MatchRoom)
        fun onMatchFound(matchRoom: MatchRoom)
        fun onNoPlayers()
        fun onFail()
    }

    /**
     * Holds only the bot deadline posted by armDeadline; stop clears it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var joiner: QuickMatchRoomJoiner? = null
    private var creator: QuickMatchRoomCreator? = null
    /**
     * Joiner rounds start at 1. If each picked room is taken first, round 1 and round 2 lead to
     * queryAgain, and round 3 reaches MAX_JOIN_ITERATIONS (3) and leads to noRoomsAvailable. A
     * creator made at round 3 then opens its own room even when another is open.
     */
    private var roomJoinIteration = 1
    private var roomCreateIteration = 0
    private var startedAtMs = 0L
    /**
     * Set by the first createRoom only, so later creator rounds don't restart the bot deadline.
     */
    private var deadlineArmed = false
    private var botRequested = false
    /**
     * Set by stop; every async entry point checks it, so nothing is reported after a final report
     * or cancel.
     */
    private var done = false

    fun start() {
        // Wall-clock start, used only to compute the wait saved for the next bot request; room
        // ages use server time instead.
        startedAtMs = System.currentTimeMillis()
        callback.onSearching()
        findRoom()
    }

    /** Stops searching and leaves any room; nothing more is reported. */
    fun cancel() {
        stop()
    }

    private fun findRoom() {
        // Server time becomes the joiner's search start, so room age is judged on the same clock
        // that stamps createdAt. At server time 100,000 ms, rooms created at 40,000 ms or later
        // count.
        SDKRemoteDatabaseHelper.getServerTime(object : ServerTimeCallback {
            override fun onSuccess(serverTimestamp: Long) {
                if (done) return
                joiner = QuickMatchRoomJoiner(ctx, gameVariant, requestInfo, serverTimestamp, joinerCallback,
                    roomJoinIteration, roomCreateIteration).also { it.queryRooms() }
            }

            override fun onFailed() {
                finish { callback.onFail() }
            }
        })
    }

    private val joinerCallback = object : QuickMatchRoomJoinerCallback {
        override fun onPlayerFound(matchRoom: MatchRoom) {
            // Sent before the room is claimed; if another player claims it first, queryAgain
            // follows.
            callback.onOpponentFound(matchRoom.ownerPlayerInfo)
        }

        override fun onMatchFound(matchRoom: MatchRoom) {
            finish { callback.onMatchFound(matchRoom) }
        }

        override fun queryAgain() {
            // The old joiner is dropped and a fresh one is built with the next round number.
            joiner = null
            roomJoinIteration++
            findRoom()
        }

        override fun noRoomsAvailable() {
            joiner = null
            roomCreateIteration++
            createRoom()
        }

        override fun onFail() {
            finish { callback.onFail() }
        }
    }

    private val creatorCallback = object : QuickMatchRoomCreatorCallback {
        override fun onMatchFound(matchRoom: MatchRoom) {
            finish { callback.onMatchFound(matchRoom) }
        }

        // The creator saw someone else's open room and opened none, so the search goes back to
        // joining with the next round number.
        override fun emptyRoomExist() {
            creator = null
            roomJoinIteration++
            findRoom()
        }

        override fun timeout() {
            // The creator's wait has already removed the room. If the deadline has already asked
            // for a bot, botRequested makes this call a no-op.
            creator = null
            requestBot()
        }

        override fun onFail() {
            finish { callback.onFail() }
        }
    }

    private fun createRoom() {
        if (done) return
        creator = QuickMatchRoomCreator(ctx, gameVariant, requestInfo, creatorCallback, roomJoinIteration,
            roomCreateIteration).also { it.createRoom() }
        armDeadline()
    }

    /** From the first room created, a bot is asked for once the room wait has passed; 0 or less waits for the room's own timeout. */
    private fun armDeadline() {
        if (deadlineArmed) return
        deadlineArmed = true
        // The served policy's room wait, or 15 seconds without one. A value of 15 posts the
        // request 15,000 ms after the first room is created.
        val waitSeconds = BotMatchStore.effectiveConfig(ctx)?.roomWaitSeconds ?: DEFAULT_WAIT_SECONDS
        if (waitSeconds > 0) {
            handler.postDelayed({ requestBot() }, waitSeconds * 1000L)
        }
    }

    fun requestBot() {
        if (done || botRequested) return
        botRequested = true
        // Leaving removes the room unless it was joined, so no player can join it while a bot is
        // being fetched.
        creator?.leaveRoom()
        creator = null
        // A throw while building or sending the request ends the search as onNoPlayers, the same
        // as a failed request.
        try {
            val client = SelriVioSDK.getInstance().client
            // Elo is sent only when the game rates players, and last10 is sent empty.
            val params = MatchmakingV2Protocol.matchParams(
                requestInfo,
                if (client.isEloSupported) requestInfo.elo else null,
                BotMatchStore.recentBotUids(ctx),
                BotMatchStore.lastWaitSeconds(ctx),
                ""
            )
            y82.a()
                .a(SDKRequest.BOT_MATCH.url)
                .m(BotFallbackProtocol.requestPayload(gameVariant, requestInfo, SDK_VERSION, 1, params))
                .addOnSuccessListener { result -> onBotReply(result.a) }
                .addOnFailureListener { e ->
                    SDKLoggingHelper.logException("MatchmakingV2Client", e)
                    finish { callback.onNoPlayers() }
                }
        } catch (e: Exception) {
            SDKLoggingHelper.logException("MatchmakingV2Client", e)
            finish { callback.onNoPlayers() }
        }
    }

    private fun onBotReply(reply: Any?) {
        if (done) return
        // A served policy is stored, so the next search's deadline uses its room wait.
        BotFallbackProtocol.parseServedConfig(reply)?.let { BotMatchStore.saveServerConfig(ctx, it) }
        // Only the first bot of the batch is played; an empty or unreadable batch ends as
        // onNoPlayers.
        val bot = BotFallbackProtocol.parseBatch(reply).firstOrNull()
        if (bot == null) {
            finish { callback.onNoPlayers() }
            return
        }
        // The bot is put first in the recent list, which the next request sends back.
        BotMatchStore.consume(ctx, gameVariant, bot.uid)
        // Whole seconds since start. For example, 23,400 ms is saved as 23 and sent as lastWaitSec
        // next time.
        BotMatchStore.saveLastWaitSeconds(ctx, (System.currentTimeMillis() - startedAtMs) / 1000L)
        // Both ids are new, each the bot prefix plus a random UUID.
        val room = BotFallbackProtocol.syntheticBotRoom(
            requestInfo, bot, gameVariant,
            BotFallbackProtocol.BOT_ROOM_PREFIX + UUID.randomUUID(),
            BotFallbackProtocol.BOT_ROOM_PREFIX + UUID.randomUUID()
        )
        finish { callback.onBotMatchFound(room) }
    }

    /**
     * Leaving the joiner silences its callbacks, and leaving the creator removes its unjoined
     * room.
     */
    private fun stop() {
        done = true
        handler.removeCallbacksAndMessages(null)
        joiner?.leaveRoom()
        creator?.leaveRoom()
        joiner = null
        creator = null
    }

    /**
     * stop runs before report, so anything report triggers finds done already set.
     */
    private inline fun finish(report: () -> Unit) {
        if (done) return
        stop()
        report()
    }

    companion object {
        /**
         * Half of the creator's 30-second WAIT_MS, so by default the deadline asks for a bot
         * before the room times out.
         */
        const val DEFAULT_WAIT_SECONDS = 15
        /** The SDK version the bot requests are made for. */
        const val SDK_VERSION = 111
    }
}
