/*
 * Turns each event from the online game SDK into changes on the online tic-tac-toe activity: it
 * updates the UI, changes the activity's state, plays sounds and logs analytics. The class keeps
 * no state of its own. Every handler reads and writes fields of the activity, such as the open
 * popup, the chat-blocked flag, the handlers, the move counters, the timer thresholds and the game
 * controller. Chat and emoji handlers close any open chat popup around the new message. Move
 * handlers parse the incoming JSON and pass the move to the activity after a short delay. Error,
 * network-loss, opponent-left and quit handlers record a result only while the game is in
 * progress, and exit if it never started.
 */
package unnamed

import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

import com.selrivio.sdk.callback.GamePlayCallback
import com.selrivio.sdk.entity.EmojiChat
import com.selrivio.sdk.entity.EmojiChatDirection
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.entity.SDKGameResultMethod
import com.selrivio.sdk.utils.CustomThreadPoolExecutor
import com.selrivio.sdk.utils.GameToast
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.OnlineGameData
import com.selrivio.tictactoe.model.PendingOnlineMatch
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.model.product.BoardTheme
import com.selrivio.tictactoe.view.activity.TicTacToeBaseGamePlayActivity
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity

/** Handles multiplayer game-play callbacks for [TicTacToeOnlineGamePlayActivity]. */
class OnlineGamePlayCallback(
    val activity: TicTacToeOnlineGamePlayActivity,
) : GamePlayCallback {

    /**
     * Shows the local player's own emoji or phrase next to ivPlayerOne and schedules ActivityTask
     * code 4 to run 3000 ms later. It then forwards the description to the opponent and logs it.
     * When chat is blocked it only shows a warning and returns, so nothing is displayed or sent.
     */
    override fun onEmojiSent(chat: EmojiChat) {
        val activity = activity
        // The popup reference is cleared before the blocked check, so even a refused send leaves
        // no popup recorded as open.
        activity.activePopupView = null
        if (activity.isChatBlocked) {
            ToastHelper.show(activity, GameToast.Type.WARNING, activity.getString(R.string.please_unblock_chat))
            return
        }

        // Type 1 is drawn as an emoji. Every other type is drawn as a text phrase above the
        // avatar, in white and the selected board's primary colours.
        if (chat.type() == 1) {
            activity.gameBinding().bottomEmojiView.visibility = View.VISIBLE
            activity.gameBinding().bottomEmojiView.showEmoji(chat, activity.gameBinding().ivPlayerOne)
        } else {
            activity.gameBinding().bottomEmojiView.showPhrase(
                chat.chat(), activity.gameBinding().ivPlayerOne,
                EmojiChatDirection.ABOVE, activity.resources.getColor(R.color.white),
                activity.resources.getColor(BoardTheme.selectedBoard().boardPrimaryColor()),
                activity.resources.getColor(BoardTheme.selectedBoard().boardPrimaryTextColor())
            )
            activity.gameBinding().bottomEmojiView.visibility = View.VISIBLE
        }

        // The Handler is created lazily on first use. Its no-argument constructor binds it to the
        // looper of the thread making this call.
        if (activity.uiHandler == null) {
            activity.uiHandler = Handler()
        }
        // Clearing every pending callback first means only the latest send's task fires. For
        // example, two sends 1 s apart give one task, 3 s after the second send.
        activity.uiHandler!!.removeCallbacksAndMessages(null)
        activity.uiHandler!!.postDelayed(ActivityTask(activity, 4), 3000)

        // If gamePlayManager is null the message is not sent, but the local bubble has already
        // been shown.
        activity.gamePlayManager?.sendChatMessage(chat.description())
        GameAnalytics.instance.logCategoryEvent(
            "EmojiMessageSent", "Emoji", chat.type().toString(), chat.id().toString()
        )
    }

    /**
     * Closes any open chat popup and the chat panel, then inflates the draw-offer dialog into
     * flPopup. It styles both buttons the same way and names the opponent in the text. The card
     * pops in from 30% to full size over 200 ms.
     */
    override fun onDrawRequestReceived(method: SDKGameResultMethod) {
        val activity = activity

        if (activity.activePopupView != null) {
            activity.gamePlayManager?.closeChat(
                activity.gameBinding().flPopup, false,
                ChatClosedCallback(0)
            )
            activity.activePopupView = null
        }
        activity.hideChatPanelInternal()

        val dialogBinding = DrawDialogBinding.inflate(activity.layoutInflater, activity.gameBinding().flPopup)
        val dialog = dialogBinding.root
        val description = dialogBinding.message
        val acceptButton = dialogBinding.acceptButton
        val rejectButton = dialogBinding.declineButton

        description.setTextColor(activity.resources.getColor(R.color.white))
        rejectButton.setTextColor(activity.resources.getColor(R.color.primary_dark))
        rejectButton.background = activity.resources.getDrawable(R.drawable.primary_button_bg)
        acceptButton.setTextColor(activity.resources.getColor(R.color.primary_dark))
        acceptButton.background = activity.resources.getDrawable(R.drawable.primary_button_bg)
        acceptButton.text = activity.getString(R.string.draw_accept)
        rejectButton.text = activity.getString(R.string.draw_decline)

        // Unlike the null-safe closeChat call above, this line requires gamePlayManager to be
        // non-null and throws otherwise.
        val name = activity.resolveOpponentName(activity.gamePlayManager!!.opponentInfo())
        description.text = name + " " + activity.getString(R.string.draw_desc)

        // One listener class handles both buttons and tells them apart by its last argument: 0 for
        // decline and 1 for accept.
        rejectButton.setOnClickListener(DrawDialogClickListener(dialogBinding, activity, 0))
        acceptButton.setOnClickListener(DrawDialogClickListener(dialogBinding, activity, 1))

        activity.gameBinding().flPopup.addView(dialog)

        val card = dialogBinding.card
        // The card starts at 0.3 scale and animates to 1. setListener(null) clears any listener
        // left on the card's view animator from an earlier use.
        card.scaleX = 0.3f
        card.scaleY = 0.3f
        card.visibility = View.VISIBLE
        card.animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null)
        activity.gameBinding().flPopup.visibility = View.VISIBLE

        GameAnalytics.instance.logCategoryEvent("DrawOfferReceived", "Draw", "DrawOfferReceived", "DrawOfferReceived")
    }

    /**
     * Only a toast and an analytics event; the game state is not changed here.
     */
    override fun onDrawRequestDeclined() {
        GameAnalytics.instance.logCategoryEvent("DrawDeclineOpp", "Draw", "DrawDeclineOpp", "DrawDeclineOpp")
        ToastHelper.show(activity, GameToast.Type.INFO, activity.getString(R.string.draw_request_declined))
    }

    /**
     * While chat is blocked, an incoming message is dropped entirely: no sound, no analytics and
     * no panel.
     */
    override fun onChatMessageReceived(message: String) {
        val activity = activity
        if (!activity.isChatBlocked) {
            GameAnalytics.instance.logCategoryEvent(
                "ChatMessageReceived", "ChatMessageReceived", "ChatMessageReceived", "ChatMessageReceived"
            )
            SoundManager.playBeep(activity, SoundType.CHAT)
            // Any earlier opponent message is moved into lastMyChatMessage before it is
            // overwritten. The new one is stored tagged with 2.
            if (activity.lastOpponentChatMessage != null) {
                activity.lastMyChatMessage = activity.lastOpponentChatMessage!!
            }
            activity.lastOpponentChatMessage = Pair(2, message)
            // An open popup is closed with callback code 1, where the draw and opponent-left paths
            // use 0. The chat panel is then shown.
            if (activity.activePopupView != null) {
                activity.gamePlayManager?.closeChat(activity.gameBinding().flPopup, false, ChatClosedCallback(1))
                activity.activePopupView = null
            }
            activity.showChatPanel()
        }
    }

    /**
     * Mirrors onEmojiSent for the opponent. The bubble is anchored to ivPlayerTwo in topEmojiView,
     * and phrases open below the avatar. tooltipHandler, rather than uiHandler, schedules
     * ActivityTask code 8 after 3000 ms. Nothing happens while chat is blocked.
     */
    override fun onEmojiReceived(chat: EmojiChat) {
        val activity = activity
        if (!activity.isChatBlocked) {
            if (chat.type() == 1) {
                activity.gameBinding().topEmojiView.visibility = View.VISIBLE
                activity.gameBinding().topEmojiView.showEmoji(chat, activity.gameBinding().ivPlayerTwo)
            } else {
                activity.gameBinding().topEmojiView.showPhrase(
                    chat.chat(), activity.gameBinding().ivPlayerTwo,
                    EmojiChatDirection.BELOW, activity.resources.getColor(R.color.white),
                    activity.resources.getColor(BoardTheme.selectedBoard().boardPrimaryColor()),
                    activity.resources.getColor(BoardTheme.selectedBoard().boardPrimaryTextColor())
                )
                activity.gameBinding().topEmojiView.visibility = View.VISIBLE
            }
            SoundManager.playBeep(activity, SoundType.CHAT)
            GameAnalytics.instance.logCategoryEvent(
                "EmojiMessageReceived", "Emoji", chat.type().toString(), chat.id().toString()
            )
            if (activity.tooltipHandler == null) {
                activity.tooltipHandler = Handler()
            }
            // Removing earlier callbacks restarts the 3-second window for each new emoji.
            activity.tooltipHandler!!.removeCallbacksAndMessages(null)
            activity.tooltipHandler!!.postDelayed(ActivityTask(activity, 8), 3000)
            // Unlike onChatMessageReceived, this path closes the popup and then hides the chat
            // panel instead of showing it.
            if (activity.activePopupView != null) {
                activity.gamePlayManager?.closeChat(activity.gameBinding().flPopup, false, ChatClosedCallback(1))
                activity.activePopupView = null
            }
            activity.hideChatPanelInternal()
        }
    }

    /**
     * No work is needed after the local move has been sent.
     */
    override fun onMoveSent() {
    }

    /**
     * Filters repeated deliveries, shows the opponent tooltip on the second move, parses the move
     * JSON, and then either ends the game as a draw or hands the move to switchTurns.
     */
    override fun onMoveReceived(moveData: String) {
        val analytics = GameAnalytics.instance
        val activity = activity
        // When the manager asks for duplicate checks, a payload equal to the last stored one is
        // dropped unless awaitingOpponentMove is set. For example, if the same payload arrives
        // twice, the first is stored in pendingMatchId and clears the flag; the second matches
        // with the flag false and returns.
        if (activity.gamePlayManager != null
            && activity.gamePlayManager!!.duplicateMoveCheckRequired()
        ) {
            val previousMoveValue = activity.pendingMatchId
            if (!activity.awaitingOpponentMove && moveData == previousMoveValue) {
                return
            }
            activity.pendingMatchId = moveData
            activity.awaitingOpponentMove = false
        }
        // The counter rises for every move that passes the filter, including draw moves and
        // payloads that fail to parse. The tooltip block runs only when it reaches exactly 2.
        if (++activity.reserveMoveCount == 2) {
            // Second received move: show the opponent profile tooltip if it is still allowed
            val tooltipCountKey = activity.opponentTooltipShowCountKey
            if (!activity.isFinishing && !activity.isDestroyed) {
                val controller = activity.gameController
                // The tooltip is shown only mid-game, against a human, while play isn't paused,
                // and only if no tooltip is visible or has already been shown in this match.
                if (controller != null && controller.gameResult == GameResult.IN_PROCESS
                    && !activity.isAgainstBot && !activity.isPlayPaused
                    && !activity.isOpponentTooltipVisible && !activity.hasShownOpponentTooltip
                ) {
                    // Both values persist through AdInfoUtils across games. A tap flag disables
                    // the tooltip, and the count caps it. For example, with a max of 3 and a
                    // stored count of 2, the tooltip shows and 3 is saved; the next game sees 3,
                    // which is not below 3, and skips it.
                    val tooltipDisabled = AdInfoUtils.getBoolean(activity, activity.opponentTooltipTappedKey)
                    val shownCount = AdInfoUtils.getInt(activity, tooltipCountKey, 0)
                    if (!tooltipDisabled && shownCount < activity.maxOpponentTooltipShows) {
                        activity.isOpponentTooltipVisible = true
                        activity.hasShownOpponentTooltip = true
                        val showCount = AdInfoUtils.getInt(activity, tooltipCountKey, 0) + 1
                        AdInfoUtils.putInt(activity, showCount, tooltipCountKey)
                        activity.gameBinding().clOpponentTooltip.visibility = View.VISIBLE
                        activity.gameBinding().ivTooltipArrow.visibility = View.VISIBLE
                        ViewUtils.prepareForHide(activity.gameBinding().clOpponentTooltip)
                        // The pulse combines a scale from 1.0 to 1.15 around the view's centre
                        // with a fade from 1.0 to 0.7. Each lasts 600 ms and reverses forever, so
                        // one full in-and-out cycle takes 1200 ms.
                        val pulse = AnimationSet(true)
                        val scale: Animation = ScaleAnimation(
                            1.0f, 1.15f, 1.0f, 1.15f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                        )
                        scale.duration = 600
                        scale.repeatCount = Animation.INFINITE
                        scale.repeatMode = Animation.REVERSE
                        pulse.addAnimation(scale)
                        val fade: Animation = AlphaAnimation(1.0f, 0.7f)
                        fade.duration = 600
                        fade.repeatCount = Animation.INFINITE
                        fade.repeatMode = Animation.REVERSE
                        pulse.addAnimation(fade)
                        activity.gameBinding().ivPlayerTwo.startAnimation(pulse)
                        // The runnable is kept on the activity so it can be found again. It is
                        // posted on ivPlayerTwo's queue to run after 9000 ms.
                        activity.opponentTooltipRunnable = ActivityTask(activity, 9)
                        activity.gameBinding().ivPlayerTwo.postDelayed(activity.opponentTooltipRunnable!!, 9000)
                        // The label carries the updated count, so each showing is logged with its
                        // own ordinal.
                        analytics.logCategoryEvent(
                            "OpponentProfileTooltip_Shown", "OpponentProfileTooltip_Shown",
                            "show_count_" + showCount, "OpponentProfileTooltip_Shown_" + showCount
                        )
                    }
                }
            }
        }
        // A payload that fails to parse gives null. In that case no turn change happens, but the
        // analytics event below is still logged.
        val onlineGameData = JsonConverter().fromJson(
            OnlineGameData::class.java, moveData
        )
        analytics.logCategoryEvent(
            "onMoveReceived", "onMoveReceived", "onMoveReceived", "onMoveReceived_num_" + activity.reserveMoveCount
        )

        if (onlineGameData != null) {
            activity.isTurnActive = true
            // A draw flag ends the game at once: it sets DRAW, marks the SDK game finished,
            // settles and shows the result, and skips switchTurns.
            if (onlineGameData.draw) {
                activity.isDrawOffered = true
                activity.gameController!!.setGameResult(GameResult.DRAW)
                activity.gamePlayManager?.setGameFinished(true)
                activity.settleGameResult()
                activity.showGameOverResult()
                return
            }
            // isWaitingForMove is cleared straight away, while switchTurns runs 350 ms later on
            // flBoard's message queue.
            activity.gameController!!.isWaitingForMove = false
            activity.gameBinding().flBoard.postDelayed({ activity.switchTurns(onlineGameData) }, 350)
        }
    }

    /**
     * Acts only while the game is in progress and only on the local player's turn. Each timeout
     * increments lastTimeoutSeconds before the comparison. For example, with a limit of 2, the
     * first and second timeouts make an automatic move and show a warning, and the third calls
     * onFinalTimeout.
     */
    override fun onTimeout() {
        val analytics = GameAnalytics.instance
        val activity = activity
        try {
            val controller = activity.gameController
            if (controller == null || controller.gameResult != GameResult.IN_PROCESS) {
                return
            }
            if (controller.turnPlayer == Player.PLAYER_ONE) {
                activity.lastTimeoutSeconds++
                if (activity.lastTimeoutSeconds <= activity.autoMoveWarningLimit) {
                    analytics.logCategoryEvent("TicTacToeTimeoutAutoMove", "TicTacToeTimeoutAutoMove", "TicTacToeTimeoutAutoMove", "count_" + activity.lastTimeoutSeconds)
                    activity.makeTimeoutMove()
                    activity.showAutoMoveWarning(activity.lastTimeoutSeconds)
                } else {
                    analytics.logCategoryEvent("TicTacToeTimeoutPopup", "TicTacToeTimeoutPopup", "TicTacToeTimeoutPopup", "count_" + activity.lastTimeoutSeconds)
                    activity.onFinalTimeout()
                }
            }
        } catch (e: Exception) {
            val crashCore = CrashlyticsHolder.getInstance().core
            ErrorLogger.record(crashCore, e, crashCore.workers.common as ErrorHandler)
            Log.e("TicTacToeOnlineGamePlayActivity_onTimeout", "", e)
            activity.onFinalTimeout()
        }
    }

    /**
     * Updates the local player's timer bar and raises one-time warnings as the turn clock runs
     * down. It does nothing once the game has finished.
     */
    override fun onTick(millisUntilFinished: Long) {
        val activity = activity
        val controller = activity.gameController
        if (controller != null && controller.gameResult.isGameFinished()) {
            return
        }
        if (millisUntilFinished >= 10000) {
            activity.gameBinding().timerPlayerOne.setProgress(millisUntilFinished.toInt())
        } else {
            activity.gameBinding().timerPlayerOne.setProgress(millisUntilFinished.toInt())
        }
        // turnSecondsLeft steps from 30 to 15 to 5 to 0, so each toast fires once per countdown.
        // Only one branch can run per tick: a tick that jumps from 31,000 to 14,000 ms shows only
        // the 30-second toast, and the 15-second toast follows on the next tick.
        if (activity.turnSecondsLeft == 30 && millisUntilFinished <= 30000) {
            ToastHelper.show(activity, GameToast.Type.WARNING, "30 ${activity.getString(R.string.seconds_left)}")
            activity.turnSecondsLeft = 15
        } else if (activity.turnSecondsLeft == 15 && millisUntilFinished <= 15000) {
            ToastHelper.show(activity, GameToast.Type.WARNING, "15 ${activity.getString(R.string.seconds_left)}")
            activity.turnSecondsLeft = 5
        } else if (activity.turnSecondsLeft == 5 && millisUntilFinished <= 5000) {
            ToastHelper.show(activity, GameToast.Type.ERROR, "5 ${activity.getString(R.string.seconds_left)}")
            activity.turnSecondsLeft = 0
        }
        // At or below 9000 ms, the clock sound plays on every tick, not just once.
        if (millisUntilFinished <= 9000) {
            SoundManager.playBeep(activity, SoundType.CLOCK)
        }
    }

    /**
     * Requires gameController to be non-null. While the game is in progress, it records a
     * zero-score loss with CONNECTION_ERROR and logs the abandon. It logs the first-online-result
     * event only until the stored flag is set, then exits with actionConnectionLost. A game that
     * never started just exits, and a finished game is left alone.
     */
    override fun onError() {
        val exitCode = activity.actionConnectionLost
        if (activity.gameController!!.gameResult == GameResult.IN_PROCESS) {
            val gameResult = GameResult.CONNECTION_LOST
            val resultMethod = SDKGameResultMethod.CONNECTION_ERROR
            activity.submitLeaderboardScore(gameResult, 0, resultMethod)
            activity.submitMatchResult(SDKGameResult.LOSE, 0, resultMethod)
            activity.trackOnlineGameEvent("abandon", "error")
            GameAnalytics.instance.logCategoryEvent(
                "OnlineResult", "OnlineResult", "OnlineResult_OnError",
                "ER" + GameUiUtils.describe(activity.gameController)
            )
            if (!GameAnalytics.getFlag(activity, "FIRSTTIME_ONLINEPLAYER_RESULT")) {
                GameAnalytics.instance.logCategoryEvent(
                    "FirstOnlineResult", "FirstOnlineResult", "FirstOnlineResult_OnError",
                    "ER" + GameUiUtils.describe(activity.gameController)
                )
                GameAnalytics.setFlagTrue(activity, "FIRSTTIME_ONLINEPLAYER_RESULT")
            }
            activity.handleExitAction(exitCode)
        } else if (activity.gameController!!.gameResult == GameResult.NONE) {
            activity.handleExitAction(exitCode)
        }
    }

    /**
     * Same flow as onError, but tracked as network_lost with an NL prefix. A game in progress
     * records a zero-score loss, an unstarted one exits, and a finished one is left alone.
     */
    override fun onNetworkLost() {
        val exitCode = activity.actionConnectionLost
        if (activity.gameController!!.gameResult == GameResult.IN_PROCESS) {
            val gameResult = GameResult.CONNECTION_LOST
            val resultMethod = SDKGameResultMethod.CONNECTION_ERROR
            activity.submitLeaderboardScore(gameResult, 0, resultMethod)
            activity.submitMatchResult(SDKGameResult.LOSE, 0, resultMethod)
            activity.trackOnlineGameEvent("abandon", "network_lost")
            GameAnalytics.instance.logCategoryEvent(
                "OnlineResult",
                "OnlineResult",
                "OnlineResult_NetworkLost",
                "NL" + GameUiUtils.describe(activity.gameController)
            )
            if (!GameAnalytics.getFlag(activity, "FIRSTTIME_ONLINEPLAYER_RESULT")) {
                GameAnalytics.instance.logCategoryEvent(
                    "FirstOnlineResult",
                    "FirstOnlineResult",
                    "FirstOnlineResult_NetworkLost",
                    "NL" + GameUiUtils.describe(activity.gameController)
                )
                GameAnalytics.setFlagTrue(activity, "FIRSTTIME_ONLINEPLAYER_RESULT")
            }
            activity.handleExitAction(exitCode)
        } else if (activity.gameController!!.gameResult == GameResult.NONE) {
            activity.handleExitAction(exitCode)
        }
    }

    /**
     * Starts the controller, records the start time, logs the start, and plays the toss-win or
     * toss-loss sound depending on the starting player.
     */
    override fun opponentReady() {
        activity.hidePopup()

        activity.gameController!!.startIfNeeded()
        activity.startTimeMillis = System.currentTimeMillis()
        activity.trackOnlineGameEvent("start", "na")
        GameAnalytics.logGameStart(
            "online",
            GameAnalytics.stripTrailingUnderscores(activity.gameController!!.currentVariant()),
            BoardTheme.selectedBoard().productId()
        )
        GameAnalytics.instance.logCategoryEvent(
            "OnlineGameStarted",
            "OnlineGameStarted",
            "OnlineGameStarted",
            activity.gameController!!.currentVariant().key
        )
        if (!GameAnalytics.getFlag(activity, "FIRSTTIME_ONLINEPLAYER_GAME_STARTED")) {
            GameAnalytics.instance.logCategoryEvent(
                "FirstOnlineGameStarted",
                "FirstOnlineGameStarted",
                "FirstOnlineGameStarted",
                activity.gameController!!.currentVariant().key
            )
            GameAnalytics.setFlagTrue(activity, "FIRSTTIME_ONLINEPLAYER_GAME_STARTED")
        }
        SoundManager.playBeep(
            activity,
            if (activity.gameController!!.startingPlayer == Player.PLAYER_ONE) SoundType.TOSS_WIN else SoundType.LOOSE_GAME
        )

        // Play is paused before the toss message appears, and startMatch is posted on flBoard to
        // run 1000 ms later.
        activity.isPlayPaused = true
        TicTacToeBaseGamePlayActivity.showTossMessage(
            activity, activity.resources.getString(
                if (activity.gameController!!.startingPlayer == Player.PLAYER_ONE) R.string.you_won_toss else R.string.you_lost_toss
            )
        )

        activity.gameBinding().flBoard.postDelayed({ activity.startMatch() }, 1000)

        activity.gameController!!.startIfNeeded()
        // Builds the agent for PLAYER_TWO from the controller's align length and board type, and
        // stores it in matchLoopHelper.
        activity.matchLoopHelper = TicTacToeAgent(
            Player.PLAYER_TWO,
            activity.gameController!!.alignType.alignLength(),
            activity.gameController!!.boardType,
            // 0x7F8: every optional tuning argument at the agent's default
            null, null, null, false, null, null, null, null, 0x7F8
        )
        // Starts whichever side's turn the controller reports. When the opponent moves first and
        // is a bot, ActivityTask code 6 runs on the shared thread pool. If neither player is
        // reported, nothing starts.
        if (activity.gameController!!.turnPlayer == Player.PLAYER_ONE) {
            activity.beginOwnTurn()
        } else if (activity.gameController!!.turnPlayer == Player.PLAYER_TWO) {
            activity.beginOpponentTurn()
            if (activity.isAgainstBot) {
                CustomThreadPoolExecutor.threadPoolExecutor.execute(ActivityTask(activity, 6))
            }
        }
    }

    /**
     * Dismisses the opponent tooltip first. While the game is in progress against a human, it
     * closes the chat, hides the opponent's score and chat controls, destroys the game manager,
     * and switches the match to a bot. A game that has already switched returns early, and a game
     * that never started exits with code 1.
     */
    override fun opponentLeft() {
        activity.dismissOpponentTooltip()

        if (activity.gameController!!.gameResult == GameResult.IN_PROCESS) {
            if (activity.isAgainstBot) {
                return
            }
            if (activity.activePopupView != null) {
                activity.gamePlayManager?.closeChat(
                    activity.gameBinding().flPopup,
                    false,
                    ChatClosedCallback(0)
                )
                activity.activePopupView = null
            }
            activity.hideChatPanelInternal()
            activity.gameBinding().viewPlayerTwoFg.visibility = View.INVISIBLE
            activity.gameBinding().tvPlayerTwoScore.visibility = View.INVISIBLE
            activity.gameBinding().ivTextChat.visibility = View.GONE
            activity.gamePlayManager?.onDestroy()

            // The bot flag is set only after the manager has been destroyed. The takeover is
            // recorded under the manager's game uid, and the opponent is renamed to the localized
            // bot name.
            activity.isAgainstBot = true
            PendingOnlineMatch.markBotTakeover(activity.gamePlayManager?.gameUid() ?: "")
            activity.gameController!!.playerTwoName = activity.resources.getString(R.string.bot)
            activity.gameBinding().tvPlayerTwoName.text = activity.gameController!!.playerTwoName
            ToastHelper.show(
                activity,
                GameToast.Type.INFO,
                activity.getString(R.string.opponent_left_bot_takeover_message)
            )
            GameAnalytics.instance.logCategoryEvent(
                "OnlineGameBotStarted",
                "OnlineGameBotStarted",
                "OnlineGameBotStarted",
                "OnlineGameBotStarted"
            )
            // The bot's first move is queued now only if it is the opponent's turn, no turn is
            // active, and play isn't paused.
            if (activity.gameController!!.turnPlayer == Player.PLAYER_TWO && !activity.isTurnActive && !activity.isPlayPaused) {
                CustomThreadPoolExecutor.threadPoolExecutor
                    .execute(ActivityTask(activity, 6))
            }
        } else if (activity.gameController!!.gameResult == GameResult.NONE) {
            activity.handleExitAction(1)
        }
    }

    /**
     * If the local player quits mid-game, the result is set to PLAYER_ONE_LEFT and a zero-score
     * loss is submitted. The method is LOST_AGAINST_BOT or PLAYER_LEFT, depending on the opponent.
     * The game then exits with actionTimeOver. A game that never started exits with code 2, and a
     * finished game is left alone.
     */
    override fun quitGame() {
        if (activity.gameController!!.gameResult == GameResult.IN_PROCESS) {
            val gameResult = GameResult.PLAYER_ONE_LEFT
            activity.gameController!!.setGameResult(gameResult)
            val resultMethod = if (activity.isAgainstBot) SDKGameResultMethod.LOST_AGAINST_BOT else SDKGameResultMethod.PLAYER_LEFT
            activity.submitLeaderboardScore(gameResult, 0, resultMethod)
            activity.submitMatchResult(SDKGameResult.LOSE, 0, resultMethod)
            GameAnalytics.instance.logCategoryEvent(
                "OnlineResult",
                "OnlineResult",
                "OnlineResult_OnTimeFinish",
                "TF" + GameUiUtils.describe(activity.gameController)
            )
            if (!GameAnalytics.getFlag(activity, "FIRSTTIME_ONLINEPLAYER_RESULT")) {
                GameAnalytics.instance.logCategoryEvent(
                    "FirstOnlineResult",
                    "FirstOnlineResult",
                    "FirstOnlineResult_OnTimeFinish",
                    "TF" + GameUiUtils.describe(activity.gameController)
                )
                GameAnalytics.setFlagTrue(activity, "FIRSTTIME_ONLINEPLAYER_RESULT")
            }
            activity.handleExitAction(activity.actionTimeOver)
        } else if (activity.gameController!!.gameResult == GameResult.NONE) {
            activity.handleExitAction(2)
        }
    }
}
