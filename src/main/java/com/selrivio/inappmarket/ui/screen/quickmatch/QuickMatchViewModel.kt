/*
 * Drives a quick-match screen's state from Loading through Connecting to a matched room, or to
 * UserMissing or Failed. Matching takes one of two paths. One is a backend matchmaking client. The
 * other alternates a room joiner and a room creator, which callbacks restart after clearing the
 * matching field and raising an iteration counter. When the bot flags and a stored policy allow
 * it, a per-variant bot queue is filled through a backend request. A queued bot can then be served
 * right away, on a mismatch streak, on an empty-room signal or after a room-wait timer. Served
 * bots pass through a synthetic room into the same match-found handler as real rooms.
 */
package com.selrivio.inappmarket.ui.screen.quickmatch

import android.app.Activity
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics
import com.selrivio.inappmarket.ui.navigation.SdkScreenAnalytics
import com.selrivio.sdk.callback.ServerTimeCallback
import com.selrivio.sdk.client.UserClient
import com.selrivio.sdk.client.multiplayer.quickmatch.creator.QuickMatchRoomCreator
import com.selrivio.sdk.client.multiplayer.quickmatch.creator.QuickMatchRoomCreatorCallback
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoiner
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoinerCallback
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.BotFallbackProtocol
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.BotMatchStore
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.MatchmakingV2Client
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.MatchmakingV2Protocol
import com.selrivio.sdk.dao.PlayerDao
import com.selrivio.sdk.entity.MatchRoom
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.sdk.firebase.SDKRequest
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper
import com.selrivio.sdk.utils.SDKLoggingHelper

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import com.selrivio.SelriVioSDK
import unnamed.y82

/**
 * Quick-Match screen logic: finds a human opponent by joining or creating
 * rooms, or falls back to a served bot opponent when the bot policy allows it.
 */
class QuickMatchViewModel : ViewModel() {

    /**
     * Set by init and used as the variant key for bot-queue reads and writes; it is also passed to
     * the joiner, the creator and the backend client.
     */
    private var gameVariant: Int = 0
    /**
     * Local player captured in init; onMatchFoundInternal compares its uid with the room
     * participants to pick the opponent.
     */
    private var playerInfo: PlayerInfo? = null
    /**
     * Non-null while a creator is active; startRoomCreation returns early while it is set, so
     * callbacks clear it before starting another.
     */
    private var roomCreator: QuickMatchRoomCreator? = null
    /**
     * Non-null while a joiner is active; startRoomFinding returns early while it is set, so the
     * joiner callbacks null it before retrying.
     */
    private var matcher: QuickMatchRoomJoiner? = null
    private var appContext: Context? = null
    /**
     * Bot policy chosen after the queue fill; while it is null, the relief filter and the streak,
     * throttle and room-wait bots are all skipped.
     */
    private var activeBotConfig: BotFallbackProtocol.BotMatchConfig? = null
    /**
     * Set when a bot is delivered; the bot paths check it so that a second bot is not served
     * during this view model's life.
     */
    private var botMatchUsed = false
    /**
     * Room-wait timer coroutine; it is cancelled when a match is found, when a new timer is armed
     * or when matchmaking stops.
     */
    private var roomWaitJob: Job? = null
    // Start of the search measured for the "last wait" bot request parameter.
    private var botSearchStartedAtMs = 0L
    /**
     * Backend matchmaking client; while it is non-null, the real-match analytics label becomes v2.
     */
    private var v2Client: MatchmakingV2Client? = null

    /**
     * Reads the stored effective bot policy. Any store exception is logged and returns null, which
     * callers treat as having no policy.
     */
    private fun policyConfig(ctx: Context): BotFallbackProtocol.BotMatchConfig? {
        return try {
            BotMatchStore.effectiveConfig(ctx)
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
            null
        }
    }

    init {
        // Runs on each view model creation, separately from the idempotent init(activity,
        // gameVariant).
        SdkScreenAnalytics.logScreenView("SV_QuickMatch", "OnlineQuickMatch")
    }

    /**
     * Join attempt counter passed to each new joiner and creator; it starts at 1 and rises on
     * queryAgain and on empty-room retries.
     */
    private var roomJoinIteration = 1
    /**
     * Create attempt counter passed to each new joiner and creator; it rises in
     * proceedToRoomCreation.
     */
    private var roomCreateIteration = 0

