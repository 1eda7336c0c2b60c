/*
 * Runs one online tic-tac-toe match, against a remote player or a bot, on top of the SDK's
 * GamePlayManagerInterface and a GameController that owns the board. onCreate wires the views and
 * calls startOnlineGame, which waits until the board has a height, obtains the manager for the
 * intent's room id and fills the player header. Local moves pass through onLocalMoveMade, which
 * sends them, writes a PendingOnlineMatch marker and settles a finished game, while switchTurns
 * places the opponent's moves. beginOwnTurn and beginOpponentTurn swap highlights and timers, and
 * makeTimeoutMove and onFinalTimeout handle expired turns. settleGameResult,
 * submitLeaderboardScore and submitMatchResult each return early once isResultSubmitted is set,
 * the lifecycle methods mark, adjudicate and drop the match in PendingOnlineMatch, and
 * handleExitAction maps action codes to finishing, ads or rematch requests.
 */
package com.selrivio.tictactoe.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.selrivio.SelriVioSDK
import com.selrivio.sdk.client.LeaderboardClient
import com.selrivio.sdk.client.OnlineElo
import com.selrivio.sdk.client.RealTimeMultiplayerClient
import com.selrivio.sdk.client.multiplayer.MultiPlayerDataCache
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.BotFallbackProtocol
import com.selrivio.sdk.client.multiplayer.game.GamePlayManagerInterface
import com.selrivio.sdk.dao.PlayerDao
import com.selrivio.sdk.entity.EmojiChatDirection
import com.selrivio.sdk.entity.OnlineMatchResult
import com.selrivio.sdk.entity.PlayerProfile
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.entity.SDKGameResultMethod
import com.selrivio.sdk.utils.CustomThreadPoolExecutor
import com.selrivio.sdk.utils.GameToast
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.AlignType
import com.selrivio.tictactoe.model.BoardType
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.GameVariant
import com.selrivio.tictactoe.model.OnlineGameData
import com.selrivio.tictactoe.model.PendingOnlineMatch
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.databinding.TictactoeActivityOnlineGamePlayBinding
import com.selrivio.tictactoe.model.product.BoardTheme
import com.selrivio.tictactoe.utils.DotsProgressBar

import java.util.ArrayList
import java.util.Calendar

import unnamed.ActivityTask
import unnamed.AdInfoUtils
import unnamed.BindingUtils
import unnamed.ChatClosedCallback
import unnamed.ChatPanelAnimationListener
import unnamed.ChatPanelInsetsCallback
import unnamed.ChatSendCallback
import unnamed.ConsumingClickListener
import unnamed.CrashlyticsHolder
import unnamed.ErrorEvent
import unnamed.ErrorHandler
import unnamed.ErrorLogger
import unnamed.FirebaseLogger
import unnamed.GameController
import unnamed.GameAnalytics
import unnamed.GameUiUtils
import unnamed.InsetsListener
import unnamed.JsonConverter
import unnamed.ListFormatter
import unnamed.MatchCleanupTask
import unnamed.NumberClickListener
import unnamed.OnlineClickListener
import unnamed.OnlineGamePlayCallback
import unnamed.OpponentMoveTimer
import unnamed.PopupCallback
import unnamed.PopupHelper
import unnamed.PopupRevealTask
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unnamed.RemoteConfigDefaults
import unnamed.RemoteConfigHolder
import unnamed.ResultPopupBinding
import unnamed.RewardPreloadTrigger
import unnamed.StringFormatter
import unnamed.StringUtils
import unnamed.TicTacToeAgent
import unnamed.TimeOverClickListener
import unnamed.TimeoutMoveTask
import unnamed.ToastHelper
import unnamed.ViewTask
import unnamed.ViewUtils

class TicTacToeOnlineGamePlayActivity : TicTacToeBaseGamePlayActivity(), View.OnClickListener {

    /**
     * Null until startOnlineGame gets a manager from the SDK, and stays null if startGame returns
     * none; most calls therefore go through ?., while startOnlineGame and addChatMessage assert it
     * is set.
     */
    var gamePlayManager: GamePlayManagerInterface? = null
    /**
     * Filled from the manager in startOnlineGame; serves as both the maximum and the reset
     * progress of timerPlayerOne, truncated to Int.
     */
    var ownMoveWaitingTime: Long = 0
    /**
     * Maximum and reset progress of timerPlayerTwo, and the duration handed to each
     * OpponentMoveTimer built in beginOpponentTurn.
     */
    var opponentMoveWaitingTime: Long = 0

    // counts down the opponent's move time
    var turnTimer: OpponentMoveTimer? = null

    /**
     * Wall-clock milliseconds taken when the activity object is built; beginOwnTurn measures the
     * draw-button delay from it and the PendingOnlineMatch marker carries it.
     */
    val matchCreatedAt = Calendar.getInstance().timeInMillis
    /**
     * beginOwnTurn considers showing the draw button only while this is below 3.
     */
    var drawButtonShownCount = 0
    /**
     * Stays -1 until the first own turn; beginOwnTurn sets it to 30 on every own turn.
     */
    var turnSecondsLeft: Int = -1

    companion object {
        const val DEFAULT_STATE = 0

        /** The popup action of a lost connection (read by SwitchRunnable). */
        const val connectionLostAction = CONNECTION_LOST_ACTION

        /** This player's timer ring starts full again. */
        @JvmStatic
        fun resetTurnIndicators(activity: TicTacToeOnlineGamePlayActivity) {
            // Uses ownMoveWaitingTime, the same value startOnlineGame set as the ring's maximum,
            // so progress equals the maximum; beginOpponentTurn calls this first, so the ring is
            // already full when the next own turn shows it.
            activity.gameBinding().timerPlayerOne.setProgress(activity.ownMoveWaitingTime.toInt())
        }

        /**
         * Applies window insets to adjust the popup layout position when the keyboard (IME) is shown.
         */
        @JvmStatic
        fun applyImeInset(
            activity: TicTacToeOnlineGamePlayActivity,
            popup: ConstraintLayout,
            insets: WindowInsetsCompat
        ) {
            // Lifts the popup by the keyboard height minus the banner height and never pushes it
            // down: a 900 px keyboard and a 150 px banner give translationY -750, while with the
            // keyboard closed 0 - 150 is coerced to 0 and the popup returns to its place.
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bannerHeight = activity.gameBinding().flAdContainer.height
            popup.translationY = -(imeBottom - bannerHeight).coerceAtLeast(0).toFloat()
        }
    }

    /**
     * Set from writeAtThreshold's result in onLocalMoveMade; while true and the marker is not yet
     * processed, submitLeaderboardScore skips its own submission and only flags the result as
     * submitted.
     */
    var isMatchWritten = false

    var reserveMoveCount = 0

    /**
     * Pre-incremented for each sent move, so the first sent move is numbered 1 in the onMoveSend
     * analytics event.
     */
    var moveCounter = 0
    var pendingMatchId: String? = null
    /**
     * Set to true after every move sent in onLocalMoveMade.
     */
    var awaitingOpponentMove = true
    /**
     * Read only by showAutoMoveWarning for its first-timeout toast.
     */
    val autoMoveWarningLimit = 3
    var opponentTooltipShowCount = 0

    /**
     * Chooses DRAW_AGREE over NORMAL as the result method when settleGameResult handles a draw.
     */
    var isDrawOffered = false

    // Flag to track if result has been submitted
    var isResultSubmitted = false

    var matchLoopHelper: TicTacToeAgent? = null

    var isRematchPopupOpen = false
    /**
     * Pair of a sender number and the message text; a first value of 1 marks this player's own
     * message. showChatPanel replays only these two stored messages, the own one first.
     */
    var lastMyChatMessage: Pair<*, *>? = null
    var lastOpponentChatMessage: Pair<*, *>? = null
    var tooltipHandler: Handler? = null

    /**
     * The view returned by openChat while the emoji chat is open; most popup paths and backPressed
     * close it through closeChat and reset it to null first.
     */
    var activePopupView: View? = null
    /**
     * Toggled by tvBlockChatCTA, whose label and toast switch with it.
     */
    var isChatBlocked = false
    /**
     * Pending callbacks on this handler and on tooltipHandler are all removed by releaseResources.
     */
    var uiHandler: Handler? = null

    /**
     * Both turn methods reset it to false.
     */
    var isTurnActive = false
    var hasShownOpponentTooltip = false
    // own turns that timed out in this match
    var lastTimeoutSeconds = 0
    /**
     * dismissOpponentTooltip hides the tooltip and clears its pending runnable only while this is
     * true.
     */
    var isOpponentTooltipVisible = false
    var opponentTooltipRunnable: ActivityTask? = null
    /**
     * Boolean written to the "pref_table" preferences when the player taps the opponent's avatar.
     */
    val opponentTooltipTappedKey = "PREF_OPPONENT_PROFILE_TOOLTIP_TAPPED"
    val opponentTooltipShowCountKey = "PREF_OPPONENT_PROFILE_TOOLTIP_SHOW_COUNT"
    val maxOpponentTooltipShows = 3

    /**
     * Inflated on the first gameBinding() call, which onCreate makes inside setContentView; the
     * companion helpers reach the views through the same accessor.
     */
    private val onlineBinding by lazy { TictactoeActivityOnlineGamePlayBinding.inflate(layoutInflater) }

    fun gameBinding(): TictactoeActivityOnlineGamePlayBinding = onlineBinding

    override fun refreshUi() {

    }

