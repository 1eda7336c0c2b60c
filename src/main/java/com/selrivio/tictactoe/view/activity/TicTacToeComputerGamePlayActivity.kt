/*
 * Runs a tic-tac-toe match between the user and a computer opponent. Subclasses supply the
 * difficulty, AI engine, starting player, result texts and analytics extras through abstract and
 * open hooks. setupGame builds a GameController over the game container and an agent matched to
 * it. startCurrentTurn then either enables the user's taps or submits a background task for the
 * computer's side, and onTurnFinished schedules the next step after 200 ms. When the game ends,
 * showGameResult reads the result, logs it, fills the result popup and resets the board. Back
 * presses and popup buttons all end in handleAction, whose integer codes choose between finishing,
 * finishing with an ad and starting the next game.
 */
package com.selrivio.tictactoe.view.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.selrivio.badges.view.BadgeListActivity
import kotlinx.coroutines.launch

import com.selrivio.sdk.utils.CustomThreadPoolExecutor
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.BoardType
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.Level
import com.selrivio.tictactoe.model.Move
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.model.product.BoardTheme

import java.util.Collections

import unnamed.AdPlacement
import unnamed.AppUtils
import com.selrivio.inappmarket.gameplay.RealIamGameplayApi
import unnamed.BackPopupBinding
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as BiasLayoutParams
import unnamed.ClickAction
import unnamed.DelayedAction
import unnamed.ErrorContext
import unnamed.ErrorHandler
import unnamed.CrashlyticsHolder
import unnamed.GameAnalytics
import unnamed.GameController
import unnamed.PopupHelper
import unnamed.ResultClickAction
import unnamed.ResultPopupBinding
import unnamed.ResultState
import unnamed.RewardPreloadTrigger
import unnamed.StringFormatter
import unnamed.TaskRunner3
import unnamed.GameUiUtils
import unnamed.TicTacToeAgent
import unnamed.TictactoeActivityComputerGamePlayBinding
import unnamed.PopupCallback
import unnamed.TileAnimationListener

abstract class TicTacToeComputerGamePlayActivity : TicTacToeBaseGamePlayActivity() {

    companion object {
        const val BASE_INDEX = 0
    }

    /**
     * Wall-clock start of the current board, reset by every setupGame call. logGameEvent subtracts
     * it from the current time to get the reported duration.
     */
    @JvmField
    var startTimeMillis: Long = 0

    /**
     * Within this class only undoMove touches it: it is cleared when an undo is asked for while
     * turns are disabled.
     */
    @JvmField
    var isBusy = false

    /**
     * Animators for the undo button's alpha. Each fade cancels the other's running animator, so
     * the two never animate the property at the same time.
     */
    @JvmField
    var hideAnimator: ObjectAnimator? = null

    @JvmField
    var showAnimator: ObjectAnimator? = null

    /**
     * Replaced by the selected difficulty level in setupGame, so LEVEL_1 only holds until the
     * board is first built.
     */
    @JvmField
    var difficulty: Level = Level.LEVEL_1

    @JvmField
    var pendingAction: Int = 0

    /**
     * Created in setupGame, so it stays null until the game container has been laid out.
     */
    @JvmField
    var aiEngine: TicTacToeAgent? = null

    /**
     * Gates the start analytics. Both the "start" game-play event and GameAnalytics.logGameStart
     * fire only on the first setupGame call of this activity instance, even if setupGame runs
     * again.
     */
    @JvmField
    var hasStarted = false

    lateinit var binding: TictactoeActivityComputerGamePlayBinding

    fun gameBinding(): TictactoeActivityComputerGamePlayBinding = binding

    /**
     * getDifficultyName, getBlunderCount and getExtraAnalytics feed every logGameEvent call. The
     * empty default of getExtraAnalytics adds nothing to the detail string.
     */
    abstract fun getDifficultyName(): String
    abstract fun getBlunderCount(): Int
    open fun getExtraAnalytics(): String {
        return ""
    }
    abstract fun getStartingPlayer(): Player
    /**
     * The align length and board type are taken from the freshly built controller, so the agent
     * matches the board actually in use.
     */
    abstract fun createAiEngine(alignLength: Int, boardType: BoardType): TicTacToeAgent
    abstract fun getStatusText(): String
    abstract fun getScreenName(): String
    /**
     * Called by setupGame after the "start" event is logged and before logGameStart.
     */
    open fun onBoardCreated() {}
    abstract fun createNextGameIntent(): Intent
    /**
     * showGameResult passes WON, LOST or DRAW, derived from the same result string it logs.
     */
    open fun onResultChanged(state: ResultState) {}
    abstract fun bindResultView(binding: ResultPopupBinding, result: String)
    abstract fun updatePlayerViews()