    /**
     * Most updates copy the current Connecting state and are dropped once the state is Failed or
     * UserMissing.
     */
    private val _viewState = MutableStateFlow<QuickMatchViewState>(QuickMatchViewState.Loading)
    val viewState: StateFlow<QuickMatchViewState> = _viewState.asStateFlow()

    private var initialized = false

    /** Lifecycle entry — idempotent so recreation does not
     *  restart matchmaking. */
    fun init(activity: Activity, gameVariant: Int) {
        if (initialized) return
        // Set before the player lookup, so calls made after a UserMissing result also return
        // early.
        initialized = true
        this.gameVariant = gameVariant
        
        val userInfo = UserClient.getPlayerInfo(gameVariant)
        // With no player for this variant, init ends in UserMissing and no matchmaking is started.
        if (userInfo == null) {
            _viewState.value = QuickMatchViewState.UserMissing
            return
        }

        playerInfo = userInfo
        _viewState.value = QuickMatchViewState.Connecting(
            userInfo = userInfo,
            myName = userInfo.playerName,
            opponentLabel = OpponentLabel.AutoPick,
            opponentStatus = OpponentStatus.Waiting,
            matchedAvatarUrl = null,
        )

        // Kept for callbacks with no context parameter, such as the creator timeout and the wait
        // recording in onMatchFoundInternal.
        appContext = activity.applicationContext

        // When enabled, matching and bot fallback are handled by the backend
        // matchmaking client instead of the room browse/create flow below.
        if (SelriVioSDK.getInstance().client.isMatchmakingV2Enabled) {
            val ctx = activity.applicationContext
            startBackendMatchmaking(ctx, userInfo)
            return
        }

        // The callbacks keep the application context, not the activity, which may be recreated
        // while this view model lives on.
        val ctx = activity.applicationContext
        // The server timestamp becomes the joiner's poll start time; failing to get it fails the
        // screen before any bot or room work begins.
        SDKRemoteDatabaseHelper.getServerTime(object : ServerTimeCallback {
            override fun onSuccess(serverTimestamp: Long) {
                if (!botCapabilityOn()) {
                    // With bots off, the policy is cleared, so the later no-room and empty-room
                    // callbacks take the plain room path.
                    activeBotConfig = null
                    startRoomFinding(ctx, userInfo, serverTimestamp)
                    return
                }

                val totalGames = userInfo.winCount + userInfo.lostCount + userInfo.drawCount
                val policyTarget = policyConfig(ctx)
                // Games played and the score band select the policy threshold; with no stored
                // policy it is -1.
                val threshold = policyTarget?.thresholdFor(totalGames, policyTarget.scoreBandFor(userInfo.score)) ?: -1
                // Example: 3 wins, 2 losses and 0 draws give 5 games. If the policy threshold for
                // that count and band is 2, five bots are requested. If the threshold is -1 or no
                // policy is stored, one bot is requested.
                val needed = if (policyTarget != null && threshold >= 0) 5 else 1

                // Fill the bot queue first (forced when no policy is stored yet),
                // then start with the policy that is in effect afterwards.
                ensureQueue(ctx, userInfo, needed, policyTarget == null) {
                    // The policy is read again because the batch reply may have stored a served
                    // config.
                    val config = policyConfig(ctx)
                    activeBotConfig = config
                    if (config == null) {
                        startRoomFinding(ctx, userInfo, serverTimestamp)
                    } else if (config.thresholdFor(totalGames, config.scoreBandFor(userInfo.score)) < 0) {
                        // A negative threshold serves a queued bot at once; if the queue is empty,
                        // the flow falls back to room finding.
                        val served = queueHead(ctx)
                        if (served != null) {
                            consumeQueueHead(ctx)
                            deliverServedBot(ctx, served, userInfo, "InitialBotUsed")
                        } else {
                            startRoomFinding(ctx, userInfo, serverTimestamp)
                        }
                    } else {
                        // Only this non-negative-threshold path starts the wait clock that
                        // recordBotSearchWait later stores.
                        botSearchStartedAtMs = System.currentTimeMillis()
                        startRoomFinding(ctx, userInfo, serverTimestamp)
                    }
                }
            }

            override fun onFailed() {
                _viewState.value = QuickMatchViewState.Failed(FailCause.ServerTimeFailed)
            }
        })
    }

