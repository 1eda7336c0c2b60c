/*
 * Runs a single-player game against the computer, on top of the shared computer-game screen. When
 * the players are placed, the toss result is shown and the first turn starts after the remaining
 * toss time. When an outcome arrives, the single-player counters for the board type are updated
 * and analytics events are logged. The early-review decision is made once in onCreate from remote
 * config, the play count and the win total. tryEarlyReview then arms the review client, and
 * bindResultView shows the prompt on a win. The chosen review type is published through
 * ReviewState and cleared after each result and on destroy.
 */
package com.selrivio.tictactoe.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.BoardType
import com.selrivio.tictactoe.model.EarlyReviewConfig
import com.selrivio.tictactoe.model.Level
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.SelriVioSDK
import unnamed.RemoteConfigHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import unnamed.CrashlyticsHolder
import unnamed.DispatchRunnable3
import unnamed.ErrorContext
import unnamed.ErrorHandler
import unnamed.GameAnalytics
import unnamed.JsonConverter
import unnamed.PlayStatsHelper
import unnamed.PrefUtils
import unnamed.ResultEvent
import unnamed.ResultPopupBinding
import unnamed.ResultState
import unnamed.ReviewState
import unnamed.StringFormatter
import unnamed.TicTacToeAgent

/**
 * The starting side is kept in preferences between games, so the computer never opens two games in
 * a row.
 */
class TicTacToeSinglePlayerGamePlayActivity : TicTacToeComputerGamePlayActivity() {

    companion object {
        /**
         * Default for the stored play count when the preference has never been written.
         */
        const val ZERO_VALUE = 0
    }

    /**
     * Set once tryEarlyReview has initialised the review client. It blocks a second init and lets
     * bindResultView show the prompt.
     */
    var earlyReviewTriggered = false
    /**
     * True when the stored play count plus one is 1, which also happens when the read fails. It is
     * handed to the AI engine.
     */
    var firstGamePlay = false

    /** Which early-review rule fired on this game, or "" if none. */
    var earlyReviewType = ""

    override fun getScreenName(): String = "SinglePlayerGamePlay_TicTacToe"

    /**
     * Shows the toss outcome, then posts the follow-up on the game container once the toss time is
     * over. If tossEndTime is 1500 and uptime is 1000, the delay is 500 ms. A toss time already in
     * the past gives 0.
     */
    override fun showPlayersToss() {
        val toss = gameController!!
        val playerWonToss = toss.startingPlayer == Player.PLAYER_ONE
        SoundManager.playBeep(this, if (playerWonToss) SoundType.TOSS_WIN else SoundType.LOOSE_GAME)
        val res = resources
        val resId = if (playerWonToss) R.string.you_won_toss else R.string.you_lost_toss
        val s = res.getString(resId)
        TicTacToeBaseGamePlayActivity.showMessage(this, s)
        val view = gameBinding().gameContainer
        val running = DispatchRunnable3(this, 24)
        val millis = tossEndTime - SystemClock.uptimeMillis()
        view.postDelayed(running, if (millis < 0) 0L else millis)
    }

    /** The players are in place: the toss decides who starts. */
    override fun updatePlayerViews() = showPlayersToss()

    /** The toss has been shown: the side that won it moves first. */
    fun continueGame() = startCurrentTurn()

    /**
     * Shows no message: it only bumps the board type's counters. Any result other than "win" or
     * "draw" counts as a loss. Without a controller or variant, nothing is counted.
     */
    override fun showResultMessage(result: String, counter: Boolean) {
        val boardType = gameController?.currentVariant()?.boardType() ?: return
        if (result == "win") boardType.increaseSinglePlayerWinCount()
        else if (result == "draw") boardType.increaseSinglePlayerDrawCount()
        else boardType.increaseSinglePlayerLoseCount()
    }