    /**
     * These two overrides give the base class the containers for popups and the ad loader, so its
     * shared popup and ad code draws into this layout.
     */
    override fun popupView(): ViewGroup {
        return binding.popupLayout
    }

    override fun adLoaderView(): ViewGroup {
        return binding.adsLoader
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TictactoeActivityComputerGamePlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        screenVariant = 1
        loadAds(binding.banner)

        GameAnalytics.instance.logSelectItem(getScreenName())

        binding.btnMuteUnmute.setOnClickListener(ClickAction(this, 2))
        binding.undoBtn.setOnClickListener(ClickAction(this, 3))
        binding.btnThemeSelect.setOnClickListener(ClickAction(this, 4))

        binding.PlayerOneIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_player_one_placeholder))
        // The padding comes from the in-app market module's dimension resource and is applied only
        // to the computer's icon, insetting it within its circle.
        val padding = resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.padding_2)
        binding.PlayerTwoIcon.setPadding(padding, padding, padding, padding)
        binding.PlayerTwoIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_computer_player))
        // The board is built once the container has been laid out.
        setupGame()
    }

    override fun rewardAdStateChanged(isLoaded: Boolean) {

    }

    override fun onAdClosed() {}

    /**
     * When ads are enabled, a rewarded ad is requested on each resume, and the gem balance is
     * re-read every time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        if(AppUtils.adsEnabled()) {
            getAdManager().loadRewardedAd(this, RewardPreloadTrigger.GAME_PLAY)
        }
        onDataRefreshed()
    }

    /**
     * Builds and shows the back-press confirmation. Option one gets ClickAction code 0, option two
     * code 1, and the close callback is PopupCallback code 1. Any exception is recorded with the
     * crash reporter and logged rather than escaping the back press.
     */
    fun showBackPressPopup() {
        try {
            hidePopup()
            val context = this
            val currentPopup: BackPopupBinding? = backPopupBinding
            // Reinflate when there is no popup yet or the existing one is still attached
            if (currentPopup == null || currentPopup.root.parent != null) {
                inflatePopup()
            }
            dismissAllPopups()

            // These lines rely on inflatePopup or an earlier call having set backPopupBinding.
            backPopupBinding!!.optionTwoBtn.visibility = View.VISIBLE
            backPopupBinding!!.messageText.text = resources.getString(R.string.message_back_press)
            backPopupBinding!!.optionOneBtn.text = resources.getString(R.string.popup_yes)
            backPopupBinding!!.optionTwoBtn.text = resources.getString(R.string.popup_no)

            backPopupBinding!!.optionOneBtn.setOnClickListener(ClickAction(context, 0))

            backPopupBinding!!.optionTwoBtn.setOnClickListener(ClickAction(context, 1))

            val layout = binding.popupLayout
            val root = backPopupBinding!!.root
            // The card background follows the currently selected board theme.
            PopupHelper.showPopup(
                context,
                layout,
                root,
                cardBackground = BoardTheme.selectedBoard().popupCardBG(),
                onCloseClick = PopupCallback(context, 1)
            )

            // Scale down popup for animation
            val content = backPopupBinding!!.content
            // The content starts at 30% scale and grows to full size over 200 ms. The null
            // listener clears any listener left on the view's animator from an earlier run.
            content.scaleX = 0.3f
            content.scaleY = 0.3f
            content.visibility = View.VISIBLE

            content.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(200)
                .setListener(null)

            binding.popupLayout.visibility = View.VISIBLE

        } catch (ex: Exception) {
            val core = CrashlyticsHolder.getInstance().core
            val map = Collections.EMPTY_MAP
            ErrorHandler.recordException(core, ex, core.workers.common)
            Log.e("TicTacToeOnlineGamePlayActivity", "", ex)
        }
    }

    /**
     * Until gameContainer reports a positive height, the method reposts itself every 50 ms and
     * returns, so it may run several times before anything is built. Once the container has a
     * height, it builds the controller, agent and header in one pass.
     */
    override fun setupGame() {
        if (binding.gameContainer.height <= 0) {
            binding.gameContainer.postDelayed(
                {
                    setupGame()
                },
                50
            )
            return
        }
        // The difficulty is re-read on each call, so a rebuilt board picks up the currently
        // selected level.
        difficulty = Level.selectedDifficultyLevel()

        val boardType = getBoardType()
        val alignType = alignType()
        val startingPlayer = getStartingPlayer()
        gameController = GameController(
            this,
            boardType,
            alignType,
            startingPlayer,
            binding.gameContainer,
        )
        gameController!!.playerOneName = resources.getString(R.string.player_you)
        gameController!!.playerTwoName = resources.getString(R.string.player_computer)

        binding.turn.text = gameController!!.playerOneName
        binding.turnOpponent.text = gameController!!.playerTwoName

        aiEngine = createAiEngine(gameController!!.alignType.alignLength(), gameController!!.boardType)
        gameController!!.playerOneName = resources.getString(R.string.player_you)
        gameController!!.playerTwoName = resources.getString(R.string.player_computer)

        // Taken after the controller exists, so a game's duration is measured from when the board
        // is ready.
        startTimeMillis = System.currentTimeMillis()
        // wasStarted captures the flag before it is set. On the first call both analytics blocks
        // below run; on any later call both are skipped.
        val wasStarted = hasStarted
        hasStarted = true
        if (!wasStarted) {
            logGameEvent("start")
        }
        onBoardCreated()
        if (!wasStarted) {
            GameAnalytics.logGameStart(
                this.getGameType(),
                GameAnalytics.stripTrailingUnderscores(gameController!!.currentVariant()),
                BoardTheme.selectedBoard().productId()
            )
        }

        binding.gameStatus.visibility = View.VISIBLE
        binding.gameStatus.text = getStatusText()

        // A horizontal bias of 0 pins the align-type image to the start side of its constraints.
        binding.alignTypeImage.setImageDrawable(resources.getDrawable(alignType().alignName()))
        binding.alignTypeImage.layoutParams = (binding.alignTypeImage.layoutParams as BiasLayoutParams).also {
            it.horizontalBias = 0f
        }

        binding.turn.text = gameController!!.playerOneName
        binding.turnOpponent.text = gameController!!.playerTwoName
        // Each name color and circle background comes from the current render style for that
        // player, so calling setupGame again restyles the header.
        binding.turn.setTextColor(resources.getColor(currentRenderStyle().playerColor(Player.PLAYER_ONE)))
        binding.turnOpponent.setTextColor(
            resources.getColor(
                currentRenderStyle().playerColor(
                    Player.PLAYER_TWO
                )
            )
        )

        binding.PlayerOneCircle.background = resources.getDrawable(
            currentRenderStyle().playerFG(Player.PLAYER_ONE)
        )

        binding.PlayerTwoCircle.background = resources.getDrawable(
            currentRenderStyle().playerFG(Player.PLAYER_TWO)
        )

        // Subclass player views are updated after the shared header is styled, and the gem count
        // is refreshed last.
        updatePlayerViews()
        onDataRefreshed()
    }

    /**
     * startIfNeeded runs first so turnPlayer is settled. A turnPlayer other than PLAYER_ONE or
     * PLAYER_TWO activates neither side.
     */
    fun startCurrentTurn() {
        gameController!!.startIfNeeded()
        if (gameController!!.turnPlayer == Player.PLAYER_ONE) {
            activatePlayerOne()
        } else if (gameController!!.turnPlayer == Player.PLAYER_TWO) {
            activatePlayerTwo()
        }
    }

    /**
     * A tap counts only on the user's turn, on an empty cell, while turns are enabled; any other
     * tap is ignored silently. The undo button starts fading out before the move is placed.
     */
    override fun onCellClicked(row: Int, column: Int) {
        if (gameController!!.turnPlayer == Player.PLAYER_ONE) {
            if (gameController!!.isCellEmpty(row, column) && gameController!!.isTurnEnabled) {
                fadeOutGameView()
                gameController!!.placeMove(row, column)
            }
        }
    }

    /** Both players' rings back to the idle grey, before the one to move is marked. */
    fun clearPlayerHighlights() {
        binding.PlayerOneIcon.background = resources.getDrawable(R.drawable.circle_solid_grey_stroke_transparent)
        binding.PlayerTwoIcon.background = resources.getDrawable(R.drawable.circle_solid_grey_stroke_transparent)
    }

    /**
     * Highlights the user's icon and background, greys the computer's, and re-enables taps. The
     * undo button fades back in only when the controller holds more than one move. For example, it
     * returns after the user's and the computer's first moves (size 2), but not after a single
     * move.
     */
    fun activatePlayerOne() {
        clearPlayerHighlights()
        binding.PlayerOneIcon.background =
            resources.getDrawable(playerIconProvider.iconFor(Player.PLAYER_ONE))
        binding.PlayerTwoIcon.background =
            resources.getDrawable(R.drawable.circle_solid_grey_stroke_transparent)

        binding.BGPlayerOne.setImageDrawable(resources.getDrawable(currentRenderStyle().playerBGSelected(Player.PLAYER_ONE)))
        binding.BGPlayerTwo.setImageDrawable(resources.getDrawable(currentRenderStyle().playerBGDisabled()))
        gameController!!.isTurnEnabled = true
        if (gameController!!.moves.size > 1) {
            fadeInGameView()
        }
    }

    /**
     * When turns are enabled, the cell is set back to Player.NONE and the turn flips at once. The
     * cell view then shrinks to 10% over 200 ms, and TileAnimationListener handles the end of that
     * animation. In either branch, DelayedAction code 0 is posted 300 ms later, after the 200 ms
     * shrink would have ended.
     */
    fun undoMove(move: Move) {
        if (gameController!!.isTurnEnabled) {
            val board = gameController!!
            board.grid[move.row][move.col] = Player.NONE
            board.turnPlayer = board.turnPlayer.opponentPlayer()
            val row = move.row
            val col = move.col
            val cellView = board.viewGrid[row][col]
            // Shrink the cell's piece before it is cleared
            cellView?.animate()
                ?.scaleX(0.1f)
                ?.scaleY(0.1f)
                ?.setDuration(200L)
                ?.setListener(TileAnimationListener(board, cellView, row, col))
                ?.start()
        } else {
            isBusy = false
        }
        binding.gameContainer.postDelayed(DelayedAction(this, 0), 300L)
    }

    /**
     * Mirrors activatePlayerOne for the computer's side. It then submits TaskRunner3 with code 27,
     * this activity and the controller to the shared thread pool, so that work runs off the main
     * thread.
     */
    fun activatePlayerTwo() {
        binding.PlayerOneIcon.background =
            resources.getDrawable(R.drawable.circle_solid_grey_stroke_transparent)
        binding.PlayerTwoIcon.background =
            resources.getDrawable(playerIconProvider.iconFor(Player.PLAYER_TWO))

        binding.BGPlayerOne.setImageDrawable(resources.getDrawable(currentRenderStyle().playerBGDisabled()))
        binding.BGPlayerTwo.setImageDrawable(resources.getDrawable(currentRenderStyle().playerBGSelected(Player.PLAYER_TWO)))

        gameController!!.isTurnEnabled = true
        val board = gameController ?: return
        CustomThreadPoolExecutor.threadPoolExecutor.execute(TaskRunner3(27, this, board))
    }

    /**
     * row and column are unused here. The next step is deferred by posting DelayedAction code 2 on
     * the container with a 200 ms delay.
     */
    override fun onTurnFinished(row: Int, column: Int) {
        binding.gameContainer.postDelayed(DelayedAction(this, 2), 200L)
    }

    /**
     * Shows the formatted gem balance from the market module. It is called from onResume and at
     * the end of setupGame.
     */
    override fun onDataRefreshed() {
        binding.mCoinsTextView.text = RealIamGameplayApi.availableGemsFormattedValue()
        binding.mCoinsTextView.visibility = View.VISIBLE
    }

    /**
     * showGameResult passes the mapped result string, with won true only for "win".
     */
    abstract fun showResultMessage(result: String, won: Boolean)

    /**
     * Cancels a running fade-in first. It then returns if a fade-out is already running or the
     * button is fully transparent, so an alpha of 0 left by an earlier fade creates no new
     * animator.
     */
    fun fadeOutGameView() {
        if (showAnimator?.isRunning == true) {
            showAnimator!!.cancel()
        }
        if (hideAnimator?.isRunning == true || binding.undoBtn.alpha <= 0f) {
            return
        }
        hideAnimator = ObjectAnimator.ofFloat(binding.undoBtn, "alpha", 1f, 0f)
        hideAnimator!!.duration = 200L
        hideAnimator!!.start()
    }

    /**
     * Does nothing with fewer than two moves. A running fade-out is cancelled, a running fade-in
     * is left alone, and at full alpha the button is just made visible. Otherwise the fade always
     * starts from 0, so a fade-out cancelled at, say, 0.6 alpha jumps to 0 before rising.
     */
    fun fadeInGameView() {
        if (gameController!!.moves.size > 1) {
            if (hideAnimator?.isRunning == true) {
                hideAnimator!!.cancel()
            }
            if (showAnimator?.isRunning == true) {
                return
            }
            if (binding.undoBtn.alpha >= 1) {
                binding.undoBtn.visibility = View.VISIBLE
                return
            }
            binding.undoBtn.visibility = View.VISIBLE
            showAnimator = ObjectAnimator.ofFloat(binding.undoBtn, "alpha", 0f, 1f)
            showAnimator!!.duration = 200L
            showAnimator!!.start()
        }
    }

    /**
     * Ignored while the ad loader or the interstitial area is showing. The checks run in order: an
     * open result popup for a finished game is dismissed first. A finished game then leaves with
     * an ad (popup visible, code 2) or directly (code 1). An in-progress game closes a visible
     * popup. Only otherwise does backAction reach handleAction.
     */
    override fun backPressed() {
        if (isShowingAdLoaderView()) {
            return
        }
        if (binding.interstitialPopupArea.visibility == View.VISIBLE) {
            return
        }
        val finishedBoard = gameController
        if (finishedBoard != null && finishedBoard.gameResult.isGameFinished() && isResultAllowed) {
            val popupBinding = resultPopupBinding
            if (popupBinding != null) {
                dismissResultPopup(popupBinding)
                return
            }
        }
        val board = gameController
        if (board != null) {
            // IN_PROCESS is the only state treated as a game still being played; every other
            // result counts as finished.
            if(board.gameResult != GameResult.IN_PROCESS) {
                if (binding.popupLayout.visibility == View.VISIBLE) {
                    handleAction(2)
                } else {
                    handleAction(1)
                }
                return
            } else {
                if (binding.popupLayout.visibility == View.VISIBLE) {
                    hidePopup()
                    return
                }
            }
            handleAction(backAction)
        }
    }

    override fun isAppOpenAdAllowed(): Boolean {
      return  true
    }

    /**
     * Code 4 starts the subclass's next-game intent and finishes. Code 1 finishes. Codes 2 and 3
     * finish through finishWithAd with 1 or 4 and the "AGF_C" tag. backAction leaves with an ad
     * once the game is over, or shows the back-press popup otherwise. Kotlin's when takes the
     * first matching branch, so if backAction equalled one of 1 to 4, that fixed branch would run
     * instead. Exceptions are recorded and logged, never rethrown.
     */
    override fun handleAction(action: Int) {
        try {
            when (action) {
            4 -> {
                dismissAllPopups()
                startActivity(createNextGameIntent())
                finish()
                return
            }

            1 -> {
                dismissAllPopups()
                finish()
                return
            }

            2 -> {
                finishWithAd(1, "AGF_C")
            }

            3 -> {
                finishWithAd(4, "AGF_C")
            }

            backAction -> {
                if(gameController!!.gameResult != GameResult.IN_PROCESS) {
                    handleAction(2)

                    return
                } else {
                    showBackPressPopup()
                }
            }
        }
        } catch (ex:Exception) {
            val core = CrashlyticsHolder.getInstance().core
            val map = Collections.EMPTY_MAP
            ErrorHandler.recordException(core, ex, core.workers.common)
            Log.e("TicTacToeComputerGamePlayActivity", "", ex)
        }
    }

    /**
     * Builds the end-of-game popup with white text, primary-styled buttons and share and reward
     * controls. It hides the header buttons and the undo button while the popup is up.
     */
    fun showGameResult() {
        val popupBinding = ResultPopupBinding.inflate(layoutInflater, binding.popupLayout)
        val localView = popupBinding.root
        this.resultPopupBinding = popupBinding
        val resultText = popupBinding.titleText
        GameUiUtils.applyTextColor(playerIconProvider, resources, R.color.white, resultText)
        popupBinding.subtitleText.setTextColor(resources.getColor(R.color.white))
        popupBinding.messageText.setTextColor(resources.getColor(R.color.white))
        popupBinding.playAgainButton.setTextColor(resources.getColor(R.color.primary_dark))
        popupBinding.playAgainButton.background = resources.getDrawable(R.drawable.primary_button_bg)
        popupBinding.continueButton.setTextColor(resources.getColor(R.color.primary_dark))
        popupBinding.continueButton.background = resources.getDrawable(R.drawable.primary_button_bg)
        applyResultStyle(popupBinding)
        popupBinding.secondaryButton.setTextColor(this.resources.getColor(R.color.white))
        popupBinding.secondaryButton.background = resources.getDrawable(R.drawable.btn_secondary_bg)
        popupBinding.closeButton.setImageDrawable(resources.getDrawable(R.drawable.ic_close_btn))
        popupBinding.rewardButton.visibility = View.VISIBLE
        popupBinding.playAgainButton.setOnClickListener(ResultClickAction(popupBinding, this, 0))
        popupBinding.closeButton.setOnClickListener(ResultClickAction(this, popupBinding))
        popupBinding.rewardButton.setOnClickListener(ResultClickAction(popupBinding, this, 2))
        binding.btnThemeSelect.visibility = View.INVISIBLE
        binding.btnMuteUnmute.visibility = View.INVISIBLE
        binding.btnSettings.visibility = View.INVISIBLE
        binding.undoBtn.visibility = View.INVISIBLE
        binding.popupLayout.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.btnArrangeGame.visibility = View.INVISIBLE
        popupBinding.rewardIcon.visibility = View.INVISIBLE
        popupBinding.playAgainButton.text = resources.getString(R.string.play_again)
        // Only DRAW and PLAYER_ONE_WON are singled out. Every other result, including a computer
        // win, maps to "loss". The same string drives the message, the logged event, the
        // ResultState and the subclass view binding.
        val result = when (gameController!!.gameResult) {
            GameResult.DRAW -> "draw"
            GameResult.PLAYER_ONE_WON -> "win"
            else -> "loss"
        }
        showResultMessage(result, result == "win")
        logGameEvent(result)
        onResultChanged(
            if (result == "draw") ResultState.DRAW
            else if (result == "win") ResultState.WON
            else ResultState.LOST
        )
        bindResultView(popupBinding, result)
        // The result is read from gameController above, before resetBoardState runs.
        resetBoardState()
        bindShareAction(popupBinding.shareView)
        binding.popupLayout.addView(localView)
        binding.popupLayout.visibility = View.VISIBLE
        // The popup container starts invisible, and TaskRunner3 code 28 is posted 200 ms later
        // with the popup binding and this activity.
        popupBinding.popupContainer.visibility = View.INVISIBLE
        localView.postDelayed(TaskRunner3(28, popupBinding, this), 200L)
        // Badges earned by this game are unlocked; one unlocked now is revealed.
        lifecycleScope.launch { BadgeListActivity.unlockBadgesAndReveal(this@TicTacToeComputerGamePlayActivity) }
    }

    /**
     * Builds one game-play event. The board variant falls back to "na" when no controller exists
     * yet. A "start" event carries only the blunder text and extras; any other result is prefixed
     * with a duration bucket. For example, a game ending 45,500 ms after startTimeMillis gives 45
     * seconds by integer division. That value goes to formatDurationBucket, followed by ";", the
     * blunder text and the extras.
     */
    fun logGameEvent(result: String) {
        val gameType = getGameType()
        val boardVariant = gameController?.let { GameAnalytics.stripTrailingUnderscores(it.currentVariant()) } ?: "na"
        val difficultyName = getDifficultyName()
        val blunder = StringFormatter.prefixed(getBlunderCount(), "blunder=")
        val extra = getExtraAnalytics()
        GameAnalytics.logGamePlayEvent(
            "tictactoe",
            result,
            gameType,
            boardVariant,
            difficultyName,
            "na",
            if (result == "start") {
                blunder + extra
            } else {
                arrayOf(
                    "dur=",
                    GameAnalytics.formatDurationBucket((System.currentTimeMillis() - startTimeMillis) / 1000L),
                    ";",
                    blunder,
                    extra
                ).joinToString("")
            },
            null
        )
    }

    abstract fun getGameType(): String
}