    /**
     * Wires the header, chat and ad views, then starts the match; the saved bundle only restores
     * isActivityRestarted, which decides how startOnlineGame reacts when the SDK has no manager
     * for the room.
     */
    override fun onCreate(us: Bundle?) {
        super.onCreate(us)
        setContentView(gameBinding().root)
        playMode = 3
        gameBinding().viewTopAction.visibility = View.INVISIBLE

        gameBinding().btnOptions.setOnClickListener(OnlineClickListener(this, 8))
        gameBinding().btnHint.visibility = View.INVISIBLE
        gameBinding().tvPlayerOneScore.visibility = View.VISIBLE
        gameBinding().tvPlayerTwoScore.visibility = View.VISIBLE
        gameBinding().ivTextChatClose.setOnClickListener(this)
        gameBinding().tvBlockChatCTA.setOnClickListener(this)

        // Quick-chat emoji picker
        gameBinding().ivChatSendCTA.setOnClickListener(this)
        gameBinding().ivEmojiChat.visibility = View.VISIBLE
        gameBinding().ivEmojiChat.setOnClickListener(this)

        // With the decor no longer fitting system windows, the chat panel's own insets listener
        // and animation callback receive the keyboard and bar insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val chatPanel = gameBinding().clTextChat
        ViewCompat.setOnApplyWindowInsetsListener(chatPanel, InsetsListener(5, this, chatPanel))
        ViewCompat.setWindowInsetsAnimationCallback(chatPanel, ChatPanelInsetsCallback(this, chatPanel))

        gameBinding().ivPlayerTwo.setOnClickListener(this)
        gameBinding().ivTextChat.visibility = View.VISIBLE
        gameBinding().ivTextChat.setOnClickListener(this)
        gameBinding().clTextChat.setOnClickListener(this)
        // The banner goes into flAdContainer, and a rewarded ad is requested at screen start with
        // the GAME_PLAY trigger.
        loadAds(gameBinding().flAdContainer)
        adManager.activity = this
        adManager.loadRewardedAd(this, RewardPreloadTrigger.GAME_PLAY)
        GameAnalytics.instance.logScreen("OnlineGamePlayActivity_TicTacToe")
        if (us != null) {
            // Written by onSaveInstanceState, so the key is present only when the activity is
            // being recreated.
            if (us.containsKey("extra_activity_restart") && us.getBoolean("extra_activity_restart")) {
                isActivityRestarted = us.getBoolean("extra_activity_restart")
            }
        }
        // The game starts once the board has been laid out (startOnlineGame retries until then).
        startOnlineGame()


    }




    var startTimeMillis: Long = 0

    var isAgainstBot = false

    var isPlayPaused = false

    /**
     * Ends an unfinished game as PLAYER_ONE_LEFT and records a loss with 0 points, as
     * LOST_AGAINST_BOT against a bot and PLAYER_LEFT otherwise; the manager then leaves the game
     * and the time-over popup shows. A finished game is left untouched, and a thrown exception is
     * logged and still ends on the popup.
     */
    fun onFinalTimeout() {
        try {
            val u = gameController
            if (u != null && u.gameResult == GameResult.IN_PROCESS) {
                val result = GameResult.PLAYER_ONE_LEFT
                u.setGameResult(result)
                val method = if (isAgainstBot) SDKGameResultMethod.LOST_AGAINST_BOT else SDKGameResultMethod.PLAYER_LEFT
                // Order matters: if a written marker is still pending, submitLeaderboardScore sets
                // isResultSubmitted, and submitMatchResult then returns without storing a match
                // row.
                submitLeaderboardScore(result, 0, method)
                submitMatchResult(SDKGameResult.LOSE, 0, method)
                GameAnalytics.instance.logCategoryEvent("TicTacToeTimeoutFinal", "TicTacToeTimeoutFinal",
                    "TicTacToeTimeoutFinal", "TicTacToeTimeoutFinal")
                gamePlayManager?.leaveGame()

                showTimeOverPopup()
            }
        } catch (e: Exception) {
            val core = CrashlyticsHolder.getInstance().core
            ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
            Log.e("TicTacToeOnlineGamePlayActivity_onFinalTimeout", "", e)
            showTimeOverPopup()
        }
    }

    override fun adLoaderView(): ViewGroup = gameBinding().flAdLoader

