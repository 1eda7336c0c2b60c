/*
 * Runs a two-player tic-tac-toe match on one device, with the board, turn highlights, result popup
 * and back-button flow all driven from one screen. onCreate inflates the layout, wires buttons and
 * ads, then calls startGame, which re-posts itself until the board frame has a height and then
 * builds a GameController bound to that frame. Cell taps go through onCellTapped to the
 * controller, and finished turns and size changes post delayed actions back to this activity.
 * showResultPopup reports the outcome, logs analytics and counts the play for badges. Back presses
 * and popup buttons converge on handleMenuAction, whose integer codes choose between restarting,
 * finishing, finishing after an ad, or asking for confirmation.
 */
package com.selrivio.tictactoe.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.selrivio.badges.view.BadgeListActivity
import kotlinx.coroutines.launch

import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.model.product.BoardTheme

import unnamed.ClickListenerFactory
import unnamed.GameUiUtils
import unnamed.CrashlyticsHolder
import unnamed.DelayedAction
import unnamed.ErrorHandler
import unnamed.GameAnalytics
import unnamed.GameController
import unnamed.PopupCallback
import unnamed.PopupHelper
import unnamed.ResultPopupBinding
import unnamed.TictactoeActivityMultiPlayerGamePlayBinding

class TicTacToeMultiPlayerGamePlayActivity : TicTacToeBaseGamePlayActivity() {

    /**
     * Reset each time startGame builds a controller; logGameEvent subtracts it from the current
     * time to get whole elapsed seconds, so a finish 95,400 ms later reports 95.
     */
    var startTimeMillis: Long = 0
    /**
     * Guards the start analytics so they fire once per activity instance; a relaunch through
     * handleMenuAction(4) creates a new instance where this starts false again.
     */
    var gameStarted: Boolean = false

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Assigned in onCreate before startGame or any listener runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TictactoeActivityMultiPlayerGamePlayBinding

    fun binding(): TictactoeActivityMultiPlayerGamePlayBinding = binding

    /**
     * Expects startGame to have built the controller already, since the !! throws on a null
     * gameController.
     */
    override fun onCellTapped(row: Int, col: Int) {
        val controller = gameController!!
        // Taps on occupied cells are dropped, and so are taps while isTurnEnabled is false;
        // showPlayerOneTurn and showPlayerTwoTurn set it back to true.
        if (controller.isCellEmpty(row, col) && controller.isTurnEnabled) {
            controller.placeMove(row, col)
        }
    }

    override fun onBoardSizeChanged(width: Int, height: Int) {
        // The new width and height are not used; the board frame only schedules DelayedAction code
        // 3 for 200 ms later.
        binding().boardFrame.postDelayed(DelayedAction(this, 3), 200)
    }

    /**
     * Moves the highlight to player one: their frame gets the provider's icon, player two's frame
     * falls back to the grey outline, and the selected marks swap. It ends by re-enabling taps on
     * the controller.
     */
    fun showPlayerOneTurn() {
        binding().player1Frame.background =
            resources.getDrawable(playerIconProvider.iconFor(Player.PLAYER_ONE))
        binding().player2Frame.background =
            resources.getDrawable(R.drawable.circle_solid_grey_stroke_transparent)
        binding().player1Selected.setImageDrawable(resources.getDrawable(renderStyle().playerBGSelected(Player.PLAYER_ONE)))
        binding().player2Selected.setImageDrawable(resources.getDrawable(renderStyle().playerBGDisabled()))
        gameController!!.isTurnEnabled = true
    }

    /**
     * Mirror of showPlayerOneTurn for player two, also ending with taps re-enabled.
     */
    fun showPlayerTwoTurn() {
        binding().player1Frame.background =
            resources.getDrawable(R.drawable.circle_solid_grey_stroke_transparent)
        binding().player2Frame.background =
            resources.getDrawable(playerIconProvider.iconFor(Player.PLAYER_TWO))
        binding().player2Selected.setImageDrawable(resources.getDrawable(renderStyle().playerBGSelected(Player.PLAYER_TWO)))
        binding().player1Selected.setImageDrawable(resources.getDrawable(renderStyle().playerBGDisabled()))
        gameController!!.isTurnEnabled = true
    }