    /**
     * The early return prevents two joiners from running at once.
     */
    private fun startRoomFinding(context: Context, requestInfo: PlayerInfo, startPollTimeInMs: Long) {
        if (matcher != null) return
        // With a bot available, the joiner gets a filter that prefers rooms
        // with similar opponents, based on the current bot streak.
        val gate = activeBotConfig
        val ctx = appContext
        // The similar-room filter is built only when a policy is active and a bot is queued. The
        // streak is read once per joiner, and a read failure counts as a streak of zero.
        val reliefBot = if (gate != null && ctx != null) queueHead(ctx) else null
        val relief: ((List<MatchRoom>) -> List<MatchRoom>)? = if (gate != null && reliefBot != null) {
            val streakNow = try {
                BotFallbackProtocol.botStreak(PlayerDao.recentHistoryForStreak())
            } catch (e: Exception) {
                SDKLoggingHelper.logException("QuickMatchViewModel", e)
                0
            }
            val similar: (List<MatchRoom>) -> List<MatchRoom> = { rooms ->
                BotFallbackProtocol.similarRooms(rooms, requestInfo.score, streakNow, gate)
            }
            similar
        } else {
            null
        }

        val callback = object : QuickMatchRoomJoinerCallback {
            override fun onPlayerFound(matchRoom: MatchRoom) {
                // Shows the room owner's name and avatar while the join completes.
                updateOpponentStatus(
                    OpponentLabel.PlayerName(matchRoom.ownerPlayerInfo.playerName),
                    OpponentStatus.Connecting,
                    matchRoom.ownerPlayerInfo.imgUri,
                )
            }

            override fun noRoomsAvailable() {
                // The joiner is cleared before decideNoHuman so that a later startRoomFinding can
                // create a new one.
                matcher = null
                decideNoHuman(context, requestInfo)
            }

            override fun queryAgain() {
                // A retry keeps the same poll start time but uses a higher join iteration.
                matcher = null
                roomJoinIteration++
                startRoomFinding(context, requestInfo, startPollTimeInMs)
            }

            override fun onFail() {
                _viewState.value = QuickMatchViewState.Failed(FailCause.JoinerError)
            }

            override fun onMatchFound(matchRoom: MatchRoom) {
                onMatchFoundInternal(matchRoom)
            }
        }
        // Both iteration counters and the optional relief filter are handed to the joiner.
        val joiner = QuickMatchRoomJoiner(context, gameVariant, requestInfo, startPollTimeInMs, callback, roomJoinIteration, roomCreateIteration, relief)
        joiner.queryRooms()
        matcher = joiner
    }

    private fun startRoomCreation(context: Context, requestInfo: PlayerInfo) {
        // The early return prevents two creators from running at once.
        if (roomCreator != null) return
        val callback = object : QuickMatchRoomCreatorCallback {
            override fun onMatchFound(matchRoom: MatchRoom) {
                onMatchFoundInternal(matchRoom)
            }

            override fun onFail() {
                _viewState.value = QuickMatchViewState.Failed(FailCause.CreatorError)
            }

            override fun timeout() {
                // The measured bot wait is stored before the screen fails with NoPlayers.
                appContext?.let { recordBotSearchWait(it) }
                _viewState.value = QuickMatchViewState.Failed(FailCause.NoPlayers)
            }

            override fun emptyRoomExist() {
                // Serve a queued bot if the policy allows it; otherwise go
                // back to searching rooms with a fresh server time.
                val gate = activeBotConfig
                val ctx = context.applicationContext
                // botMatchUsed also blocks this path once any bot has been delivered.
                val bot = if (gate != null && !botMatchUsed) queueHead(ctx) else null
                if (bot != null) {
                    roomCreator = null
                    // Removes that specific bot by uid, not simply the queue head.
                    consumeQueued(ctx, bot.uid)
                    deliverServedBot(ctx, bot, requestInfo, "ThrottleBotUsed")
                } else {
                    roomCreator = null
                    // The join iteration rises, and a fresh server time is fetched before
                    // searching again.
                    roomJoinIteration++
                    SDKRemoteDatabaseHelper.getServerTime(object : ServerTimeCallback {
                        override fun onSuccess(serverTimestamp: Long) {
                            startRoomFinding(context, requestInfo, serverTimestamp)
                        }

                        override fun onFailed() {
                            _viewState.value = QuickMatchViewState.Failed(FailCause.ServerTimeFailed)
                        }
                    })
                }
            }
        }
        // The creator gets the same counters as the joiner; it is assigned after createRoom
        // returns.
        val creator = QuickMatchRoomCreator(context, gameVariant, requestInfo, callback, roomJoinIteration, roomCreateIteration)
        creator.createRoom()
        roomCreator = creator
    }