    /**
     * While the board has no height yet, this only posts a task on flBoard 50 ms later, so the
     * GameController is built only on a measured board.
     */
    override fun startOnlineGame() {
        if (gameBinding().flBoard.height > 0) {
            val boardType = BoardType.selectedBoardType()
            val alignType = AlignType.selectedAlignType()
            val player = Player.PLAYER_ONE
            // This device plays PLAYER_ONE; the controller is created before the manager is
            // requested, so it exists even when startGame fails.
            gameController = GameController(this, boardType, alignType, player, gameBinding().flBoard)
            try {
                // Joins the room named by the intent's match_room_id, handing the SDK an
                // OnlineGamePlayCallback that holds this activity.
                gamePlayManager = SelriVioSDK.getInstance().multiplayerClient(this)
                    .startGame(intent.getStringExtra("match_room_id"), OnlineGamePlayCallback(this@TicTacToeOnlineGamePlayActivity))
                if (gamePlayManager == null) {
                    // A recreated activity that gets no manager reports the room id to the crash
                    // log and shows the connection-lost popup; a fresh start instead toasts that
                    // the opponent left and finishes.
                    if (isActivityRestarted) {
                        val e = Exception("gamePlayManager is NULL ROOM ID:${intent.getStringExtra("match_room_id")} activityRestarted:${isActivityRestarted}")
                        val core = CrashlyticsHolder.getInstance().core
                        (core.workers.common as ErrorHandler).submit(ErrorEvent(core, e))
                        Log.e("TicTacToeOnlineGamePlayActivity", "", e)
                        showConnectionLostPopup()
                        return
                    }
                    Toast.makeText(this@TicTacToeOnlineGamePlayActivity, resources.getString(R.string.opponent_left_result), Toast.LENGTH_LONG).show()
                    finish()
                    return
                }
                // Shown before the rest of the setup; backPressed treats a single flPopup child
                // tagged with loadingStateTag as leaving during this wait.
                showOpponentLoaderPopup()
                // The controller skips its duplicate-move check unless the manager requires one.
                gameController!!.skipDuplicateMoveCheck = !gamePlayManager!!.duplicateMoveCheckRequired()
                ownMoveWaitingTime = gamePlayManager!!.ownMoveWaitingTime()
                opponentMoveWaitingTime = gamePlayManager!!.opponentMoveWaitingTime()
                gameBinding().timerPlayerOne.setMaxProgress(ownMoveWaitingTime.toInt())
                gameBinding().timerPlayerTwo.setMaxProgress(opponentMoveWaitingTime.toInt())
                // Losing the toss hands the first move to PLAYER_TWO.
                val currentPlayer = if (gamePlayManager!!.isTossWon().not()) Player.PLAYER_TWO else player
                gameController!!.startingPlayer = currentPlayer

                // The opponent profile is read twice; the second read feeds the name, the avatar
                // and the score label.
                gameController!!.playerProfile = gamePlayManager!!.opponentInfo()
                val profile = gamePlayManager!!.opponentInfo()
                gameController!!.playerTwoName = resolveOpponentName(profile)
                // Names over 10 characters are cut to their first 9: "Alexandrina" (11) becomes
                // "Alexandri", while a 10-character name stays whole.
                if (gameController!!.playerTwoName.length > 10) {
                    gameController!!.playerTwoName = gameController!!.playerTwoName.substring(0, 9)
                }
                gameController!!.playerOneName = resources.getString(R.string.player_you)
                val playerImgPadding = resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.padding_3)
                gameBinding().ivPlayerOne.setPadding(playerImgPadding, playerImgPadding, playerImgPadding, playerImgPadding)
                gameBinding().ivPlayerTwo.setPadding(playerImgPadding, playerImgPadding, playerImgPadding, playerImgPadding)


                SelriVioSDK.getInstance().setPlayerImage(this@TicTacToeOnlineGamePlayActivity, profile, gameBinding().ivPlayerTwo, true)

                val sdk: SelriVioSDK = SelriVioSDK.getInstance()
                sdk.setPlayerImage(this@TicTacToeOnlineGamePlayActivity, gamePlayManager!!.myInfo(), gameBinding().ivPlayerOne, true)

                // Each score label shows the user_score text and the profile's sc value only when
                // sc is above 0; otherwise the label is made invisible and keeps its space.
                if (gamePlayManager!!.myInfo().sc > 0) {
                    gameBinding().tvPlayerOneScore.setText(resources.getString(R.string.user_score) + " " + gamePlayManager!!.myInfo().sc)
                } else {
                    gameBinding().tvPlayerOneScore.visibility = View.INVISIBLE
                }
                if (profile.sc > 0) {
                    gameBinding().tvPlayerTwoScore.setText(resources.getString(R.string.user_score) + " " + profile.sc)

                } else {
                    gameBinding().tvPlayerTwoScore.visibility = View.INVISIBLE
                }
                gameBinding().ivAlignName.setImageDrawable(resources.getDrawable(alignType().alignName()))


                // Text colours and avatar foregrounds follow the current render style for each
                // player.
                gameBinding().tvPlayerOneName.setTextColor(resources.getColor(renderStyle().playerColor(Player.PLAYER_ONE)))
                gameBinding().tvPlayerOneScore.setTextColor(resources.getColor(renderStyle().playerColor(Player.PLAYER_ONE)))
                gameBinding().tvPlayerTwoName.setTextColor(resources.getColor(renderStyle().playerColor(Player.PLAYER_TWO)))
                gameBinding().tvPlayerTwoScore.setTextColor(resources.getColor(renderStyle().playerColor(Player.PLAYER_TWO)))
                gameBinding().viewPlayerOneFg.background = resources.getDrawable(renderStyle().playerFG(Player.PLAYER_ONE))
                gameBinding().viewPlayerTwoFg.background = resources.getDrawable(renderStyle().playerFG(Player.PLAYER_TWO))

                gameBinding().tvPlayerOneName.text = gameController!!.playerOneName

                gameBinding().tvPlayerTwoName.text = gameController!!.playerTwoName
            } catch (e: Exception) {
                // Any failure during setup is logged and the header stays as far as it got; the
                // draw button's listener is still set below.
                val core = CrashlyticsHolder.getInstance().core
                ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
                Log.e("TicTacToeOnlineGamePlayActivity", "", e)
            }
            // Set after the try, so it is wired whether or not the setup threw.
            gameBinding().tvDrawCTA.setOnClickListener(OnlineClickListener(this, 2))
        } else {
            gameBinding().flBoard.postDelayed(ActivityTask(this, 1), 50)
        }
    }

    /**
     * Click handler for the chat controls and the opponent avatar; any other id falls into the
     * empty branch.
     */
    override fun onClick(view: View) {

        val a = GameAnalytics.instance

        when (view.id) {
            R.id.ivTextChatClose -> {
                hideChatPanelInternal()
            }
            R.id.ivTextChat -> {
                // Opening the text chat first closes an open emoji chat, so the two are not shown
                // together.
                if (activePopupView != null) {
                    gamePlayManager?.closeChat(gameBinding().flPopup, false, ChatClosedCallback(0))
                    activePopupView = null
                }
                showChatPanel()
            }
            R.id.ivChatSendCTA -> {
                ViewUtils.handleSendClick(gameBinding().ivChatSendCTA, this, ChatSendCallback(this))
            }
            R.id.ivPlayerTwo -> {
                val u = gameController
                // The opponent profile popup opens only during a live game against a person; with
                // no controller, a finished game or a bot the tap does nothing.
                if (u == null || u.gameResult.isGameFinished() || isAgainstBot) return
                // Counts as a tap, so the tooltip-tapped preference is stored even when the
                // tooltip was not showing.
                dismissOpponentTooltip(tapped = true, timedOut = false)

                hideChatPanelInternal()

                // flPopup is emptied, given a consuming click listener and a dark background
                // before the SDK draws the opponent info into it.
                gameBinding().flPopup.removeAllViews()
                activePopupView = null
                gameBinding().flPopup.setOnClickListener(ConsumingClickListener(24))
                gameBinding().flPopup.setBackgroundColor(resources.getColor(R.color.bg_dark))
                gameBinding().flPopup.visibility = View.VISIBLE
                gamePlayManager?.openOpponentInfoPopup(gameBinding().flPopup)

            }
            R.id.ivEmojiChat -> {
                // The text chat slides away first; the view openChat returns marks the emoji chat
                // as open for backPressed and later popups.
                hideChatPanelInternal()

                val color = resources.getColor(R.color.white)
                activePopupView = gamePlayManager?.openChat(
                    gameBinding().flPopup,
                    color,
                    resources.getColor(BoardTheme.selectedBoard().boardPrimaryColor()),
                    color,
                    gameBinding().ivEmojiChat,
                    EmojiChatDirection.ABOVE,
                    R.drawable.ic_close_btn
                )
            }
            R.id.tvBlockChatCTA -> {
                // unblock
                if (isChatBlocked) {
                    ToastHelper.show(this, GameToast.Type.SUCCESS, getString(R.string.unblock_chat_desc))
                    gameBinding().tvBlockChatCTA.text = getString(R.string.block_chat)
                    isChatBlocked = false
                    a.logCategoryEvent("ChatUnBlocked", "ChatUnBlocked", "ChatUnBlocked", "ChatUnBlocked")
                } else {
                    // block
                    ToastHelper.show(this, GameToast.Type.WARNING, getString(R.string.block_chat_desc))
                    gameBinding().tvBlockChatCTA.text = getString(R.string.unblock_chat)
                    isChatBlocked = true
                    a.logCategoryEvent("ChatBlocked", "ChatBlocked", "ChatBlocked", "ChatBlocked")
                }

            }
            else -> {}
        }
    }


    /**
     * Rebuilds the message list from the last own and last opponent message, then, when the panel
     * is not already visible, slides it up from one panel height below over 500 ms, with fillAfter
     * keeping it at the end position. A visible panel only gets its list refreshed.
     */
    fun showChatPanel() {
        // Show text chat panel

        gameBinding().llChatMessages.removeAllViews()
        lastMyChatMessage?.let { addChatMessage(it) }
        lastOpponentChatMessage?.let { addChatMessage(it) }
        if (gameBinding().clTextChat.visibility != View.VISIBLE) {
            // The input box is emptied only when the panel is opening, so a draft survives a
            // refresh of an open panel.
            gameBinding().etChatMessage.setText("")
            val animate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
            )
            animate.duration = 500
            animate.fillAfter = true
            animate.isFillEnabled = true
            gameBinding().clTextChat.startAnimation(animate)
            gameBinding().clTextChat.visibility = View.VISIBLE
            animate.setAnimationListener(ChatPanelAnimationListener(this, 1))
        }
    }


    /**
     * Slides the panel down by its own height over 500 ms and skips a panel that is already GONE;
     * the method itself does not change the panel's visibility.
     */
    fun hideChatPanelInternal() {
        if (gameBinding().clTextChat.visibility == View.GONE) return
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
        animate.duration = 500
        animate.fillAfter = true
        animate.isFillEnabled = true
        gameBinding().clTextChat.startAnimation(animate)
        animate.setAnimationListener(ChatPanelAnimationListener(this, 0))
    }

    /**
     * The first value must be a Number and the second a CharSequence, or the casts throw; a sender
     * of 1 uses my_chat and this player's avatar, any other sender opponent_chat and the
     * opponent's avatar. gamePlayManager must be set.
     */
    fun addChatMessage(chatMessage: Pair<*, *>) {
        val sender = chatMessage.first as Number
        val chatView = if (sender.toInt() == 1) {
            layoutInflater.inflate(R.layout.my_chat, gameBinding().llChatMessages, false)
        } else {
            layoutInflater.inflate(R.layout.opponent_chat, gameBinding().llChatMessages, false)
        }
        val textChatMsg = chatView.findViewById<TextView>(R.id.tvTextChatMsg)

        textChatMsg.text = chatMessage.second as CharSequence
        val playerInfo = if (sender.toInt() == 1) gamePlayManager!!.myInfo() else gamePlayManager!!.opponentInfo()
        SelriVioSDK.getInstance().setPlayerImage(this, playerInfo, chatView.findViewById<View>(R.id.ivTextChat) as ImageView, true)
        gameBinding().llChatMessages.addView(chatView)
    }

    /**
     * Accepts a tap only on this player's turn, on an active board and on an empty cell.
     * gameActive is cleared before placeMove, so a second tap cannot place another mark until a
     * turn method sets it true again.
     */
    override fun onBoardTapped(row: Int, col: Int) {
        if (gameController!!.turnPlayer == Player.PLAYER_ONE) {
            if (gameController!!.gameActive) {

                if (gameController!!.isCellEmpty(row, col)) {
                    gameController!!.gameActive = false
                    gameController!!.placeMove(row, col)
                }
            }
        }

    }

    override fun canShowOnlineInvitation(): Boolean = false

    override fun isAppOpenAdAllowed(): Boolean {
        return false
    }

    override fun popupView(): ViewGroup {
        return gameBinding().flPopup
    }

    override fun rewardAdStateChanged(show: Boolean) {
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Marks every saved state, so the recreated activity's onCreate sets isActivityRestarted.
        outState.putBoolean("extra_activity_restart", true)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The match is not cleaned up on a configuration change. A cleanup task is queued only
        // when there is a match id, no result was submitted and the game is unfinished.
        // releaseResources and gamePlayManager.onDestroy run in every case.
        if (!isChangingConfigurations) {
            val matchId = gamePlayManager?.gameUid().orEmpty()
            // Runs even when the match id is empty because no manager exists.
            PendingOnlineMatch.dropAway(matchId)
            if (!StringUtils.isBlank(matchId) && !isResultSubmitted) {
                if (gameController?.gameResult?.isGameFinished() != true) {
                    // The cleanup task gets the match id and code 2 and runs on the shared thread
                    // pool, off the main thread.
                    CustomThreadPoolExecutor.threadPoolExecutor.execute(MatchCleanupTask(matchId, 2))
                }
            }
        }
        releaseResources()
        gamePlayManager?.onDestroy()
    }
    override fun onStart() {
        super.onStart()
        gamePlayManager?.onStart()
    }
    /**
     * Handles back in priority order: an ad loader or the loader overlay swallows it, then an open
     * result popup closes, then the text chat, then the emoji chat; only after that does the game
     * state decide between leaving, hiding a popup or asking for confirmation.
     */
    override fun backPressed() {
        // Check if Ad is showing
        if (isShowingAdLoaderView()) return
        // Check if popup with loader is open then don't allow to go back
        if (gameBinding().flLoaderOverlay.visibility == View.VISIBLE) return


        val finishedGame = gameController
        // Only the result popup stored in resultPopupBinding is closed here; the time-over popups
        // keep their binding local and fall through to the later checks.
        if (finishedGame != null && finishedGame.gameResult.isGameFinished() && isResultShown) {
            val w = resultPopupBinding
            if (w != null) {
                closeResultPopup(w)
                return
            }
        }
        val finishedGameAgain = gameController
        if (finishedGameAgain != null && finishedGameAgain.gameResult.isGameFinished() && isResultShown) {
            val w = resultPopupBinding
            if (w != null) {
                closeResultPopup(w)
                return
            }
        }
        if (gameBinding().clTextChat.visibility == View.VISIBLE) {
            hideChatPanelInternal()
            return
        }

        if (activePopupView != null) {
            gamePlayManager?.closeChat(gameBinding().flPopup, true, ChatClosedCallback(0))
            activePopupView = null
            return
        }

        val u = gameController
        if (u != null) {
            when (u.gameResult) {
                GameResult.IN_PROCESS -> {
                    if (gameBinding().flPopup.visibility == View.VISIBLE) {
                        // While the game runs and a popup is up, a single child tagged
                        // loadingStateTag means the player is still waiting for opponent info, so
                        // backing out counts as leaving, with PLAYER_ONE_LEFT, leaveGame and exit
                        // action 1; any other popup is only hidden.
                        try {

                            if (gameBinding().flPopup.childCount == 1 && gameBinding().flPopup.getChildAt(0).tag is String) {
                                val tag = gameBinding().flPopup.getChildAt(0).tag
                                if ((tag as String) == loadingStateTag) {
                                    u.setGameResult(GameResult.PLAYER_ONE_LEFT)
                                    gamePlayManager?.leaveGame()
                                    handleExitAction(1)
                                    return
                                }
                            }
                            hidePopup()
                        } catch (e: Exception) {
                            val core = CrashlyticsHolder.getInstance().core
                            ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
                            Log.e("TicTacToeOnlineGamePlayActivity", "", e)
                        }
                    } else {
                        // With no popup during a live game, actionBackPress leads to the exit
                        // confirmation.
                        handleExitAction(actionBackPress)
                    }
                }
                else -> {
                    // A finished game exits with code 2 when a popup is still showing and with
                    // code 1 otherwise.
                    if (gameBinding().flPopup.visibility == View.VISIBLE) {
                        handleExitAction(2)
                    } else {
                        handleExitAction(1)
                    }
                }
            }
        }

    }

    override fun onDataRefreshed() {
    }

    /**
     * When the screen goes to the background without finishing and the game is unfinished or not
     * yet built, the match id is marked away with the elapsed-realtime clock, which keeps counting
     * through deep sleep.
     */
    override fun onStop() {
        super.onStop()
        gamePlayManager?.onStop()
        // record when the live match went to the background
        if (!isFinishing) {
            val result = gameController?.gameResult
            if (result == null || !result.isGameFinished()) {
                PendingOnlineMatch.markAway(
                    gamePlayManager?.gameUid().orEmpty(),
                    SystemClock.elapsedRealtime()
                )

            }
        }

    }

    override fun onResume() {
        super.onResume()
        val currentGameUid = gamePlayManager?.gameUid().orEmpty()
        // On return, PendingOnlineMatch gets the elapsed-realtime time and whatever it returns is
        // adjudicated; takeLeft then reports whether the current match must be treated as left. An
        // empty id is passed when no manager exists.
        PendingOnlineMatch.onAppForeground(SystemClock.elapsedRealtime())?.let { PendingOnlineMatch.adjudicate(it) }
        val shouldExitMatch = PendingOnlineMatch.takeLeft(currentGameUid)

        if (shouldExitMatch && !isFinishing) {
            // Treat "already finished" safely.
            val currentResult = gameController?.gameResult
            if (currentResult != null && currentResult.isGameFinished()) return
            // Flagged as submitted before the result changes, so no later settlement path submits
            // a score or match row for this match; the dashboard is started with CLEAR_TOP, and
            // exit action 1 then releases resources and finishes.
            isResultSubmitted = true
            gameController?.setGameResult(GameResult.PLAYER_ONE_LEFT)
            gamePlayManager?.leaveGame()
            startActivity(
                Intent(this, TicTacToeDashboardActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            handleExitAction(1)
        }


    }

    fun hideKeyboard() {
        // Hides the soft keyboard attached to the chat input's window.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(gameBinding().etChatMessage.windowToken, 0)
    }

    /**
     * Puts a connection-lost result popup over the game: the emoji chat is closed, the text chat
     * hidden, and the popup built into resultPopupBinding so backPressed can close it, then added
     * to flPopup with its container invisible and a task posted on its root 200 ms later.
     */
    fun showConnectionLostPopup() {
        if (activePopupView != null) {
            gamePlayManager?.closeChat(gameBinding().flPopup, false, ChatClosedCallback(0))
            activePopupView = null
        }

        hideChatPanelInternal()

        resultPopupBinding = ResultPopupBinding.inflate(layoutInflater, gameBinding().flPopup)
        val w = resultPopupBinding!!

        w.titleText.setTextColor(resources.getColor(R.color.white))
        w.subtitleText.setTextColor(resources.getColor(R.color.white))
        w.messageText.setTextColor(resources.getColor(R.color.white))
        w.playAgainButton.setTextColor(resources.getColor(R.color.primary_dark))
        w.playAgainButton.background = resources.getDrawable(R.drawable.primary_button_bg)

        w.continueButton.setTextColor(resources.getColor(R.color.primary_dark))
        w.continueButton.background = resources.getDrawable(R.drawable.primary_button_bg)
        // The board theme is applied after the primary button colours are set and before the
        // secondary button and the texts.
        applyResultPopupTheme(w)
        w.secondaryButton.setTextColor(resources.getColor(R.color.white))
        w.secondaryButton.background = resources.getDrawable(R.drawable.btn_secondary_bg)
        w.closeButton.setImageDrawable(resources.getDrawable(R.drawable.ic_close_btn))
        w.titleText.setText(resources.getString(R.string.connection_lost))

        ViewUtils.setStyledText(w.subtitleText, getString(R.string.game_over))
        w.playAgainButton.text = resources.getString(R.string.try_again)
        (w.resultIcon as android.widget.ImageView).setImageDrawable(resources.getDrawable(R.drawable.broken_heart))

        w.playAgainButton.setOnClickListener(OnlineClickListener(this, 0))
        w.closeButton.setOnClickListener(OnlineClickListener(this, 1))
        loadResultAd(w.adContainer)
        gameBinding().flPopup.addView(w.root)
        gameBinding().flPopup.visibility = View.VISIBLE
        w.popupContainer.visibility = View.INVISIBLE
        w.root.postDelayed(ActivityTask(this, 0), 200)
    }


    /**
     * Inflates the waiting-for-opponent loader and checks its views in layout order, each found
     * view moving missingId on to the next id. When all six are found the popup takes the board
     * theme and the white message and is added to flPopup; otherwise nothing is added and the
     * resource name of the first missing id is reported, e.g. clLoaderPopup when only bgLoaderView
     * was found.
     */
    fun showOpponentLoaderPopup() {
        // ── Inflate Root View ──
        val resDropPart = layoutInflater.inflate(
            R.layout.tictactoe_popup_with_loader,
            gameBinding().flPopup,
            false
        )

        // ── Find the required views; the id of the first missing one is reported ──
        var missingId = R.id.bgLoaderView
        val viewPageLoaderId = BindingUtils.findView<View>(R.id.bgLoaderView, resDropPart)
        if (viewPageLoaderId != null) {
            missingId = R.id.clLoaderPopup
            val popupConstraintLayout = BindingUtils.findView<ConstraintLayout>(R.id.clLoaderPopup, resDropPart)
            if (popupConstraintLayout != null) {
                missingId = R.id.dot_progress
                if (BindingUtils.findView<DotsProgressBar>(R.id.dot_progress, resDropPart) != null) {
                    missingId = R.id.leftSpace
                    if (BindingUtils.findView<View>(R.id.leftSpace, resDropPart) != null) {
                        missingId = R.id.rightSpace
                        if (BindingUtils.findView<View>(R.id.rightSpace, resDropPart) != null) {
                            missingId = R.id.tvLoaderMsg
                            val loaderMsgTxtView = BindingUtils.findView<TextView>(R.id.tvLoaderMsg, resDropPart)
                            if (loaderMsgTxtView != null) {
                                // The inflated root must itself be a ConstraintLayout or this cast
                                // throws.
                                val popupRoot = resDropPart as ConstraintLayout

                                // ── Apply backgrounds based on board theme ──
                                val boardTheme = BoardTheme.selectedBoard()

                                popupConstraintLayout.background = resources.getDrawable(
                                    boardTheme.popupBG()
                                )

                                viewPageLoaderId.background = resources.getDrawable(
                                    boardTheme.popupFG()
                                )

                                GameUiUtils.applyTextColor(playerIconProvider, resources, R.color.white, loaderMsgTxtView)
                                loaderMsgTxtView.text = getString(R.string.getting_opponent_info)

                                // ── Finalize View Injection ──
                                gameBinding().flPopup.addView(popupRoot)
                                gameBinding().flPopup.visibility = View.VISIBLE
                                return
                            }
                        }
                    }
                }
            }
        }
        FirebaseLogger.reportError(
            "Missing required view with ID: " + resDropPart.resources.getResourceName(missingId)
        )
    }

    /**
     * Compared by backPressed with the tag of flPopup's only child, to tell the opponent-info wait
     * apart from other popups.
     */
    val loadingStateTag = "GETTING_INFO"

    /**
     * Called after a local mark is placed: hides the draw button, sends the move to the opponent,
     * writes the pending-match marker once two moves exist and settles the game if it ended, then
     * posts a task on the board 200 ms later.
     */
    override fun onLocalMoveMade(row: Int, col: Int) {

        gameBinding().tvDrawCTA.visibility = View.INVISIBLE
        // mirror the square before sending it to the opponent
        val currentMove = if (gameController!!.turnPlayer == Player.PLAYER_TWO && !isAgainstBot) {
            val board = gameController!!.boardType
            val square = board.square(row, col)
            val mirrored = board.squares() - 1 - square
            Pair(board.row(mirrored), board.col(mirrored))
        } else null

        if (currentMove != null) {
            val moveNumber = ++moveCounter
            awaitingOpponentMove = true
            GameAnalytics.instance.logCategoryEvent("onMoveSend", "onMoveSend", "onMoveSend",
                StringFormatter.withPrefix(moveNumber, "onMoveSend_num_"))
            // The payload is an OnlineGameData of the mirrored row, the mirrored column and false,
            // serialised to JSON.
            gamePlayManager?.sendMove(JsonConverter().toJson(
                OnlineGameData(
                    (currentMove.first as Number).toInt(),
                    (currentMove.second as Number).toInt(),
                    false
                )
            ))
        }

        // record the match once at least two moves are on the board
        if (!isMatchWritten
            && !gameController!!.gameResult.isGameFinished()
            && gameController!!.moves.size >= 2
        ) {
            // The marker needs a non-blank opponent uid; the name falls back to playerTwoName and
            // a missing game uid is replaced by an empty string. Because isMatchWritten takes
            // writeAtThreshold's result, a false return lets the next move try again.
            val manager = gamePlayManager
            val opponent = manager?.opponentInfo()
            val opponentUid = opponent?.uid?.takeIf { !StringUtils.isBlank(it) }
            if (manager != null && opponent != null && opponentUid != null) {
                val opponentName = opponent.pn ?: gameController!!.playerTwoName
                val markerWritten = PendingOnlineMatch.writeAtThreshold(PendingOnlineMatch.Marker(
                        opponentUid,
                        opponentName,
                        opponent.pi,
                        opponent.ai,
                        opponent.sc,
                        opponent.pt,
                        manager.gameUid() ?: "",
                        gameController!!.currentVariant().id(),
                        matchCreatedAt,
                        isAgainstBot
                    ))
                isMatchWritten = markerWritten
            }
        }


        // Settled right here, so the leaderboard score and match row are written with the final
        // move, before the delayed board task runs.
        if (gameController!!.gameResult.isGameFinished()) {
            gamePlayManager?.setGameFinished(true)
            settleGameResult()
        }
        gameBinding().flBoard.postDelayed(ActivityTask(this, 2), 200)

    }


    /**
     * Builds a time-over result popup in flPopup: the emoji chat is closed, the text chat hidden,
     * the buttons styled, try-again and close wired to TimeOverClickListener codes 1 and 2, and a
     * PopupRevealTask posted 200 ms later. The binding stays local, so resultPopupBinding and
     * backPressed's result-popup branch do not see it.
     */
    fun showTimeOverPopup() {
        if (activePopupView != null) {
            gamePlayManager?.closeChat(gameBinding().flPopup, false, ChatClosedCallback(0))
            activePopupView = null
        }

        hideChatPanelInternal()
        val binding = ResultPopupBinding.inflate(layoutInflater, gameBinding().flPopup)
        val popupView = binding.root
        val ResultPopupImg = binding.closeButton
        val TvResultCenterLeaveBtnTxt = binding.secondaryButton
        val resultPopupType = binding.continueButton
        val resultPopupTitle = binding.titleText
        val resultPopupSubDec = binding.subtitleText
        val TvResultCenterRightBtnTxt = binding.playAgainButton
        val resultPopupDec = binding.messageText
        resultPopupTitle.setTextColor(resources.getColor(R.color.white))
        resultPopupSubDec.setTextColor(resources.getColor(R.color.white))
        resultPopupDec.setTextColor(resources.getColor(R.color.white))
        TvResultCenterRightBtnTxt.setTextColor(resources.getColor(R.color.primary_dark))
        TvResultCenterRightBtnTxt.background = resources.getDrawable(R.drawable.primary_button_bg)
        resultPopupType.setTextColor(resources.getColor(R.color.primary_dark))
        resultPopupType.background = resources.getDrawable(R.drawable.primary_button_bg)
        applyResultPopupTheme(binding)
        TvResultCenterLeaveBtnTxt.setTextColor(resources.getColor(R.color.white))
        TvResultCenterLeaveBtnTxt.background =
            resources.getDrawable(R.drawable.btn_secondary_bg)
        ResultPopupImg.setImageDrawable(resources.getDrawable(R.drawable.ic_close_btn))
        resultPopupTitle.text = getString(R.string.time_over)
        ViewUtils.setStyledText(resultPopupSubDec, getString(R.string.game_over))
        TvResultCenterRightBtnTxt.text = getString(R.string.try_again)
        (binding.resultIcon as android.widget.ImageView).setImageDrawable(resources.getDrawable(R.drawable.broken_heart))


        TvResultCenterRightBtnTxt.setOnClickListener(TimeOverClickListener(binding, this, 1))
        ResultPopupImg.setOnClickListener(TimeOverClickListener(binding, this, 2))
        loadResultAd(binding.adContainer)
        gameBinding().flPopup.addView(popupView)
        gameBinding().flPopup.visibility = View.VISIBLE
        binding.popupContainer.visibility = View.INVISIBLE
        popupView.postDelayed(PopupRevealTask(binding, 1), 200)
    }


    /**
     * The same popup as showTimeOverPopup, reached through actionTimeOver in handleExitAction; it
     * differs only in the listener codes, 0 and 3, and the reveal code 2.
     */
    fun showTimeOverDialog() {
        if (activePopupView != null) {
            gamePlayManager?.closeChat(gameBinding().flPopup, false, ChatClosedCallback(0))
            activePopupView = null
        }

        hideChatPanelInternal()

        val binding = ResultPopupBinding.inflate(layoutInflater, gameBinding().flPopup)
        val popupView = binding.root
        val ResultPopupImg = binding.closeButton
        val TvResultCenterLeaveBtnTxt = binding.secondaryButton
        val resultPopupType = binding.continueButton
        val resultPopupTitle = binding.titleText
        val resultPopupSubDec = binding.subtitleText
        val TvResultCenterRightBtnTxt = binding.playAgainButton
        val resultPopupDec = binding.messageText
        resultPopupTitle.setTextColor(resources.getColor(R.color.white))
        resultPopupSubDec.setTextColor(resources.getColor(R.color.white))
        resultPopupDec.setTextColor(resources.getColor(R.color.white))
        TvResultCenterRightBtnTxt.setTextColor(resources.getColor(R.color.primary_dark))
        TvResultCenterRightBtnTxt.background = resources.getDrawable(R.drawable.primary_button_bg)
        resultPopupType.setTextColor(resources.getColor(R.color.primary_dark))
        resultPopupType.background = resources.getDrawable(R.drawable.primary_button_bg)
        applyResultPopupTheme(binding)
        TvResultCenterLeaveBtnTxt.setTextColor(resources.getColor(R.color.white))
        TvResultCenterLeaveBtnTxt.background =
            resources.getDrawable(R.drawable.btn_secondary_bg)
        ResultPopupImg.setImageDrawable(resources.getDrawable(R.drawable.ic_close_btn))
        resultPopupTitle.text = resources.getString(R.string.time_over)
        ViewUtils.setStyledText(resultPopupSubDec, resources.getString(R.string.game_over))
        TvResultCenterRightBtnTxt.text = resources.getString(R.string.try_again)

        (binding.resultIcon as android.widget.ImageView).setImageDrawable(resources.getDrawable(R.drawable.broken_heart))


        TvResultCenterRightBtnTxt.setOnClickListener(TimeOverClickListener(binding, this, 0))
        ResultPopupImg.setOnClickListener(TimeOverClickListener(binding, this, 3))
        loadResultAd(binding.adContainer)
        gameBinding().flPopup.addView(popupView)
        gameBinding().flPopup.visibility = View.VISIBLE
        binding.popupContainer.visibility = View.INVISIBLE
        popupView.postDelayed(PopupRevealTask(binding, 2), 200)
    }

    /**
     * Shows the end-of-game overlay: tooltip and chats closed, timers hidden, celebration started
     * at 1.5x, the manager told the game is finished and the result popup built into
     * resultPopupBinding. settleGameResult supplies the points, and the branch for DRAW,
     * PLAYER_ONE_WON or PLAYER_TWO_WON sets icon, title, sound and analytics; any other result
     * gets no title or icon here.
     */
    fun showGameOverResult() {

        val a = GameAnalytics.instance

        // dismiss tooltip so it can never overlap the result overlay
        dismissOpponentTooltip(tapped = false, timedOut = false)

        if (activePopupView != null) {
            gamePlayManager?.closeChat(gameBinding().flPopup, false, ChatClosedCallback(0))
            activePopupView = null
        }

        hideChatPanelInternal()

        gameBinding().timerPlayerOne.visibility = View.INVISIBLE
        gameBinding().timerPlayerTwo.visibility = View.INVISIBLE
        gameBinding().lottieCelebration.visibility = View.VISIBLE
        gameBinding().lottieCelebration.setSpeed(1.5F)
        gameBinding().lottieCelebration.playAnimation()
        gamePlayManager?.setGameFinished(true)

        resultPopupBinding = ResultPopupBinding.inflate(layoutInflater, gameBinding().flPopup)
        val w = resultPopupBinding!!
        val popupView = w.root
        val ResultPopupImg = w.closeButton
        val TvResultCenterLeaveBtnTxt = w.secondaryButton
        val resultPopupType = w.continueButton
        val resultPopupTitle = w.titleText
        val resultPopupSubDec = w.subtitleText
        val TvResultCenterRightBtnTxt = w.playAgainButton
        val resultPopupDec = w.messageText

        resultPopupTitle.setTextColor(resources.getColor(R.color.white))
        resultPopupSubDec.setTextColor(resources.getColor(R.color.white))
        resultPopupDec.setTextColor(resources.getColor(R.color.white))
        TvResultCenterRightBtnTxt.setTextColor(resources.getColor(R.color.primary_dark))
        TvResultCenterRightBtnTxt.background = resources.getDrawable(R.drawable.primary_button_bg)
        resultPopupType.setTextColor(resources.getColor(R.color.primary_dark))
        resultPopupType.background = resources.getDrawable(R.drawable.primary_button_bg)
        applyResultPopupTheme(w)
        TvResultCenterLeaveBtnTxt.setTextColor(resources.getColor(R.color.white))
        TvResultCenterLeaveBtnTxt.background =
            resources.getDrawable(R.drawable.btn_secondary_bg)
        ResultPopupImg.setImageDrawable(resources.getDrawable(R.drawable.ic_close_btn))

        // The header actions and chat buttons are hidden and flPopup made transparent, so the
        // overlay sits over the final board.
        gameBinding().btnOptions.visibility = View.INVISIBLE
        gameBinding().viewTopAction.visibility = View.INVISIBLE
        gameBinding().tvDrawCTA.visibility = View.INVISIBLE
        gameBinding().ivTextChat.visibility = View.INVISIBLE
        gameBinding().ivEmojiChat.visibility = View.INVISIBLE
        gameBinding().flPopup.setBackgroundColor(resources.getColor(R.color.transparent))


        (w.resultIcon as android.widget.ImageView).visibility = View.INVISIBLE
        (w.tvChatAction as TextView).visibility = View.VISIBLE

        // match_type defaults to 1 when the intent lacks it.
        val matchType = intent.getIntExtra("match_type", 1)
        var showRematchBtnAlways = false
        if (matchType == 1) {
            // The remote config instance is cached in RemoteConfigHolder on first use; the
            // defaults table is read only when no instance is available.
            var config = RemoteConfigHolder.wrapper
            if (config == null) {
                config = FirebaseRemoteConfig.getInstance()
                RemoteConfigHolder.wrapper = config
            }
            val rematchSupported = if (config == null) {
                RemoteConfigDefaults.DEFAULTS["is_rematch_supported_v2"] as Boolean
            } else {
                config.getValue("is_rematch_supported_v2").asBoolean()
            }
            // For match type 1 the rematch button needs the remote flag, a human opponent and an
            // opponent profile whose sv is at least the SDK's minimum for rematch; a missing
            // profile or sv counts as 0 and so fails any positive minimum.
            showRematchBtnAlways = rematchSupported && matchType == 1 && isAgainstBot.not() &&
                SelriVioSDK.getInstance().client.minSupportedSDKVersionRematch() <= (gameController!!.playerProfile?.sv ?: 0)
        }

        // Type 1 without rematch support hides the play-again button; every other match type, and
        // type 1 with support, relabels it as a rematch button.
        if (matchType == 1 && !showRematchBtnAlways) {
            w.playAgainButton.visibility = View.GONE

        } else {
            w.playAgainButton.text = resources.getString(R.string.re_match)
            w.playAgainButton.setOnClickListener(NumberClickListener(matchType, 2, this))
        }
        // Only match type 1 offers the continue button.
        if (matchType == 1) {
            w.continueButton.visibility = View.VISIBLE
            w.continueButton.setOnClickListener(OnlineClickListener(this, 3))
        }
        w.closeButton.setOnClickListener(OnlineClickListener(this, 4))
        // Returns the point figure even when the result was already submitted, so the popup still
        // shows it; a draw worth 10 prints as the points_won text followed by ": 10", and 0 leaves
        // the message empty.
        val points: Int = settleGameResult()
        if (gameController!!.gameResult == GameResult.DRAW) {
            gameBinding().lottieCelebration.visibility = View.INVISIBLE

            SoundManager.playBeep(this@TicTacToeOnlineGamePlayActivity, SoundType.DRAW_GAME)
            (w.resultIcon as android.widget.ImageView).setImageDrawable(resources.getDrawable(R.drawable.watersort_thumbs_up))
            w.titleText.text = resources.getString(R.string.match_drawn)
            ViewUtils.setStyledText(resultPopupSubDec, "")
            w.messageText.visibility = View.VISIBLE
            if (points > 0) {
                w.messageText.text = resources.getString(R.string.points_won) + ": " + points
            } else {
                w.messageText.text = ""
            }

            trackOnlineGameEvent("draw", "na")

            a.logCategoryEvent("OnlineResult", "OnlineResult", "OnlineResult_Draw",
                StringFormatter.join("Draw", GameUiUtils.describe(gameController)))
            // Guarded by the FIRSTTIME_ONLINEPLAYER_RESULT flag: the first online result of any
            // kind logs this event and sets the flag, and later results skip it.
            if (!GameAnalytics.getFlag(this@TicTacToeOnlineGamePlayActivity, "FIRSTTIME_ONLINEPLAYER_RESULT")) {
                a.logCategoryEvent("FirstOnlineResult", "FirstOnlineResult",
                        "FirstOnlineResult_Draw", StringFormatter.join("Draw", GameUiUtils.describe(gameController)))
                GameAnalytics.setFlagTrue(this@TicTacToeOnlineGamePlayActivity, "FIRSTTIME_ONLINEPLAYER_RESULT")
            }

        } else if (gameController!!.gameResult == GameResult.PLAYER_ONE_WON) {
            gameBinding().lottieCelebration.visibility = View.VISIBLE

            SoundManager.playBeep(this@TicTacToeOnlineGamePlayActivity, SoundType.WIN_GAME)
            (w.resultIcon as android.widget.ImageView).setImageDrawable(resources.getDrawable(R.drawable.watersort_thumbs_up))
            w.titleText.text = getString(R.string.you_won)
            w.messageText.visibility = View.VISIBLE

            if (points > 0) {
                w.messageText.text = resources.getString(R.string.points_won) + ": " + points
            } else {
                w.messageText.text = ""
            }

            trackOnlineGameEvent("win", "na")
            a.logCategoryEvent("OnlineResult", "OnlineResult", "OnlineResult_Won",
                StringFormatter.join("Won", GameUiUtils.describe(gameController)))
            if (!GameAnalytics.getFlag(this@TicTacToeOnlineGamePlayActivity, "FIRSTTIME_ONLINEPLAYER_RESULT")) {
                a.logCategoryEvent("FirstOnlineResult", "FirstOnlineResult",
                        "FirstOnlineResult_Won", StringFormatter.join("Won", GameUiUtils.describe(gameController)))
                GameAnalytics.setFlagTrue(this@TicTacToeOnlineGamePlayActivity, "FIRSTTIME_ONLINEPLAYER_RESULT")
            }
        } else if (gameController!!.gameResult == GameResult.PLAYER_TWO_WON) {
            // A loss leaves messageText as inflated; only draws and wins fill it.
            gameBinding().lottieCelebration.visibility = View.INVISIBLE

            SoundManager.playBeep(this@TicTacToeOnlineGamePlayActivity, SoundType.LOOSE_GAME)
            (w.resultIcon as android.widget.ImageView).setImageDrawable(resources.getDrawable(R.drawable.broken_heart))
            w.titleText.text = getString(R.string.you_lost)
            trackOnlineGameEvent("loss", "na")
            a.logCategoryEvent("OnlineResult", "OnlineResult", "OnlineResult_Lost",
                StringFormatter.join("Lost", GameUiUtils.describe(gameController)))
            if (!GameAnalytics.getFlag(this@TicTacToeOnlineGamePlayActivity, "FIRSTTIME_ONLINEPLAYER_RESULT")) {
                a.logCategoryEvent("FirstOnlineResult", "FirstOnlineResult",
                        "FirstOnlineResult_Lost", StringFormatter.join("Lost", GameUiUtils.describe(gameController)))
                GameAnalytics.setFlagTrue(this@TicTacToeOnlineGamePlayActivity, "FIRSTTIME_ONLINEPLAYER_RESULT")
            }
        }
        (w.tvChatAction as TextView).setOnClickListener(OnlineClickListener(this, 5))
        loadResultAd(w.adContainer)
        gameBinding().flPopup.addView(popupView)
        gameBinding().flPopup.visibility = View.VISIBLE
        w.popupContainer.visibility = View.INVISIBLE
        // The popup container starts invisible, and a task is posted on the popup root 200 ms
        // later.
        popupView.postDelayed(ActivityTask(this, 7), 200)
    }

/**
 * Maps exit action codes to outcomes. Code 4 releases resources, asks the SDK to resolve a
 * play-again request and finishes; other codes go through the when, whose branches are checked top
 * to bottom, so an action constant equal to an earlier literal takes the earlier branch.
 * Exceptions in either path are logged and the activity stays open.
 */
override fun handleExitAction(action: Int) {
    if (action != 4) {
        val playAgainAction = actionPlayAgain
        try {

            when (action) {

                playAgainAction -> {
                    releaseResources()
                    val client: RealTimeMultiplayerClient = SelriVioSDK.getInstance().multiplayerClient(this)
                    val variantId = GameVariant.selectedGameVariant().id()
                    if (intent.getIntExtra("match_type", 1) == 1) {
                        // Match type 1 requests a rematch of the same match, other types a fresh
                        // play-again request, both with the selected variant id and after
                        // resources are released.
                        client.resolveMatchAgainRequest(intent, variantId)
                    } else {
                        client.resolvePlayAgainRequest(intent, variantId)
                    }
                    finish()
                }

                // Code 1 releases resources, destroys the manager and finishes without an ad.
                1 -> {
                    releaseResources()
                    gamePlayManager?.onDestroy()
                    finish()
                }

                // Codes 2 and 3 destroy the manager and leave through exitWithAd, passing 1 or 4
                // and the tag AGF_O.
                2 -> {
                    gamePlayManager?.onDestroy()
                    exitWithAd(1, "AGF_O")
                }

                3 -> {
                    gamePlayManager?.onDestroy()
                    exitWithAd(4, "AGF_O")
                }

                // Passes the play-again action on to exitWithAd after destroying the manager.
                actionAdThenPlayAgain -> {
                    gamePlayManager?.onDestroy()
                    exitWithAd(playAgainAction, "AGF_O")
                }

                actionConnectionLost -> {
                    // A live game turns into CONNECTION_LOST and shows the connection-lost popup;
                    // a game that already ended exits with code 1.
                    if (gameController!!.gameResult == GameResult.IN_PROCESS) {
                        gameController!!.setGameResult(GameResult.CONNECTION_LOST)
                        showConnectionLostPopup()
                    } else handleExitAction(1)
                }

                actionTimeOver -> {
                    showTimeOverDialog()
                }

                actionBackPress -> {
                    // A finished game exits with code 2; a live one asks for confirmation first.
                    if (gameController!!.gameResult != GameResult.IN_PROCESS) {
                        handleExitAction(2)
                        return
                    }
                    showExitConfirmPopup()
                }
            }
        } catch (e: Exception) {
            val core = CrashlyticsHolder.getInstance().core
            ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
            Log.e("TicTacToeOnlineGamePlayActivity", "", e)
        }
    } else {
        try {
            releaseResources()
            SelriVioSDK.getInstance().multiplayerClient(this)
                .resolvePlayAgainRequest(intent, GameVariant.selectedGameVariant().id())
            finish()
        } catch (e: Exception) {
            val core = CrashlyticsHolder.getInstance().core
            ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
            Log.e("TicTacToeOnlineGamePlayActivity", "", e)
        }
    }
}

/**
 * Shows the yes/no back-press confirmation in flPopup with the shared backPopupBinding, which must
 * already exist. A root still attached from an earlier showing is removed first and all other
 * popups are dismissed; the card then grows from 30% to full size over 200 ms with no end
 * listener.
 */
fun showExitConfirmPopup() {
    if (backPopupBinding!!.root.parent != null) {
        removeBackPopup()
    }
    dismissAllPopups()
    val v = backPopupBinding!!
    v.optionTwoBtn.visibility = View.VISIBLE
    v.optionOneBtn.text = resources.getString(R.string.popup_yes)
    v.optionTwoBtn.text = resources.getString(R.string.popup_no)
    v.messageText.text = resources.getString(R.string.message_back_press)

    v.optionOneBtn.setOnClickListener(OnlineClickListener(this, 6))

    v.optionTwoBtn.setOnClickListener(OnlineClickListener(this, 7))

    val layout = gameBinding().flPopup
    PopupHelper.showPopup(this, layout, v.root, cardBackground = BoardTheme.selectedBoard().popupCardBG(), onCloseClick = PopupCallback(this, 9))
    v.content.scaleX = .3f
    v.content.scaleY = .3f
    v.content.visibility = View.VISIBLE
    v.content.animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null) // Remove listener

    gameBinding().flPopup.visibility = View.VISIBLE
}
    /**
     * Logs a game-play event for the current variant, or "na" without a controller; "start" gets
     * duration "na", other statuses the bucketed seconds since startTimeMillis, e.g. a start at
     * 10,000 ms and a call at 75,500 ms give 65 seconds after integer division.
     */
    fun trackOnlineGameEvent(status: String, gamePlayIn: String) {
        val friendlyName: String = gameController?.let {
            GameAnalytics.stripTrailingUnderscores(it.currentVariant())
        } ?: "na"
        val stay = if (status == "start") {
            "na"
        } else {
            var stayTime: Long = System.currentTimeMillis() - startTimeMillis
            stayTime /= 1000
            StringFormatter.join("dur=", GameAnalytics.formatDurationBucket(stayTime))
        }
        GameAnalytics.logGamePlayEvent("tictactoe", status, "online",
            friendlyName, "na", gamePlayIn, stay, null)
    }
    /**
     * Shows how many own turns timed out: 0 or less hides the dots, otherwise the first countDown
     * dots turn red and the rest green, so 2 gives red, red, green. The dot for the current count
     * pulses to 1.6x over 180 ms, which only applies to counts 1 to 3; a count above 3 turns all
     * dots red without a pulse.
     */
    fun showAutoMoveWarning(countDown: Int) {
        if (countDown <= 0) {
            gameBinding().llTimeoutDots.visibility = View.GONE
            return
        }
        gameBinding().llTimeoutDots.visibility = View.VISIBLE
        val dots = arrayOf(gameBinding().ivTimeoutDot1, gameBinding().ivTimeoutDot2, gameBinding().ivTimeoutDot3)
        var i = 0
        dots.forEach { dot ->
            dot.setImageResource(if (i < countDown) R.drawable.circle_red else R.drawable.circle_green)
            i++
        }
        val index = countDown - 1
        if (index in dots.indices) {
            val activeDot = dots[index]
            activeDot.scaleX = 1f
            activeDot.scaleY = 1f
            activeDot.animate()
                .scaleX(1.6f)
                .scaleY(1.6f)
                .setDuration(180)
                .withEndAction(ViewTask(activeDot, 23))
                .start()
        }

        // warn with a toast on the first timeout
        if (countDown == 1) {
            // The toast's count is autoMoveWarningLimit minus countDown, here 3 - 1 = 2.
            ToastHelper.show(
                this,
                GameToast.Type.WARNING,
                getString(R.string.timeout_auto_move_headline),
                getString(R.string.timeout_auto_move_warning, autoMoveWarningLimit - countDown)
            )
        }
    }

    /**
     * Switches the header to this player's turn: the opponent ring is refilled and its timer
     * cancelled, turnSecondsLeft becomes 30, this player's avatar and background take the selected
     * look, the own ring shows only against a person, and the board becomes active. turnTimer is
     * cancelled but the reference is kept.
     */
    fun beginOwnTurn() {
        stopOpponentTimer()
        try {
            // Cancellation errors are logged and do not stop the turn change.
            turnTimer?.cancel()
        } catch (e: Exception) {
            val core = CrashlyticsHolder.getInstance().core
            ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
            Log.e("TicTacToeOnlineGamePlayActivity", "", e)
        }

        val turnDurationSec = 30
        turnSecondsLeft = turnDurationSec
        isTurnActive = false
        gameBinding().ivPlayerOne.background = resources.getDrawable(playerIconProvider.iconFor(Player.PLAYER_ONE))
        gameBinding().ivPlayerTwo.background = resources.getDrawable(R.drawable.circle_solid_grey_stroke_transparent)
        gameBinding().ivPlayerOneBg.setImageDrawable(resources.getDrawable(renderStyle().playerBGSelected(Player.PLAYER_ONE)))
        gameBinding().ivPlayerTwoBg.setImageDrawable(
            resources.getDrawable(
                renderStyle().playerBGDisabled()
            )
        )
        if (isAgainstBot.not()) {
            gameBinding().timerPlayerOne.visibility = View.VISIBLE
            gameBinding().timerPlayerTwo.visibility = View.INVISIBLE
        } else {
            gameBinding().timerPlayerOne.visibility = View.INVISIBLE
            gameBinding().timerPlayerTwo.visibility = View.INVISIBLE
        }
        // make the player be able to place the move
        gameController!!.gameActive = true
        // make draw btn visible once the configured time has passed since the match started
        if (drawButtonShownCount < 3) {
            // The draw button appears once the configured delay has passed since matchCreatedAt,
            // compared in milliseconds; a remote value of 0 or less falls back to the default.
            // With a delay of 60000 and a match created at 1,000,000 ms, a turn starting at
            // 1,060,001 ms shows it. It is never hidden here; onLocalMoveMade and the result
            // screen hide it.
            val currentTime = Calendar.getInstance().timeInMillis
            var config = RemoteConfigHolder.wrapper
            if (config == null) {
                config = FirebaseRemoteConfig.getInstance()
                RemoteConfigHolder.wrapper = config
            }
            val time: Long
            if (config == null) {
                time = (RemoteConfigDefaults.DEFAULTS["show_draw_button_time"] as Int).toLong()
            } else {
                var configuredTime = config.getValue("show_draw_button_time").asLong()
                if (configuredTime <= 0L) {
                    configuredTime = (RemoteConfigDefaults.DEFAULTS["show_draw_button_time"] as Int).toLong()
                }
                time = configuredTime
            }
            if (currentTime > (matchCreatedAt + time)) {
                gameBinding().tvDrawCTA.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Switches the header to the opponent's turn: this player's ring is refilled, the opponent's
     * highlight and ring are shown (the ring only against a person) and a fresh OpponentMoveTimer
     * over opponentMoveWaitingTime is started. gameActive turns true here as well, but
     * onBoardTapped also requires the turn player to be PLAYER_ONE.
     */
    fun beginOpponentTurn() {
        resetTurnIndicators(this@TicTacToeOnlineGamePlayActivity)
        isTurnActive = false
        gameBinding().ivPlayerOne.background = resources.getDrawable(R.drawable.circle_solid_grey_stroke_transparent)
        gameBinding().ivPlayerTwo.background = resources.getDrawable(playerIconProvider.iconFor(Player.PLAYER_TWO))
        gameBinding().ivPlayerOneBg.setImageDrawable(resources.getDrawable(renderStyle().playerBGDisabled()))
        gameBinding().ivPlayerTwoBg.setImageDrawable(resources.getDrawable(renderStyle().playerBGSelected(Player.PLAYER_TWO)))
        if (isAgainstBot.not()) {
            gameBinding().timerPlayerOne.visibility = View.INVISIBLE
            gameBinding().timerPlayerTwo.visibility = View.VISIBLE
        } else {
            gameBinding().timerPlayerOne.visibility = View.INVISIBLE
            gameBinding().timerPlayerTwo.visibility = View.INVISIBLE
        }
        turnTimer = OpponentMoveTimer(this, opponentMoveWaitingTime).apply { start() }
        // make the player be able to place the move
        gameController!!.gameActive = true
    }

    /**
     * Makes a random move for this player in a live game on their own turn: empty cells are
     * collected row by row, one is picked and placed through a TimeoutMoveTask posted on the
     * board. A full board or any exception leads to the time-over action instead; other turns and
     * ended games do nothing.
     */
    fun makeTimeoutMove() {
        val timeOverAction = actionTimeOver
        try {
            val u = gameController
            if (u != null && u.gameResult == GameResult.IN_PROCESS) {
                if (u.turnPlayer == Player.PLAYER_ONE) {
                    val list = ArrayList<Pair<Int, Int>>()
                    val rows = gameController!!.boardType.rows()
                    for (i in 0 until rows) {
                        val cols = gameController!!.boardType.cols()
                        for (j in 0 until cols) {
                            if (gameController!!.isCellEmpty(i, j)) {
                                list.add(Pair(i, j))
                            }
                        }
                    }
                    if (list.isEmpty()) {
                        handleExitAction(timeOverAction)
                        return
                    }
                    val move = list.random()
                    gameBinding().flBoard.post(TimeoutMoveTask(0, this, move))
                    return
                }
            }
        } catch (e: Exception) {
            val core = CrashlyticsHolder.getInstance().core
            ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
            Log.e("TicTacToeOnlineGamePlayActivity_makeTimeoutMove", "", e)
            handleExitAction(timeOverAction)
        }
    }

    /**
     * Computes the point value and submits the result only if that has not happened yet. Points
     * come from online_mode_min_points, with the default used when the config is missing or gives
     * 0 or less; a draw halves them with integer division, so 25 becomes 12. The figure is
     * returned even when submission is skipped, so the result popup can still show it.
     */
    fun settleGameResult(): Int {
        val result: GameResult = gameController!!.gameResult
        var config = RemoteConfigHolder.wrapper
        if (config == null) {
            config = FirebaseRemoteConfig.getInstance()
            RemoteConfigHolder.wrapper = config
        }
        var points: Int
        if (config == null) {
            points = RemoteConfigDefaults.getInt("online_mode_min_points")
        } else {
            points = config.getValue("online_mode_min_points").asLong().toInt()
            if (points <= 0) {
                points = RemoteConfigDefaults.getInt("online_mode_min_points")
            }
        }
        if (result == GameResult.DRAW) {
            points /= 2
        }
        if (isResultSubmitted) {
            return points
        }
        val againstBot = isAgainstBot
        val drawAgreed = isDrawOffered
        // A draw is DRAW_AGREE only when a draw was offered; bot games use the bot-specific
        // methods for wins and losses, and everything else is NORMAL.
        val method = if (result == GameResult.DRAW) {
            if (drawAgreed) SDKGameResultMethod.DRAW_AGREE else SDKGameResultMethod.NORMAL
        } else if (againstBot && result == GameResult.PLAYER_ONE_WON) {
            SDKGameResultMethod.WIN_AGAINST_BOT
        } else if (againstBot && result == GameResult.PLAYER_TWO_WON) {
            SDKGameResultMethod.LOST_AGAINST_BOT
        } else {
            SDKGameResultMethod.NORMAL
        }
        submitLeaderboardScore(result, points, method)
        // Only draws and the two win results store a match row; other results such as
        // PLAYER_ONE_LEFT reach the leaderboard call only. A loss stores 0 points.
        when (result) {
            GameResult.DRAW -> submitMatchResult(SDKGameResult.DRAW, points, method)
            GameResult.PLAYER_ONE_WON -> submitMatchResult(SDKGameResult.WIN, points, method)
            GameResult.PLAYER_TWO_WON -> submitMatchResult(SDKGameResult.LOSE, 0, method)
            else -> {}
        }
        // isResultSubmitted may have just been set by submitLeaderboardScore when a written marker
        // is pending; the ELO update is skipped in that case.
        if (!isResultSubmitted) {
            onPointsUpdated()
        }
        isResultSubmitted = true
        return points
    }

    /**
     * Sends the leaderboard score unless the result was already submitted, or this match's marker
     * was written and PendingOnlineMatch.clearFor does not report it as already processed; either
     * case only flags the result as submitted. clearFor runs on every call, before that check.
     */
    fun submitLeaderboardScore(gameResult: GameResult, points: Int, resultMethodCodes: SDKGameResultMethod) {
        val currentMatchId = gamePlayManager?.gameUid().orEmpty()
        val alreadyProcessed = PendingOnlineMatch.clearFor(currentMatchId)
        if (isResultSubmitted || (isMatchWritten && !alreadyProcessed)) {
            isResultSubmitted = true
            return
        }
        val leaderboardClient = LeaderboardClient
            val opponent = gamePlayManager?.opponentInfo()
            val opponentUid = opponent?.uid?.takeIf { !StringUtils.isBlank(it) }
            val opponentTotalScore = opponent?.pt ?: 0
            // A draw sends its points, or 10 when they are 0 or less; a win or the opponent
            // leaving sends the given points as WIN; every other result sends 0 as LOSE. The
            // opponent uid becomes null when blank, and its pt value defaults to 0.
            if (gameResult == GameResult.DRAW) {
                leaderboardClient.submitScore(this@TicTacToeOnlineGamePlayActivity,
                    points.takeIf {
                        it > 0
                    } ?: 10,
                    SDKGameResult.DRAW, opponentUid, opponentTotalScore, currentMatchId, resultMethodCodes.id())
            } else if (gameResult == GameResult.PLAYER_TWO_LEFT || gameResult == GameResult.PLAYER_ONE_WON) {
                leaderboardClient.submitScore(this@TicTacToeOnlineGamePlayActivity,
                    points, SDKGameResult.WIN, opponentUid, opponentTotalScore, currentMatchId, resultMethodCodes.id())
            } else {
                leaderboardClient.submitScore(this@TicTacToeOnlineGamePlayActivity,
                    0, SDKGameResult.LOSE, opponentUid, opponentTotalScore, currentMatchId, resultMethodCodes.id())
            }


    }

    /**
     * Stores one local match row through PlayerDao, unless the result was already submitted or no
     * opponent profile exists. Both per-player scores are written as 0; the opponent's pn, uid,
     * pi, ai and sc fields, the variant id and the current wall-clock time fill the rest.
     */
    fun submitMatchResult(resultStatus: SDKGameResult, points: Int, resultMethodCodes: SDKGameResultMethod) {
        if (isResultSubmitted) {
            return
        }
        val player1 = gamePlayManager?.opponentInfo()
        player1 ?: return

        val us = OnlineMatchResult.Builder()
            .opponentPlayerName(player1.pn)
            .opponentPlayerUid(player1.uid)
            .opponentImg(player1.pi)
            .opponentAvatarId(player1.ai)
            .playerScore(0)
            .opponentScore(0)
            .gameResult(resultStatus)
            .gameResultMethod(resultMethodCodes)
            .pointsWon(points)
            .opponentTotalScore(player1.sc)
        PlayerDao.insertOnlineMatchResult(null, us
            .gameVariant(gameController!!.currentVariant().id())
            .matchTime(Calendar.getInstance().timeInMillis)
            .build())
    }

    /**
     * Falls back to the player_two string when there is no profile or its pn is null, blank or
     * equal to its uid.
     */
    fun resolveOpponentName(opponentInfo: PlayerProfile?): String {
        val candidate = opponentInfo?.pn
        return if (candidate != null && !StringUtils.isBlank(candidate) && candidate != opponentInfo.uid) candidate
        else getString(R.string.player_two)
    }

    /** Play starts once the toss message has gone. */
    fun startMatch() {
        isPlayPaused = false
    }

    /** Puts the opponent's move on the board, while the game is on, it is the opponent's turn and the cell is free. */
    fun switchTurns(data: OnlineGameData) {
        // The row and column are used as received, without mirroring; every other case returns
        // with no change.
        val controller = gameController ?: return
        if (controller.gameResult != GameResult.IN_PROCESS || controller.turnPlayer != Player.PLAYER_TWO) return
        if (controller.isCellEmpty(data.row, data.col)) controller.placeMove(data.row, data.col)
    }

    /** The opponent's timer ring starts full again. */
    fun stopOpponentTimer() {
        gameBinding().timerPlayerTwo.setProgress(opponentMoveWaitingTime.toInt())
    }

    /** Stops the opponent's timer and the pending emoji and tooltip tasks before the screen goes. */
    fun releaseResources() {
        // A second call only repeats the removals, since turnTimer is already null.
        turnTimer?.cancel()
        turnTimer = null
        uiHandler?.removeCallbacksAndMessages(null)
        tooltipHandler?.removeCallbacksAndMessages(null)
        opponentTooltipRunnable?.let { gameBinding().ivPlayerTwo.removeCallbacks(it) }
    }

    /** Shows the banner ad in the result popup's ad container. */
    fun loadResultAd(container: ViewGroup) = loadAds(container)

    /** The result popup takes the selected board theme's card. */
    fun applyResultPopupTheme(binding: ResultPopupBinding) = applyResultStyle(binding)

    /**
     * After the first settlement of a match: this player's online ELO moves by the result, against
     * the opponent's ELO (estimated from the opponent's record where the opponent's SDK has none),
     * or against this player's own when the room is not known.
     */
    fun onPointsUpdated() {
        // PLAYER_TWO_LEFT counts as a win, and any result other than a win or draw, including a
        // missing controller, as a loss. The opponent is the room player other than the owner when
        // the owner slot holds this player's uid; when neither a room nor an ELO value is
        // available the method returns without recording.
        val sdkResult = when (gameController?.gameResult) {
            GameResult.PLAYER_ONE_WON, GameResult.PLAYER_TWO_LEFT -> SDKGameResult.WIN
            GameResult.DRAW -> SDKGameResult.DRAW
            else -> SDKGameResult.LOSE
        }
        val room = MultiPlayerDataCache.getInstance().getCurrentMatchRoom(this, intent.getStringExtra("match_room_id"))
        val myUid = gamePlayManager?.myInfo()?.uid
        val opponent = room?.let { if (it.ownerPlayerInfo?.uid == myUid) it.joinerPlayerInfo else it.ownerPlayerInfo }
        val opponentElo = opponent?.let {
            BotFallbackProtocol.effectivePeerElo(it.sdkVersion, it.playerType, it.winCount, it.lostCount, it.drawCount,
                it.elo, SelriVioSDK.getInstance().client.minSupportedSDKVersionPlayerElo())
        } ?: OnlineElo.getEloOrNull() ?: return
        OnlineElo.record(sdkResult, opponentElo)
    }

    /**
     * A tap stores the tooltip-tapped preference even when the tooltip is not visible, logging any
     * preference error. Only a visible tooltip is hidden: its pending runnable is removed,
     * animations cleared, scale and offset reset, and tooltip and arrow set to GONE. The analytics
     * event prefers tapped over timedOut, and neither fires when both are false.
     */
    fun dismissOpponentTooltip(timedOut: Boolean = false, tapped: Boolean = false) {
        val analytics = GameAnalytics.instance
        if (tapped) {
            try {
                val preferences = getSharedPreferences("pref_table", Context.MODE_PRIVATE)
                preferences.edit {
                    putBoolean(opponentTooltipTappedKey, true)
                }
            } catch (e: Exception) {
                val core = CrashlyticsHolder.getInstance().core
                ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
                Log.e(AdInfoUtils::class.java.simpleName, "", e)

            }
        }
        if (isOpponentTooltipVisible) {
            isOpponentTooltipVisible = false
            opponentTooltipRunnable?.let { gameBinding().ivPlayerTwo.removeCallbacks(it) }
            opponentTooltipRunnable = null
            gameBinding().ivPlayerTwo.clearAnimation()
            gameBinding().clOpponentTooltip.clearAnimation()
            ViewUtils.prepareForHide(gameBinding().clOpponentTooltip)
            // Reset overshoot-scale states to normal before hiding
            gameBinding().clOpponentTooltip.scaleX = 1f
            gameBinding().clOpponentTooltip.scaleY = 1f
            gameBinding().clOpponentTooltip.translationY = 0f
            gameBinding().clOpponentTooltip.visibility = View.GONE
            gameBinding().ivTooltipArrow.visibility = View.GONE

            if (tapped) {
                analytics.logCategoryEvent(
                "OpponentProfileTooltip_TappedAvatar",
                "OpponentProfileTooltip_TappedAvatar",
                "OpponentProfileTooltip_TappedAvatar",
                "OpponentProfileTooltip_TappedAvatar")
            } else if (timedOut) {

                analytics.logCategoryEvent(
                "OpponentProfileTooltip_TimedOut",
                "OpponentProfileTooltip_TimedOut",
                "OpponentProfileTooltip_TimedOut",
                "OpponentProfileTooltip_TimedOut")
            }    }
    }

}
