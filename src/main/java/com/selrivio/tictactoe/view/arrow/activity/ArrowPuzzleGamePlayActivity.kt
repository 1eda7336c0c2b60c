/*
 * Runs one arrow-puzzle level at a time. onCreate picks the level id, and the board's post then
 * runs STATE_LOAD through showState, which builds an ArrowBoard from the stored level and any
 * paused game and hands it to startLevel. Taps from ArrowBoardView reach onArrowTapped, which asks
 * the board for the outcome, updates the lives shown and saves the paused game after each move
 * that leaves the level unfinished. Slide-out callbacks reach checkSolved, which marks the level
 * solved and shows the result. levelId, level, startTime and timerRunning are shared state read by
 * the popups, the back handling and the analytics calls.
 */
package com.selrivio.tictactoe.view.arrow.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.model.SoundGroup
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.model.arrow.ArrowBoard
import com.selrivio.tictactoe.model.arrow.ArrowLevel
import com.selrivio.tictactoe.model.arrow.ArrowLevels
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity
import com.selrivio.tictactoe.view.arrow.board.ArrowBoardView
import unnamed.ArrowPuzzleAction
import unnamed.ArrowPuzzleBinding
import unnamed.ArrowResultBinding
import unnamed.BackPopupBinding
import unnamed.GameAnalytics
import unnamed.PlayStatsHelper
import unnamed.ResultClickListener
import unnamed.ResultRevealTask
import unnamed.ViewClickAction

/**
 * The arrow puzzle: the current level (one past the highest solved, or the paused game of that
 * level) on an [ArrowBoardView]. A tapped arrow with a clear path slides out; a blocked one costs
 * one of [ArrowBoard.MAX_LIVES] lives, and with none left the level is lost. A cleared board is
 * solved: the result shows the next level. Leaving mid-level keeps the game for later.
 */
class ArrowPuzzleGamePlayActivity : BaseGamePlayActivity() {

    companion object {
        /** The arrow puzzle's place among the games (GameMode ordinal 4). */
        const val SCREEN_ID = 4
        /**
         * showState handles STATE_LOAD, STATE_PLAYING and STATE_LOST; STATE_DONE and any other
         * value fall into its else branch and end the screen.
         */
        const val STATE_PLAYING = 0
        const val STATE_LOST = 1
        const val STATE_DONE = 2
        const val STATE_LOAD = 3
    }

    private lateinit var binding: ArrowPuzzleBinding

    /**
     * The level being played, set on each STATE_LOAD; while it is null, the analytics calls send
     * "na" as its difficulty.
     */
    @JvmField
    var level: ArrowLevel? = null

    /**
     * The id of the level on screen; onCreate sets it first, and every STATE_LOAD sets it again
     * from pendingIndex.
     */
    @JvmField
    var levelId = 0

    /** The endless pinch-hint animation, while it runs. */
    @JvmField
    var pinchHintAnimator: ValueAnimator? = null

    /**
     * When the current level began, from elapsedRealtime, so time spent with the screen in the
     * background also counts.
     */
    private var startTime = 0L
    /**
     * True from startLevel until the level is lost or solved; backPressed uses it to ask before
     * leaving, and performSecondaryAction uses it to log a quit.
     */
    private var timerRunning = false

    fun getBinding(): ArrowPuzzleBinding = binding

    override fun getSoundGroup(): SoundGroup? = SoundGroup.ARROW