    private fun proceedToRoomCreation(context: Context, requestInfo: PlayerInfo) {
        // Shows Searching and raises the create counter before starting a creator. If a creator is
        // already active, the counter still rises but no new creator starts.
        updateOpponentStatus(OpponentLabel.AutoPick, OpponentStatus.Searching, null)
        roomCreateIteration++
        startRoomCreation(context, requestInfo)
    }

    // region Bot matching

    private fun onMatchFoundInternal(matchRoom: MatchRoom) {
        // A match arriving after the state has left Connecting changes nothing.
        val currentState = _viewState.value as? QuickMatchViewState.Connecting ?: return
        roomWaitJob?.cancel()
        roomWaitJob = null
        // Stops the room-wait timer and stores the measured wait, so the timer cannot serve a bot
        // after this match.
        appContext?.let { recordBotSearchWait(it) }

        // The opponent is whichever room participant is not the local user.
        val uid = playerInfo?.uid.orEmpty()
        // If the local player owns the room, the joiner is the opponent; otherwise the owner is.
        val opponentInfo = if (matchRoom.ownerPlayerInfo.uid == uid)
            matchRoom.joinerPlayerInfo else matchRoom.ownerPlayerInfo
        // A null opponent, or one with playerType 4, sends no real-match event here.
        if (opponentInfo != null && opponentInfo.playerType != 4) {
            // The label is v2 whenever the backend client exists; otherwise it is claimed for an
            // owned room and joined for a joined one.
            val action = if (matchRoom.ownerPlayerInfo.uid == uid) "create-room" else "join-room"
            sendMatchMadeEvent(
                state = "real",
                opponent = opponentInfo,
                opponentEloUsed = BotFallbackProtocol.effectivePeerElo(
                    opponentInfo.sdkVersion, opponentInfo.playerType,
                    opponentInfo.winCount, opponentInfo.lostCount, opponentInfo.drawCount, opponentInfo.elo,
                    SelriVioSDK.getInstance().client.minSupportedSDKVersionPlayerElo()),
                myScore = playerInfo?.score ?: 0L,
                actionLabel = if (v2Client != null) "v2" else if (action == "create-room") "claimed" else "joined")
        }

        // A null opponent gives an empty name and a null avatar.
        val opponentName = opponentInfo?.playerName.orEmpty()
        // Setting matchedRoom marks the match; deliverServedBot and the room-wait timer check this
        // field before serving a bot.
        _viewState.value = currentState.copy(
            opponentLabel = OpponentLabel.PlayerName(opponentName),
            opponentStatus = OpponentStatus.Connecting,
            matchedAvatarUrl = opponentInfo?.imgUri,
            matchedRoom = matchRoom,
        )
    }

    /**
     * Presents a served bot like a regular match, at most once and only
     * while no room has been matched yet.
     */
    private fun deliverServedBot(ctx: Context, bot: PlayerInfo, requestInfo: PlayerInfo, actionToken: String) {
        // Returns if a bot was already served, if the state is no longer Connecting, or if a room
        // is already matched.
        if (botMatchUsed) return
        val currentState = _viewState.value as? QuickMatchViewState.Connecting ?: return
        if (currentState.matchedRoom != null) return

        // Set before the synthetic room is built, so any later bot path stops at the first guard.
        botMatchUsed = true
        recordBotSearchWait(ctx)
        // Two random ids with a bot_ prefix are passed into the synthetic room.
        val matchRoom = BotFallbackProtocol.syntheticBotRoom(
            requestInfo,
            bot,
            gameVariant,
            "bot_${UUID.randomUUID()}",
            "bot_${UUID.randomUUID()}"
        )
        // The bot's elo is reported as-is, unlike the backend path, which reports a non-positive
        // elo as null.
        val eloUsed: Long? = bot.elo
        // Any other token, including WaitBotUsed, maps to wait.
        val actionLabel = when (actionToken) {
            "StreakBotUsed" -> "streak"
            "ThrottleBotUsed" -> "throttle"
            "InitialBotUsed" -> "initial"
            else -> "wait"
        }
        sendMatchMadeEvent("bot", bot, eloUsed, requestInfo.score, actionLabel)
        // Reuses the real-match handler, so the state update, the timer cancel and the wait
        // recording happen as they do for a human match.
        onMatchFoundInternal(matchRoom)
    }