    override fun startGame() {
        // The board has not been laid out yet: retry shortly
        if (binding().boardFrame.height <= 0) {
            // Retries every 50 ms through DelayedAction code 2; each early return happens before
            // any controller or analytics work, so nothing is built twice for a zero-height board.
            binding().boardFrame.postDelayed(DelayedAction(this, 2), 50)
            return
        }
        val boardType = boardType()
        val alignType = alignType()
        val firstPlayer = Player.PLAYER_ONE
        // Replaces any previous controller on every successful call; board and align type come
        // from the base class and the board view is hosted in boardFrame.
        gameController = GameController(
            activity = this@TicTacToeMultiPlayerGamePlayActivity,
            boardType = boardType,
            alignType = alignType,
            initialPlayer = firstPlayer,
            boardContainer = binding().boardFrame
        )
        gameController?.playerOneName = resources.getString(R.string.player_one)
        gameController?.playerTwoName = resources.getString(R.string.player_two)
        startTimeMillis = System.currentTimeMillis()
        // Log the start event only once per screen
        if (!gameStarted) {
            gameStarted = true
            logGameEvent("start", "na")
            val gc = gameController!!
            // The variant name has its trailing underscores stripped, and the theme is the product
            // id of the currently selected board theme.
            val variant = GameAnalytics.stripTrailingUnderscores(gc.currentVariant())
            val theme = BoardTheme.selectedBoard().productId()
            GameAnalytics.logGameStart("local", variant, theme)
        }
        binding().alignIcon.setImageDrawable(resources.getDrawable(alignType().alignName()))
        binding().player1Name.setTextColor(resources.getColor(renderStyle().playerColor(firstPlayer)))
        binding().player2Name.setTextColor(resources.getColor(renderStyle().playerColor(Player.PLAYER_TWO)))
        binding().player1Name.text = gameController?.playerOneName
        binding().player2Name.text = gameController?.playerTwoName
        binding().player1Bg.background =
            resources.getDrawable(renderStyle().playerFG(firstPlayer))
        binding().player2Bg.background =
            resources.getDrawable(renderStyle().playerFG(Player.PLAYER_TWO))
        SoundManager.playBeep(this, SoundType.TOSS_WIN)
        // The toss text follows the controller's startingPlayer rather than the firstPlayer value
        // passed in, so the message matches whoever the controller chose to start.
        val tossMessage = if (gameController?.startingPlayer ==Player.PLAYER_ONE)
            getString(R.string.Player_one_toss)
        else
            getString(R.string.Player_two_toss)
        showStatusMessage(this, tossMessage)
        // startIfNeeded runs before turnPlayer is read. If turnPlayer is neither player, no
        // highlight is drawn and isTurnEnabled is not set here.
        gameController?.startIfNeeded()
        if (gameController?.turnPlayer ==Player.PLAYER_ONE) {
            showPlayerOneTurn()
        } else if (gameController?.turnPlayer ==Player.PLAYER_TWO) {
            showPlayerTwoTurn()
        }
    }

    /**
     * Sends one play event. The variant is "na" when no controller exists yet. The duration bucket
     * is "na" for "start" and "dur=" plus formatDurationBucket(elapsed seconds) for any other
     * type, so a "finish" after 95 s passes formatDurationBucket(95).
     */
    fun logGameEvent(type: String, info: String) {
        val gc = gameController
        val variant = gc?.let { GameAnalytics.stripTrailingUnderscores(it.currentVariant()) } ?: "na"
        val elapsedSec = (System.currentTimeMillis() - startTimeMillis) / 1000
        val durBucket = if (type != "start") "dur=${GameAnalytics.formatDurationBucket(elapsedSec)}" else "na"
        GameAnalytics.logGamePlayEvent(
            "tictactoe",
            type,
            "local",
            variant,
            "na",
            info,
            durBucket,
            null
        )
    }