    override fun popupView(): ViewGroup = binding.popupContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ArrowPuzzleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupSystemBarBehavior()
        binding.btnBack.setOnClickListener { backPressed() }
        binding.btnHint.setOnClickListener { ArrowPuzzleAction(this, 11).invoke() }
        binding.btnSound.setOnClickListener { toggleSound() }
        showSoundIcon()
        binding.boardView.tapListener = { onArrowTapped(it) }
        binding.boardView.zoomListener = { hidePinchHint() }
        // Starts one level past the highest solved, unless ArrowLevels.currentId maps it
        // elsewhere.
        levelId = ArrowLevels.currentId(ArrowLevels.highestSolved(this))
        // Logged only on a fresh start, so recreating the activity does not log the dashboard
        // click twice.
        if (savedInstanceState == null) {
            intent.getStringExtra("EXTRA_CLICK_LABEL")?.let { label ->
                GameAnalytics.logGamePlayEvent("arrow", "dashboard_click", "solo", "na", "na", "na", label, null)
            }
        }
        // The level is read once the board has its size.
        binding.boardView.post {
            // pendingIndex is the id STATE_LOAD reads, so it must be set before showState is
            // called.
            pendingIndex = levelId
            showState(STATE_LOAD)
        }
    }

    /**
     * [STATE_LOAD] plays level [pendingIndex] (its paused game if one is kept), [STATE_PLAYING]
     * lets the board take taps again, [STATE_LOST] asks to retry, [STATE_DONE] leaves the screen.
     */
    fun showState(state: Int) {
        when (state) {
            STATE_LOAD -> {
                levelId = pendingIndex
                // A null level means there is nothing to play, so the screen closes instead of
                // showing an empty board.
                val loaded = ArrowLevels.load(this, levelId)
                if (loaded == null) {
                    finish()
                    return
                }
                level = loaded
                val paused = ArrowLevels.pausedGame(this, levelId)
                // With no paused game the board starts with nothing removed and MAX_LIVES;
                // otherwise it resumes the removed arrows and the lives left.
                startLevel(ArrowBoard(loaded, paused?.removed ?: emptyList(), paused?.lives ?: ArrowBoard.MAX_LIVES))
            }
            STATE_PLAYING -> setBoardEnabled(true)
            STATE_LOST -> {
                setBoardEnabled(false)
                showPopup(getString(R.string.arrow_out_of_lives), getString(R.string.btn_Retry), 7, 8)
            }
            else -> {
                allowScreenOff()
                finish()
            }
        }
    }

    private fun startLevel(board: ArrowBoard) {
        // Clears any result from the previous level, because a retry or the next level reuses this
        // screen.
        binding.resultContainer.removeAllViews()
        binding.resultContainer.visibility = View.INVISIBLE
        binding.gameLayout.visibility = View.VISIBLE
        binding.tvLevel.text = getString(R.string.arrow_level, levelId)
        binding.boardView.showBoard(board)
        showLives()
        // The clock restarts for every load, so a retry is timed from zero.
        startTime = SystemClock.elapsedRealtime()
        timerRunning = true
        GameAnalytics.logSoloStart("arrow", level?.diff ?: "na", "solo", playKey(), ArrowLevels.isSolved(this, levelId))
        ArrowPuzzleAction(this, 9).invoke()
        // Re-enables the board, which a loss or a solve had disabled.
        showState(STATE_PLAYING)
        ArrowPuzzleAction(this, 10).invoke()
    }

    /**
     * Joins the level id and its difficulty into the key sent with each analytics event.
     */
    private fun playKey() = GameAnalytics.formatPlayKey(levelId, level?.diff ?: "na")

    private fun showLives() {
        // Shows 0 while no board is set.
        binding.tvLives.text = getString(R.string.arrow_lives, binding.boardView.board?.lives ?: 0)
    }

    private fun onArrowTapped(arrow: Int) {
        val board = binding.boardView.board ?: return
        // The pinch hint has done its part once the board is played.
        hidePinchHint()
        // Only Removed and Blocked change anything; any other result leaves the game as it is.
        when (val result = board.tap(arrow)) {
            is ArrowBoard.TapResult.Removed -> {
                // checkSolved runs when each slide ends, not on the tap, because the board is
                // treated as solved only once nothing is still moving.
                binding.boardView.slideOut(result.arrow) { checkSolved() }
                // A board that is now clear is not saved, so a fully cleared board is never kept
                // as the game to resume; checkSolved clears the paused game instead.
                if (!board.isCleared) saveProgress()
            }
            is ArrowBoard.TapResult.Blocked -> {
                binding.boardView.flashBlocked(result.arrow)
                ArrowPuzzleAction(this, 2).invoke()
                ArrowPuzzleAction(this, 3).invoke()
                showLives()
                // On the last life the paused game is dropped, so the next load of this level
                // starts with every life.
                if (board.isOutOfLives) {
                    stopTimer()
                    logEvent("lost")
                    ArrowLevels.savePausedGame(this, null)
                    showState(STATE_LOST)
                } else {
                    // Saving after a block keeps the lost life when the player leaves and comes
                    // back.
                    saveProgress()
                }
            }
            else -> {}
        }
    }

    private fun saveProgress() {
        val board = binding.boardView.board ?: return
        ArrowLevels.savePausedGame(this, ArrowLevels.PausedGame(levelId, board.removedArrows(), board.lives))
    }

    /** Once the board is cleared and no arrow is still sliding out, the level is solved. */
    private fun checkSolved() {
        val board = binding.boardView.board ?: return
        // slideOut removes its own arrow from pendingArrows before calling back, so only the last
        // slide to finish gets past this check when several run at once.
        if (!board.isCleared || binding.boardView.pendingArrows.isNotEmpty()) return
        stopTimer()
        ArrowLevels.markSolved(this, levelId)
        ArrowLevels.savePausedGame(this, null)
        logEvent("solved")
        setBoardEnabled(false)
        // The result layout is inflated without attaching, then added by hand further down, after
        // the old content is cleared.
        val view = layoutInflater.inflate(R.layout.arrow_game_result_layout, binding.resultContainer, false)
        val result = ArrowResultBinding()
        result.root = view
        result.container = view
        result.nextGameButton = view.findViewById<LinearLayout>(R.id.clNextGame)
        result.congratsAnimation = view.findViewById<LottieAnimationView>(R.id.congAnimViewArrow)
        result.closeButton = view.findViewById<ImageView>(R.id.ivResultClose)
        result.statusIcon = view.findViewById<ImageView>(R.id.ivResultStatus)
        val nextLevel = view.findViewById<TextView>(R.id.tvNextLevel)
        SoundManager.playBeep(this, SoundType.ARROW_LEVEL_COMPLETE)
        binding.gameLayout.visibility = View.INVISIBLE
        // The result shows the level's full board, with nothing removed, and it does not respond
        // to taps.
        level?.let { view.findViewById<ArrowBoardView>(R.id.resultBoardView).showBoard(ArrowBoard(it), false) }
        val nextId = ArrowLevels.nextId(levelId)
        // With no next level, the button reads "finish" and the next-level label is hidden; nextId
        // is still passed on, as null.
        if (nextId == null) {
            view.findViewById<TextView>(R.id.tvNextGame).text = getString(R.string.finish)
            nextLevel.visibility = View.GONE
        } else {
            nextLevel.text = getString(R.string.arrow_level_n, nextId)
        }
        result.nextGameButton.setOnClickListener(ResultClickListener(result, this, nextId, 0))
        result.closeButton.setOnClickListener(ViewClickAction(1, result, this))
        binding.resultContainer.removeAllViews()
        binding.resultContainer.addView(view)
        binding.resultContainer.visibility = View.VISIBLE
        // Added hidden, then revealed once the board has gone.
        view.visibility = View.INVISIBLE
        view.postDelayed(ResultRevealTask(this, result), 200L)
    }

    fun stopTimer() {
        // Only the flag is cleared; startTime is kept for the logEvent call that follows.
        timerRunning = false
    }

    fun setBoardEnabled(enabled: Boolean) {
        // A disabled board ignores touches, because ArrowBoardView.onTouchEvent returns false, and
        // it also blocks hints through performDefaultAction.
        binding.boardView.isEnabled = enabled
    }

    /** Logs how the level ended ([state]: solved, lost, quit) and the time spent on it. */
    fun logEvent(state: String) {
        // Whole seconds, truncated: 12,345 ms since the start logs 12.
        val seconds = (SystemClock.elapsedRealtime() - startTime) / 1000L
        GameAnalytics.logSoloAttempt("arrow", state, level?.diff ?: "na", playKey(), ArrowLevels.isSolved(this, levelId), seconds)
    }

    /** Retry: the current level again from the start, with every life. */
    fun performPrimaryAction() {
        hidePopup()
        // The paused game is cleared first, so STATE_LOAD finds none and builds a fresh board.
        ArrowLevels.savePausedGame(this, null)
        pendingIndex = levelId
        showState(STATE_LOAD)
    }

    /** Leave: the level in progress is kept for later. */
    fun performSecondaryAction() {
        hidePopup()
        // After a loss or a solve the timer has already stopped, so no quit is logged.
        if (timerRunning) logEvent("quit")
        showState(STATE_DONE)
    }

    /** Hint: marks a free arrow, one that would slide out now. */
    fun performDefaultAction() {
        val board = binding.boardView.board ?: return
        // No hint while the board is disabled, that is, behind the loss popup or the result.
        if (!binding.boardView.isEnabled) return
        // When the board has no free arrow, -1 clears any hint shown.
        binding.boardView.hintArrow = board.hintArrow() ?: -1
        binding.boardView.invalidate()
    }

    override fun backPressed() {
        // An open popup is closed first; the screen is left only from a later back press.
        if (binding.popupContainer.visibility == View.VISIBLE) {
            hidePopup()
        } else if (timerRunning) {
            showPopup(getString(R.string.message_back_press), getString(R.string.popup_yes), 5, 4)
        } else {
            showState(STATE_DONE)
        }
    }

    /** A popup with [message] and two buttons running ArrowPuzzleAction [yesAction] and [noAction]. */
    private fun showPopup(message: String, yes: String, yesAction: Int, noAction: Int) {
        val popup = BackPopupBinding.inflate(layoutInflater)
        popup.messageText.text = message
        popup.optionOneBtn.text = yes
        popup.optionOneBtn.setOnClickListener { ArrowPuzzleAction(this, yesAction).invoke() }
        popup.optionTwoBtn.setOnClickListener { ArrowPuzzleAction(this, noAction).invoke() }
        // Any earlier popup content is replaced, so only one popup shows at a time.
        binding.popupContainer.removeAllViews()
        binding.popupContainer.addView(popup.root)
        binding.popupContainer.visibility = View.VISIBLE
    }

    private fun hidePinchHint() {
        // Safe to call repeatedly: the first tap or zoom stops the animation, and later calls find
        // it null.
        pinchHintAnimator?.cancel()
        pinchHintAnimator = null
        binding.pinchHintLayout.visibility = View.GONE
    }

    private fun toggleSound() {
        val on = PlayStatsHelper.loadSetting(this, SettingType.SOUND) == SettingStatus.ON
        PlayStatsHelper.saveSetting(this, SettingType.SOUND, if (on) SettingStatus.OFF else SettingStatus.ON)
        showSoundIcon()
        // The tick plays only when sound has just been turned on, so it is never played with sound
        // off.
        if (!on) SoundManager.playBeep(this, SoundType.TICK)
    }

    private fun showSoundIcon() {
        binding.btnSound.setImageResource(
            if (PlayStatsHelper.loadSetting(this, SettingType.SOUND) == SettingStatus.ON) R.drawable.icon_sudoku_sound
            else R.drawable.icon_sudoku_sound_off
        )
    }

    override fun onDestroy() {
        // The pinch-hint animation repeats endlessly, so it is cancelled here to stop it once the
        // screen is gone.
        pinchHintAnimator?.cancel()
        super.onDestroy()
    }
}