    // endregion

    /**
     * Runs [completion] right away when bots are already queued (unless
     * [forceCall]); otherwise requests [needed] bots first and queues them.
     */
    private fun ensureQueue(
        ctx: Context,
        requestInfo: PlayerInfo,
        needed: Int,
        forceCall: Boolean = false,
        completion: () -> Unit
    ) {
        // A read failure counts as an empty queue, which leads to a request.
        val existing = try {
            BotMatchStore.queue(ctx, gameVariant)
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
            emptyList()
        }
        // With forceCall set, a non-empty queue is still refilled; init uses this when no policy
        // is stored, so the reply can supply one.
        if (existing.isNotEmpty() && !forceCall) {
            completion()
            return
        }
        // The label is single when one bot is needed and batch when more are needed.
        requestBotBatch(ctx, requestInfo, needed, if (needed <= 1) "single" else "batch") { bots ->
            if (bots.isNotEmpty()) {
                try {
                    BotMatchStore.saveQueue(ctx, gameVariant, bots)
                } catch (e: Exception) {
                    SDKLoggingHelper.logException("QuickMatchViewModel", e)
                }
            }
            completion()
        }
    }

    /**
     * No joinable room was found: serve a queued bot when the mismatch
     * streak has reached the policy threshold, otherwise arm the room-wait
     * bot timer and create a room.
     */
    private fun decideNoHuman(context: Context, requestInfo: PlayerInfo) {
        val gate = activeBotConfig
        val ctx = context.applicationContext
        // Without an active policy, or after a bot was served, the flow goes straight to room
        // creation.
        if (gate != null && !botMatchUsed) {
            val victims = try {
                BotMatchStore.queue(ctx, gameVariant)
            } catch (e: Exception) {
                SDKLoggingHelper.logException("QuickMatchViewModel", e)
                emptyList()
            }
            // An empty queue skips both the streak bot and the room-wait timer.
            if (victims.isNotEmpty()) {
                val botStreak = try {
                    // Without Elo support the streak is zero, so a bot is served here only when
                    // the threshold is zero or below.
                    if (SelriVioSDK.getInstance().client.isEloSupported) {
                        BotFallbackProtocol.mismatchStreak(PlayerDao.recentHistoryForStreak())
                    } else { 0 }
                } catch (e: Exception) {
                    SDKLoggingHelper.logException("QuickMatchViewModel", e)
                    0
                }
                val threshold = gate.thresholdFor(
                    requestInfo.winCount + requestInfo.lostCount + requestInfo.drawCount,
                    gate.scoreBandFor(requestInfo.score))
                // Example: a streak of 3 with a threshold of 3 serves a bot; a streak of 2 arms
                // the timer instead.
                if (botStreak >= threshold) {
                    // Prefer a relief bot, else the first queued one.
                    val bot = BotFallbackProtocol.reliefBot(victims) ?: victims.first()
                    consumeQueued(ctx, bot.uid)
                    deliverServedBot(ctx, bot, requestInfo, "StreakBotUsed")
                    return
                }
                // The timer is armed and room creation still starts, so a human match can arrive
                // before the timer fires.
                armRoomWaitBot(ctx, requestInfo, gate)
            }
        }
        proceedToRoomCreation(context, requestInfo)
    }

    // region Bot matchmaking

    private fun botCapabilityOn(): Boolean = try {
        // Both the client flag and the remote config must be on; any exception counts as off.
        SelriVioSDK.getInstance().client.isBotMatchEnabled &&
                SDKRemoteConfigHelper.botMatchEnabled()
    } catch (e: Exception) {
        SDKLoggingHelper.logException("QuickMatchViewModel", e)
        false
    }