    /**
     * The three button states log one fixed string as category, action and label, then return.
     * Outcome states build a ResultEvent, and any other state logs nothing.
     */
    override fun onResultChanged(rs: ResultState) {
        val analytics = GameAnalytics.instance
        val fixedEvent = when (rs) {
            ResultState.PLAY_AGAIN -> "SinglePlayerPlayAgainClicked_TicTacToe"
            ResultState.CLOSE -> "SinglePlayerCloseClicked_TicTacToe"
            ResultState.VIEW_BOARD -> "SinglePlayerViewBoardClicked_TicTacToe"
            else -> null
        }
        if (fixedEvent != null) {
            analytics.logCategoryEvent(fixedEvent, fixedEvent, fixedEvent, fixedEvent)
            return
        }

        // A missing variant leaves its part of the key empty, so the level key is still added.
        val variantKey: String = gameController?.currentVariant()?.key ?: ""
        val levelKey: String = difficulty.key()

        val analyticsEvent = when (rs) {
            ResultState.LEFT -> "LeftInMiddle_TicTacToe" to "LIM"
            ResultState.RESTART -> "Restarted_TicTacToe" to "RS"
            ResultState.WON -> "Won" to "Won"
            ResultState.LOST -> "Lost_TicTacToe" to "Lost"
            ResultState.DRAW -> "Draw" to "Draw"
            else -> null
        }

        if (analyticsEvent != null) {
            val eventName = analyticsEvent.first
            val shortName = analyticsEvent.second
            // WON and DRAW keep the plain category and add the suffix to the action. For WON, k0
            // is "SinglePlayerResult" and k1 is "Won_TicTacToe". LOST has the suffix already, so
            // it gets the suffixed category and keeps "Lost_TicTacToe".
            val i = rs == ResultState.WON || rs == ResultState.DRAW

            val k0 = if (i) "SinglePlayerResult" else "SinglePlayerResult_TicTacToe"
            val k1 = if (i) eventName + "_TicTacToe" else eventName
            val k2 = StringFormatter.join(StringFormatter.join(shortName, variantKey), levelKey)

            val result = ResultEvent(k0, eventName, k1, k2)
            val label = result.label
            val category = result.category
            analytics.logCategoryEvent(category, category, result.action, label)

            // The first-result event is logged only while this flag is unset. Setting it right
            // after keeps it to one event.
            if (!GameAnalytics.getFlag(this, "FIRSTTIME_SINGLEPLAYER_RESULT")) {
                analytics.logCategoryEvent("FirstSinglePResult_TicTacToe",
                    "FirstSinglePResult_TicTacToe", result.suffixedAction, label)
                GameAnalytics.setFlagTrue(this, "FIRSTTIME_SINGLEPLAYER_RESULT")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Caches the remote-config instance in the holder on first use. A blank value or a parse
        // that returns null gives the default config. A parse error is reported, then also falls
        // back to the default.
        val config: EarlyReviewConfig = run {
            var remoteConfig = RemoteConfigHolder.wrapper
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
                RemoteConfigHolder.wrapper = remoteConfig
            }
            val value = remoteConfig!!.getValue("early_review")
            val raw = value.asString()
            if (raw.isBlank()) EarlyReviewConfig() else try {
                JsonConverter().fromJson(EarlyReviewConfig::class.java, raw) ?: EarlyReviewConfig()
            } catch (e: Exception) {
                val tag = RemoteConfigHolder::class.simpleName ?: ""
                // Report to crash logging, then to logcat
                val logger = CrashlyticsHolder.getInstance().core
                ErrorHandler.recordException(logger, e, logger.workers.common)
                Log.e(tag, "", e)
                EarlyReviewConfig()
            }
        }

        // This game's number is the stored count plus one, so a stored 0, or a failed read, gives
        // 1.
        val gamePlayCount: Int = try {
            val preferences = getSharedPreferences("pref_table", Context.MODE_PRIVATE)
            preferences.getInt("PREF_GAME_PLAY_COUNT", ZERO_VALUE)
        } catch (e: Exception) {
            val tag = PrefUtils::class.java.simpleName
            val logger = CrashlyticsHolder.getInstance().core
            ErrorHandler.recordException(logger, e, logger.workers.common)
            Log.e(tag, "", e)
            0
        }.inc()
        firstGamePlay = gamePlayCount == 1

        val winTotal = PlayStatsHelper.getSinglePlayerWinTotal()

        // The first matching rule wins. For example, game 2 with ww2 on and a win total of 1 gives
        // "WW2", while a win total of 0 gives "". Game 4 or later never picks a rule.
        earlyReviewType = when {
            !config.enabled -> ""
            gamePlayCount == 1 && config.w1 -> "W1"
            gamePlayCount == 2 && config.ww2 && winTotal == 1 -> "WW2"
            gamePlayCount == 3 && config.twoWins3 && winTotal == 1 -> "TwoWins3"
            else -> ""
        }

        if (!earlyReviewType.isBlank()) {
            // Reported once per activity creation, and only when a rule was picked.
            SelriVioSDK.getInstance().inAppReviewClient().trackOpportunity(earlyReviewType, "Early")
        }
    }

    override fun tryEarlyReview() {
        // Runs at most once per activity, and only when onCreate picked a rule.
        if (earlyReviewTriggered || earlyReviewType.isBlank()) return
        ReviewState.earlyReviewType = earlyReviewType

        SelriVioSDK.getInstance().inAppReviewClient().init("EarlyWin", "Early")
        earlyReviewTriggered = true
    }

    override fun bindResultView(binding: ResultPopupBinding, result: String) {
        // On a win after an early-review trigger, show the review prompt over the result
        if (result == "win" && earlyReviewTriggered) {
            val client = SelriVioSDK.getInstance().inAppReviewClient()
            if (client.isInitialised) {
                client.show(this, earlyReviewType, "Early")
            }
        }

        // Cleared whatever the result, so the shared type never outlives the game that set it.
        ReviewState.earlyReviewType = ""

        // Any result string other than "win" or "draw" is shown as a loss.
        when (result) {
            "win" -> {
                gameBinding().celebrationView.setVisibility(View.VISIBLE)
                gameBinding().celebrationView.setSpeed(1.5f)
                gameBinding().celebrationView.playAnimation()
                SoundManager.playBeep(this, SoundType.WIN_GAME)
                binding.titleText.setText(getString(R.string.you_won))
                (binding.resultIcon as ImageView).setImageDrawable(
                    resources.getDrawable(R.drawable.watersort_thumbs_up))
            }
            "draw" -> {
                SoundManager.playBeep(this, SoundType.DRAW_GAME)
                binding.titleText.setText(resources.getString(R.string.match_drawn))
                // Only the draw branch clears the message text. The others leave it as it is.
                binding.messageText.text = ""
                (binding.resultIcon as ImageView).setImageDrawable(
                    resources.getDrawable(R.drawable.watersort_thumbs_up))
            }
            else -> {
                SoundManager.playBeep(this, SoundType.LOOSE_GAME)
                binding.titleText.setText(this.getString(R.string.you_lost))
                (binding.resultIcon as ImageView).setImageDrawable(
                    resources.getDrawable(R.drawable.broken_heart))
            }
        }
    }

    override fun onDestroy() {
        // Cleared before the base teardown, so the shared review type does not carry over to a
        // later screen.
        ReviewState.earlyReviewType = ""
        super.onDestroy()
    }

    /**
     * Play-again relaunches this same activity, so onCreate re-runs the early-review decision with
     * fresh counts.
     */
    override fun createNextGameIntent(): Intent {
        return Intent(this, TicTacToeSinglePlayerGamePlayActivity::class.java)
    }

    /**
     * If the computer won the last stored toss, the player starts. Otherwise the level's toss
     * decides. The flag is stored as true only when this toss goes to PLAYER_TWO, so true, then
     * PLAYER_ONE, then false. A failed read counts as false.
     */
    override fun getStartingPlayer(): Player {
        val computerWonLastToss = try {
            val preferences = getSharedPreferences("pref_table", Context.MODE_PRIVATE)
            preferences.getBoolean("pref_computer_won_last_toss", false)
        } catch (exception: Exception) {
            val tag = PrefUtils::class.java.simpleName
            val logger = CrashlyticsHolder.getInstance().core
            ErrorHandler.recordException(logger, exception, logger.workers.common)
            Log.e(tag, "", exception)
            false
        }
        val player = difficulty.toss(alignType().alignLength())
        val nextPlayer = if (computerWonLastToss) Player.PLAYER_ONE else player
        PrefUtils.putBoolean(this, "pref_computer_won_last_toss", nextPlayer == Player.PLAYER_TWO)
        return nextPlayer
    }

    override fun getGameType(): String = "computer"

    /**
     * The when covers every Level with no else, so a new level must be added here.
     */
    override fun getDifficultyName(): String = when (difficulty) {
        Level.LEVEL_1 -> "easy"
        Level.LEVEL_2 -> "medium"
        Level.LEVEL_3 -> "hard"
    }

    override fun getStatusText(): String = difficulty.displayName()

    // From align length 4 up the level's miss chance applies, below it the blunder chance.
    override fun getBlunderCount(): Int {
        // For example, an align length of 3 uses the blunder chance, and 4 or 5 uses the miss
        // chance.
        val alignLength = alignType().alignLength()
        val difficulty = this.difficulty
        val i = if (alignLength >= 4) {
            difficulty.missChancePercent(currentBoardType())
        } else {
            difficulty.blunderChancePercent(currentBoardType())
        }
        return i
    }

    // The level's own chances apply (mask 0x7B8); the first game ever is played in simple mode.
    override fun createAiEngine(i: Int, type: BoardType) = TicTacToeAgent(
        Player.PLAYER_TWO,
        i,
        type,
        null, null, null, firstGamePlay, null, null, null, null, 0x7B8
    )
}