    /**
     * Checks run in priority order. Nothing happens while the ad loader or overlay shows. An open
     * result popup is dismissed first. A finished game then maps to code 2 when the popup
     * container is visible and to code 1 otherwise. Only an unfinished game reaches the back-press
     * code.
     */
    override fun backPressed() {
        if (isShowingAdLoaderView() || binding().overlay.visibility == View.VISIBLE) {
            return
        }
        // Game finished with the result popup enabled: dismiss the result popup
        if (gameController?.gameResult?.isGameFinished() == true &&
            resultPopupEnabled && resultPopupBinding != null
        ) {
            dismissResultPopup(resultPopupBinding!!)
            return
        }
        if (gameController?.gameResult?.isGameFinished() == true) {
            if (binding().popupContainer.visibility == View.VISIBLE) {
                handleMenuAction(2)
                return
            }
            handleMenuAction(1)
            return
        }
        handleMenuAction(backPressCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TictactoeActivityMultiPlayerGamePlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set right after the layout is attached and before startGame, so the base class sees the
        // two-player mode from the start.
        gameMode = 2
        binding().buttonFive.setOnClickListener(ClickListenerFactory(this, 5))
        binding().buttonSix.setOnClickListener(ClickListenerFactory(this, 6))
        loadAds(binding().adView)
        GameAnalytics.instance.logSelectItem("MultiPlayerGamePlay_TicTacToe")
        binding().hiddenView.visibility = View.INVISIBLE
        binding().player1Frame.setImageDrawable(resources.getDrawable(R.drawable.ic_player_one_placeholder))
        binding().player2Frame.setImageDrawable(resources.getDrawable(R.drawable.ic_player_two_placeholder))
        // The board is built once its frame has been laid out.
        startGame()
    }

    /** After each move: the result, or the other player's turn. */
    override fun onTurnFinished(row: Int, column: Int) {
        // Row and column are not used here; the follow-up runs as DelayedAction code 0 after 200
        // ms.
        binding().boardFrame.postDelayed(DelayedAction(this, 0), 200)
    }

    override fun onDataRefreshed() {

    }

    /**
     * Shows the yes/no confirmation for leaving a running game. The card grows from 30% to full
     * size over 200 ms, and the container is made visible last. On any exception the error is
     * recorded and logged, and the popup may be left partly set up.
     */
    fun showBackPressPopup() {
        try {
            hidePopup()
            // A missing binding, or one still attached to a parent, goes through
            // inflatePopup first. The !! accesses below rely on backPopupBinding being
            // non-null afterwards. Any exception is caught below.
            if (backPopupBinding == null || (backPopupBinding!!.root.parent != null)) {
                inflatePopup()
            }
            // Runs after the binding is guaranteed, so earlier popups are cleared before this one
            // is filled in and attached.
            dismissAllPopups()
            backPopupBinding!!.optionTwoBtn.visibility = View.VISIBLE
            backPopupBinding!!.messageText.text = resources.getString(R.string.message_back_press)
            backPopupBinding!!.optionOneBtn.text = resources.getString(R.string.popup_yes)
            backPopupBinding!!.optionTwoBtn.text = resources.getString(R.string.popup_no)
            backPopupBinding!!.optionOneBtn.setOnClickListener(ClickListenerFactory(this, 0))
            backPopupBinding!!.optionTwoBtn.setOnClickListener(ClickListenerFactory(this, 4))

            PopupHelper.showPopup(
                this,
                binding().popupContainer,
                backPopupBinding!!.root,
                cardBackground = BoardTheme.selectedBoard().popupCardBG(),
                onCloseClick = PopupCallback(this, 0)
            )
            backPopupBinding!!.content.run {
                scaleX = 0.3f
                scaleY = 0.3f
                visibility = View.VISIBLE
                animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .setListener(null)
            }
            binding().popupContainer.visibility = View.VISIBLE
        } catch (e: Exception) {
            val core = CrashlyticsHolder.getInstance().core
            ErrorHandler.recordException(core, e, core.workers.common)
            Log.e(TicTacToeMultiPlayerGamePlayActivity::class.java.simpleName, "", e)
        }
    }

    /**
     * Builds a fresh result popup for each finished game and stores it in resultPopupBinding,
     * which backPressed later checks before dismissing. The buttons are styled first, then the
     * text, sound and analytics are chosen by the outcome, and the popup is attached and revealed
     * after a delay.
     */
    fun showResultPopup() {
        val mGameAnalytics = GameAnalytics.instance
        binding().confetti.visibility = View.VISIBLE
        binding().confetti.speed = 1.5f
        binding().confetti.playAnimation()
        resultPopupBinding = ResultPopupBinding.inflate(layoutInflater, binding().popupContainer)
        binding().confetti.visibility = View.VISIBLE
        binding().confetti.speed = 1.5f
        binding().confetti.playAnimation()
        GameUiUtils.applyTextColor(playerIconProvider, resources, R.color.white, resultPopupBinding!!.titleText)
        resultPopupBinding?.messageText?.setTextColor(resources.getColor(R.color.white))
        resultPopupBinding?.subtitleText?.setTextColor(resources.getColor(R.color.white))
        resultPopupBinding?.playAgainButton?.setTextColor(resources.getColor(R.color.primary_dark))
        resultPopupBinding?.playAgainButton?.background =
            resources.getDrawable(R.drawable.primary_button_bg)
        resultPopupBinding?.continueButton?.setTextColor(resources.getColor(R.color.primary_dark))
        resultPopupBinding?.continueButton?.background =
            resources.getDrawable(R.drawable.primary_button_bg)
        applyResultStyle(resultPopupBinding!!)
        resultPopupBinding?.secondaryButton?.setTextColor(resources.getColor(R.color.white))
        resultPopupBinding?.secondaryButton?.background =
            resources.getDrawable(R.drawable.btn_secondary_bg)
        resultPopupBinding?.closeButton?.setImageDrawable(resources.getDrawable(R.drawable.ic_close_btn))

        // Header and the two game buttons are hidden, and the container background is made
        // transparent, so only the popup and confetti stand out.
        binding().buttonSix.visibility = View.INVISIBLE
        binding().buttonFive.visibility = View.INVISIBLE
        binding().headerView.visibility = View.INVISIBLE
        binding().popupContainer.setBackgroundColor(resources.getColor(R.color.transparent))
        resultPopupBinding?.resultIcon?.visibility = View.INVISIBLE
        resultPopupBinding?.playAgainButton?.text = resources.getString(R.string.play_again)
        resultPopupBinding?.rewardButton?.visibility = View.VISIBLE
        // A draw gets its own sound; every other result plays the win sound.
        SoundManager.playBeep(
            this,
            if (gameController!!.gameResult == GameResult.DRAW) SoundType.DRAW_GAME else SoundType.WIN_GAME
        )
        resultPopupBinding?.playAgainButton?.setOnClickListener(ClickListenerFactory(this, 1))
        resultPopupBinding?.closeButton?.setOnClickListener(ClickListenerFactory(this, 2))
        // A draw hides the confetti and leaves the message blank. Otherwise PLAYER_ONE_WON is
        // tested explicitly and any other result is shown as a player-two win. Every branch logs
        // "finish" with draw, p1 or p2, plus a category event.
        if (gameController!!.gameResult == GameResult.DRAW) {
            binding().confetti.visibility = View.INVISIBLE
            resultPopupBinding?.titleText?.text = resources.getString(R.string.match_drawn)
            resultPopupBinding!!.messageText.text = ""
            resultPopupBinding?.resultIcon?.setImageDrawable(resources.getDrawable(R.drawable.watersort_thumbs_up))
            logGameEvent("finish", "draw")
            mGameAnalytics.logCategoryEvent("MultiPlayerResult_TicTacToe","MultiPlayerResult_TicTacToe","Draw", "Draw" + GameUiUtils.describe(gameController))
            // The stored flag makes the extra first-result event fire only on the first
            // multiplayer result on this device; it is set true right after logging.
            if(GameAnalytics.getFlag(this@TicTacToeMultiPlayerGamePlayActivity,"FIRSTTIME_MULTIPLAYER_RESULT").not()){
                mGameAnalytics.logCategoryEvent("FirstMultiPResult_TicTacToe","FirstMultiPResult_TicTacToe","Draw_TicTacToe", "Draw" + GameUiUtils.describe(gameController))
                GameAnalytics.setFlagTrue(this@TicTacToeMultiPlayerGamePlayActivity,"FIRSTTIME_MULTIPLAYER_RESULT")
            }
        } else {
            if (gameController!!.gameResult == GameResult.PLAYER_ONE_WON) {
                binding().confetti.visibility = View.VISIBLE
                binding().confetti.speed = 1.5f
                binding().confetti.playAnimation()
                resultPopupBinding?.resultIcon?.setImageDrawable(resources.getDrawable(R.drawable.watersort_thumbs_up))
                resultPopupBinding?.titleText?.text = getString(R.string.player_one_won)
                logGameEvent("finish", "p1")
                mGameAnalytics.logCategoryEvent("MultiPlayerResult_TicTacToe","MultiPlayerResult_TicTacToe","Won", "Won" + GameUiUtils.describe(gameController))
                if(GameAnalytics.getFlag(this@TicTacToeMultiPlayerGamePlayActivity,"FIRSTTIME_MULTIPLAYER_RESULT").not()){
                    mGameAnalytics.logCategoryEvent("FirstMultiPResult_TicTacToe","FirstMultiPResult_TicTacToe","Won", "Won" + GameUiUtils.describe(gameController))
                    GameAnalytics.setFlagTrue(this@TicTacToeMultiPlayerGamePlayActivity,"FIRSTTIME_MULTIPLAYER_RESULT")
                }
            } else {
                binding().confetti.visibility = View.VISIBLE
                binding().confetti.speed = 1.5f
                binding().confetti.playAnimation()
                resultPopupBinding?.resultIcon?.setImageDrawable(resources.getDrawable(R.drawable.watersort_thumbs_up))
                resultPopupBinding?.titleText?.text = getString(R.string.player_two_won)
                logGameEvent("finish", "p2")
                mGameAnalytics.logCategoryEvent("MultiPlayerResult_TicTacToe","MultiPlayerResult_TicTacToe","Won", "Won" + GameUiUtils.describe(gameController))
                if(GameAnalytics.getFlag(this@TicTacToeMultiPlayerGamePlayActivity,"FIRSTTIME_MULTIPLAYER_RESULT").not()){
                    mGameAnalytics.logCategoryEvent("FirstMultiPResult_TicTacToe","FirstMultiPResult_TicTacToe","Won", "Won" + GameUiUtils.describe(gameController))
                    GameAnalytics.setFlagTrue(this@TicTacToeMultiPlayerGamePlayActivity,"FIRSTTIME_MULTIPLAYER_RESULT")
                }
            }
        }
        // The reward button is wired to code 3 and the board state is reset before the popup view
        // is added to the container.
        refreshUi()
        resultPopupBinding!!.rewardButton.setOnClickListener(ClickListenerFactory(this, 3))
        resetBoardState()
        binding().popupContainer.addView(resultPopupBinding!!.root)
        binding().popupContainer.visibility = View.VISIBLE
        // The inner card stays invisible for now, and DelayedAction code 1 is posted 200 ms later
        // on the popup root.
        resultPopupBinding?.popupContainer?.visibility = View.INVISIBLE

        resultPopupBinding!!.root.postDelayed(DelayedAction(this, 1), 200)
        // The game counts for its variant's two-player badges (Good Friends), then badges earned by
        // this game are unlocked; one unlocked now is revealed.
        gameController?.currentVariant()?.increaseLocalMultiPlayerPlayCount()
        // lifecycleScope cancels this coroutine if the activity is destroyed before the badge work
        // completes.
        lifecycleScope.launch { BadgeListActivity.unlockBadgesAndReveal(this@TicTacToeMultiPlayerGamePlayActivity) }
    }

    override fun onAdClosed() {
    }

    override fun rewardAdStateChanged(shown: Boolean) {
    }

    /**
     * Code 4 starts a fresh instance of this activity and finishes this one. Code 1 just finishes.
     * Codes 2 and 3 call showAdThenFinish with 1 or 4 and the tag "AGF_M". The branches are tested
     * in order, so a backPressCode equal to an earlier code takes that branch instead.
     */
    override fun handleMenuAction(code: Int) {
        try {
            if (code == 4) {
                dismissAllPopups()
                val intent = Intent(this, TicTacToeMultiPlayerGamePlayActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
            if (code == 1) {
                dismissAllPopups()
                finish()
                return
            }
            if (code == 2) {
                showAdThenFinish(1, "AGF_M")
                return
            }
            if (code == 3) {
                showAdThenFinish(4, "AGF_M")
                return
            }
            if (code == backPressCode) {
                // With no controller yet, a back press does nothing.
                val gameController = gameController ?: return
                // For a finished game this recurses into code 2 or code 1, the same choice
                // backPressed makes.
                if (gameController.gameResult.isGameFinished()) {
                    if (binding().popupContainer.visibility == View.VISIBLE) {
                        handleMenuAction(2)
                        return
                    }
                    handleMenuAction(1)
                    return
                }
                // In a running game, a visible popup is closed first; only a second press opens
                // the confirmation.
                if (binding().popupContainer.visibility == View.VISIBLE) {
                    hidePopup()
                    return
                }
                showBackPressPopup()
            }
        } catch (e: Exception) {
            val core = CrashlyticsHolder.getInstance().core
            ErrorHandler.recordException(core, e, core.workers.common)
            Log.e(TicTacToeMultiPlayerGamePlayActivity::class.java.simpleName, "", e)
        }
    }

    /**
     * The base class places its popups into this container, the same one showBackPressPopup and
     * showResultPopup use.
     */
    override fun popupView(): ViewGroup {
        return binding().popupContainer
    }

    override fun adLoaderView(): ViewGroup {
        return binding().adContainer
    }

    /**
     * App-open ads are always allowed on this screen.
     */
    override fun isAppOpenAdAllowed(): Boolean {
        return true
    }
}