    /** Serves the queue head if nothing matched within the configured
     *  room wait time. */
    private fun armRoomWaitBot(ctx: Context, requestInfo: PlayerInfo, config: BotFallbackProtocol.BotMatchConfig) {
        // A wait of zero or less disables the timer.
        if (config.roomWaitSeconds <= 0) return
        // Any earlier timer is replaced rather than left running.
        roomWaitJob?.cancel()
        roomWaitJob = viewModelScope.launch {
            // Example: a roomWaitSeconds of 20 delays for 20000 ms.
            delay(config.roomWaitSeconds * 1000L)
            val current = _viewState.value as? QuickMatchViewState.Connecting ?: return@launch
            // After the delay, a bot is served only if the state is still Connecting with no
            // matched room and no bot used.
            if (current.matchedRoom != null || botMatchUsed) return@launch
            val bot = try {
                BotMatchStore.queue(ctx, gameVariant)
            } catch (e: Exception) {
                SDKLoggingHelper.logException("QuickMatchViewModel", e)
                emptyList()
            }.firstOrNull() ?: return@launch
            // Matchmaking is stopped before delivery, so the open room is left and the joiner and
            // creator references are dropped.
            stopMatchmaking()
            // Removes the first queued bot, the one just read for delivery.
            consumeQueueHead(ctx)
            deliverServedBot(ctx, bot, requestInfo, "WaitBotUsed")
        }
    }

    /** Stores the measured search wait once and resets the timer. */
    private fun recordBotSearchWait(ctx: Context) {
        // A second call does nothing, because the start time is reset to zero below.
        if (botSearchStartedAtMs <= 0L) return
        // Example: a start of 1000000 ms and a call at 1012500 ms give 12 seconds after integer
        // division.
        val waitedSec = (System.currentTimeMillis() - botSearchStartedAtMs) / 1000L
        botSearchStartedAtMs = 0L
        try {
            BotMatchStore.saveLastWaitSeconds(ctx, waitedSec)
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
        }
    }

    /** The queue head for the current game variant, without consuming it. */
    private fun queueHead(ctx: Context): PlayerInfo? = try {
        // A read failure is logged and treated as an empty queue.
        BotMatchStore.queue(ctx, gameVariant).firstOrNull()
    } catch (e: Exception) {
        SDKLoggingHelper.logException("QuickMatchViewModel", e)
        null
    }

    /** Removes the queued bot with the given uid. */
    private fun consumeQueued(ctx: Context, botUid: String) {
        try {
            // Failures are logged, and the bot then stays in the queue.
            BotMatchStore.consume(ctx, gameVariant, botUid)
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
        }
    }

    /**
     * Requests a batch of [count] bots from the backend. [completion] is
     * called exactly once: with the reply, with an empty list on failure,
     * or with an empty list after a 10 s timeout.
     */
    private fun requestBotBatch(
        ctx: Context,
        requestInfo: PlayerInfo,
        count: Int,
        action: String,
        completion: (List<PlayerInfo>) -> Unit
    ) {
        // Ensures completion runs once across success, failure, a build exception and the 10 s
        // timeout.
        var settled = false
        // The segment is computed before the request, so every event for this batch shares it.
        val segment = segmentTag(ctx, requestInfo.score)

        fun settle(bots: List<PlayerInfo>) {
            if (settled) return
            settled = true
            // An empty result also sends a not_eligible event with the same label and segment.
            if (bots.isEmpty()) sendQuickMatchEvent("not_eligible", label = action, segment = segment)
            completion(bots)
        }

        // The call event is sent before the request is built.
        sendQuickMatchEvent("call", label = action, segment = segment)
        try {
            // Elo is sent only with Elo support. Recent bot uids, the last stored wait and the
            // last 10 online results are sent as well.
            val params = MatchmakingV2Protocol.matchParams(
                requestInfo,
                if (SelriVioSDK.getInstance().client.isEloSupported)
                    SelriVioSDK.getInstance().elo else null,
                BotMatchStore.recentBotUids(ctx),
                BotMatchStore.lastWaitSeconds(ctx),
                BotFallbackProtocol.last10String(PlayerDao.lastOnlineResults(10))
            ).toMutableMap()
            // The stored policy's version is added to the parameters when a policy exists.
            policyConfig(ctx)?.let {
                params["configVersion"] = it.version
            }
            val payload = BotFallbackProtocol.requestPayload(
                gameVariant,
                requestInfo,
                111,
                count,
                params
            )

            // Both the success listener and the failure listener end in settle.
            y82.a()
                .a(SDKRequest.BOT_MATCH.url)
                .m(payload)
                .addOnSuccessListener { result ->
                    // A served config is stored even if the batch turns out empty.
                    try {
                        BotFallbackProtocol.parseServedConfig(result.a)
                            ?.let { BotMatchStore.saveServerConfig(ctx, it) }
                    } catch (e: Exception) {
                        SDKLoggingHelper.logException("QuickMatchViewModel", e)
                    }
                    // The parsed batch decides both the late save below and the list that settle
                    // passes on.
                    val bots = BotFallbackProtocol.parseBatch(result.a)
                    // A reply arriving after the timeout still refills the queue.
                    if (settled && bots.isNotEmpty()) {
                        try {
                            BotMatchStore.saveQueue(ctx, gameVariant, bots)
                        } catch (e: Exception) {
                            SDKLoggingHelper.logException("QuickMatchViewModel", e)
                        }
                    }
                    // On a timely reply, settle hands the bots to completion, and ensureQueue
                    // saves them there.
                    settle(bots)
                }
                .addOnFailureListener { e ->
                    SDKLoggingHelper.logException("QuickMatchViewModel", e)
                    settle(emptyList())
                }
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
            // A synchronous failure settles at once and returns before the timeout coroutine
            // starts.
            settle(emptyList())
            return
        }
        viewModelScope.launch {
            // Tied to viewModelScope, so clearing the view model cancels this timeout.
            delay(10_000L)
            // Has no effect if a reply or failure already settled the request.
            settle(emptyList())
        }
    }

    /** Removes the first queued bot. */
    private fun consumeQueueHead(ctx: Context) {
        try {
            // Failures are logged, and the head then stays in the queue.
            BotMatchStore.consumeFirst(ctx, gameVariant)
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
        }
    }

    // One analytics event per match made (real or bot).
    private fun sendMatchMadeEvent(
        state: String,
        opponent: PlayerInfo,
        opponentEloUsed: Long?,
        myScore: Long,
        actionLabel: String
    ) {
        try {
            val myElo = SelriVioSDK.getInstance().elo
            // Falls back to the stored policy when none is active. With no policy, the similarity
            // is unknown and both bands are written as -1.
            val sim = activeBotConfig ?: appContext?.let { policyConfig(it) }
            val similar = sim?.isSimilarOpponent(opponent.score, myScore)
            val myBand = sim?.scoreBandFor(myScore)
            val oppBand = sim?.scoreBandFor(opponent.score)
            // The category compares the opponent elo used with the local player's elo.
            val category = BotFallbackProtocol.eloPairCategory(opponentEloUsed, myElo)
            // A null result gives unknown; otherwise the opponent is labeled similar or mismatch.
            val similarity = if (similar == null) "unknown"
                    else if (similar) "similar" else "mismatch"
            // oe=opponent elo, ee=elo used, me=my elo, os=opponent score,
            // sv=opponent sdk version, mb/ob=my/opponent score band.
            val extra = "oe=${opponent.elo};ee=${opponentEloUsed ?: 0L};me=${myElo};" +
                    "os=${opponent.score};sv=${opponent.sdkVersion};" +
                    "mb=${myBand ?: -1};ob=${oppBand ?: -1}"
            // target is sent only when both score bands are known.
            sendQuickMatchEvent(
                state = state,
                category = category,
                action = similarity,
                label = actionLabel,
                extra = extra,
                segment = appContext?.let { ctx -> segmentTag(ctx, myScore) },
                target = if (myBand != null && oppBand != null)
                    BotFallbackProtocol.bandDeltaTarget(myBand, oppBand) else null
            )
        } catch (e: Exception) {
            // Any failure while building the event is logged, and the event is not sent.
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
        }
    }

    /** "b<score band>_<preceding run tag>", or null without a bot policy. */
    private fun segmentTag(ctx: Context, myScore: Long): String? {
        // A policy is needed to compute the band, so with none the segment is omitted.
        val sim = activeBotConfig ?: policyConfig(ctx) ?: return null
        val run = try {
            // A failure while reading history falls back to the rb0 run tag.
            BotFallbackProtocol.precedingRunTag(PlayerDao.recentHistoryForStreak())
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
            "rb0"
        }
        // Example: band 2 with run tag rb0 gives b2_rb0.
        return "b${sim.scoreBandFor(myScore)}_$run"
    }

    private fun sendQuickMatchEvent(
        state: String,
        category: String? = null,
        action: String? = null,
        label: String? = null,
        extra: String? = null,
        segment: String? = null,
        target: String? = null
    ) {
        // State is always present; each other field is added only when non-null.
        val data = mutableMapOf("State" to state)
        category?.let { data["Category"] = it }
        action?.let { data["Action"] = it }
        label?.let { data["Label"] = it }
        extra?.let { data["extra_data"] = it }
        segment?.let { data["segment"] = it }
        target?.let { data["target"] = it }
        // Every quick-match event goes out under the QuickMatch event name.
        IAMGoogleAnalytics.sendAdEvent("QuickMatch", data)
    }

    // region Backend matchmaking

    private fun startBackendMatchmaking(ctx: Context, requestInfo: PlayerInfo) {
        // The early return keeps a single backend client per view model.
        if (v2Client != null) return
        val client = MatchmakingV2Client(ctx, gameVariant, requestInfo, object : MatchmakingV2Client.Callback {
            override fun onSearching() {
                updateOpponentStatus(OpponentLabel.AutoPick, OpponentStatus.Searching, null)
            }
            override fun onOpponentFound(opponent: PlayerInfo) {
                updateOpponentStatus(OpponentLabel.PlayerName(opponent.playerName), OpponentStatus.Connecting, opponent.imgUri)
            }
            override fun onBotMatchFound(customRoom: MatchRoom) {
                // The custom room's joiner is treated as the bot; an elo of zero or below is
                // reported as null.
                val bot = customRoom.joinerPlayerInfo
                if (bot != null) {
                    sendMatchMadeEvent("bot", bot,
                        if (bot.elo > 0L) bot.elo else null,
                        requestInfo.score, "v2")
                }
                onMatchFoundInternal(customRoom)
            }
            override fun onMatchFound(matchRoom: MatchRoom) { onMatchFoundInternal(matchRoom) }
            override fun onNoPlayers() {
                // Backend no-players and failure outcomes map to the same fail causes as the room
                // flow.
                _viewState.value = QuickMatchViewState.Failed(FailCause.NoPlayers)
            }
            override fun onFail() {
                _viewState.value = QuickMatchViewState.Failed(FailCause.JoinerError)
            }
        })
        // The client is started before it is stored, so v2Client is still null during any callback
        // that runs synchronously inside start.
        client.start()
        v2Client = client
    }

    // endregion

    private fun updateOpponentStatus(
        label: OpponentLabel,
        status: OpponentStatus,
        avatar: String?,
    ) {
        // Ignored unless the state is Connecting. A null avatar keeps the previous avatar instead
        // of clearing it.
        val currentState = _viewState.value as? QuickMatchViewState.Connecting ?: return
        _viewState.value = currentState.copy(
            opponentLabel = label,
            opponentStatus = status,
            matchedAvatarUrl = avatar ?: currentState.matchedAvatarUrl
        )
    }

    /** Stops the room-wait timer and leaves or cancels all matchmaking. */
    fun stopMatchmaking() {
        // Each leave or cancel has its own try, so one failure does not skip the rest. All three
        // references are cleared afterwards, so the start methods can run again.
        roomWaitJob?.cancel()
        roomWaitJob = null
        try {
            roomCreator?.leaveRoom()
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
        }
        try {
            matcher?.leaveRoom()
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
        }

        try {
            v2Client?.cancel()
        } catch (e: Exception) {
            SDKLoggingHelper.logException("QuickMatchViewModel", e)
        }

        roomCreator = null
        matcher = null
        v2Client = null
    }

    public override fun onCleared() {
        super.onCleared()
        // Leaves any room and cancels the timer and the backend client when the view model is
        // cleared.
        stopMatchmaking()
    }
}
