/*
 * Runs one sort-it puzzle session: it builds a SortItBoard once the board view has been measured,
 * restoring a paused game from preferences when the launching intent asks for it, then starts the
 * chronometer and shows the stored best time. Board touches become drags in normal play, or slides
 * of the hinted square while hint mode is on. Hints are offered only on HARD: requestHint either
 * turns hint mode off, starts a background solve, or sends the player to a rewarded ad when gems
 * run short, and onHintResult charges gems once a solve succeeds. Back presses and popup buttons
 * all go through numeric codes in onPopupAction. The very first game gets an uncharged hint,
 * tracked by a preference flag.
 */
package com.selrivio.tictactoe.view.sortit.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.model.sortit.BoardType
import com.selrivio.tictactoe.model.sortit.DifficultyLevel
import com.selrivio.tictactoe.model.sortit.GameResult
import com.selrivio.tictactoe.model.sortit.PausedGame

import unnamed.RewardPreloadTrigger
import com.selrivio.SelriVioSDK
import unnamed.AppUtils
import unnamed.ColorFilterUtils
import unnamed.CrashReporter
import unnamed.Direction
import unnamed.ErrorReporting
import unnamed.GameAnalytics
import unnamed.GameResultTask
import unnamed.WatchAdPopupBinding
import unnamed.JsonConverter
import unnamed.MoveSolveTask
import unnamed.PlayStatsHelper
import helper.PopupPresenter
import unnamed.PopupHelper
import unnamed.PrefUtils
import unnamed.RewardPopupClickListener
import unnamed.SharedExecutors
import unnamed.SortItBoard
import unnamed.SortItPuzzleAction
import unnamed.SortItPuzzleClickListener
import unnamed.StringFormatter
import unnamed.ErrorHandler

/**
 * The board field, the view binding and the ad and popup helpers come from
 * SortItBaseGamePlayActivity; this class adds the touch state, the hint state and the analytics
 * labels.
 */
class SortItPuzzleGamePlayActivity : SortItBaseGamePlayActivity() {
    /**
     * The direction that onDrag returned last; it is passed back into each later onDrag call of
     * the same gesture and is cleared on ACTION_DOWN.
     */
    var lastDirection: Direction? = null
    /**
     * Stays true until the first-game hint preference is set; while it is true, a successful hint
     * costs no gems and the HUD is hidden.
     */
    var showFirstHint = false
    /**
     * Nothing in this class clears this flag once it is set, so every later onDataRefreshed hides
     * the HUD views again.
     */
    var hideHudOnRefresh = false
    /**
     * Wall-clock start in milliseconds, used only by logAttempt; the chronometer uses
     * elapsedRealtime instead.
     */
    var startTime = 0L
    var hasWonBefore = false
    var touchDownX: Float = 0f
    var touchDownY: Float = 0f
    /**
     * Index of the square picked on ACTION_DOWN, or -1 when no draggable square is under the
     * finger or hint mode is on; MOVE and UP events are ignored while it is -1.
     */
    var dragIndex: Int = -1
    var boardName: String = "na"
    /**
     * Built in onLayoutReady as boardName + "_" + the lowercased difficulty description; it keeps
     * "na" until the board exists.
     */
    var analyticsKey: String = "na"
    companion object {
        @JvmField
        val DEFAULT_STATE: Int = 0
    }
    override fun adLoaderView(): ViewGroup = binding.adLoaderViewRoot
    override fun popupView(): ViewGroup = binding.popupView
    override fun isAppOpenAdAllowed(): Boolean = true
    override fun refreshUserInfo() {}
    override fun rewardAdStateChanged(rewarded: Boolean) {}
    /** The watch-ad popup's rewarded ad pays a hint's price, and the hint is asked for again. */
    override fun onAdWatched() {
        SelriVioSDK.getInstance().market.claimAdReward(IAMProductType.HINT)
        requestHint(false)
    }
    override fun initBoard() = onLayoutReady()
    override fun handleTouch(event: MotionEvent) = handleBoardTouchEvent(event)
    /**
     * Code 4 starts a new instance of this activity and finishes this one, so a reset always
     * begins a fresh, unresumed game.
     */
    override fun resetBoard() = onPopupAction(4)
    override fun setTimerRunning(state: Boolean) = if (state) binding.timer.start() else binding.timer.stop()
    // The board takes its taps, drags and swipes through handleTouch.
    override fun initViews() = binding.boardView.setOnTouchListener { _, event -> handleTouch(event); true }
    /**
     * Wires the back, restart, sound and hint buttons to click codes 0 to 3, sets the sound icon
     * from the saved setting, and reads whether the first-game hint was already used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBackSort.setOnClickListener(SortItPuzzleClickListener(this, 0))
        binding.ivRestart.setOnClickListener(SortItPuzzleClickListener(this, 1))
        binding.ivSoundSortit.setOnClickListener(SortItPuzzleClickListener(this, 2))
        binding.ivHint.setOnClickListener(SortItPuzzleClickListener(this, 3))
        if (PlayStatsHelper.loadSetting(this, SettingType.SOUND) == SettingStatus.ON) {
            binding.ivSoundSortit.setImageDrawable(resources.getDrawable(R.drawable.icon_sortit_sound))
        } else {
            binding.ivSoundSortit.setImageDrawable(resources.getDrawable(R.drawable.icon_sortit_sound_off))
        }
        // If the preference read throws, hintShown stays false, so the free first hint is offered
        // again.
        var hintShown = false
        try {
            hintShown = getSharedPreferences("pref_table", MODE_PRIVATE)
                .getBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_SORT__IT", false)
        } catch (e: Exception) {
            val simpleName = PrefUtils::class.java.simpleName
            val logger = CrashReporter.getInstance().core
            ErrorReporting.submit(logger, e, logger.workers.common as ErrorHandler)
            Log.e(simpleName, "", e)
        }
        showFirstHint = !hintShown
    }
    override fun onResume() {
        super.onResume()
        if (AppUtils.adsEnabled()) {
            getAdManager().loadRewardedAd(this, RewardPreloadTrigger.GAME_PLAY)
        }
        onDataRefreshed()
    }
    /**
     * Can run before layout; until the board view has a positive height it reposts itself through
     * GameResultTask after 50 ms and does nothing else.
     */
    override fun onLayoutReady() {
        if (binding.boardView.height <= 0) {
            // the board is not measured yet, try again shortly
            binding.boardView.postDelayed(GameResultTask(this, 0), 50L)
            return
        }
        // On a resume, a failed preference read yields "" and any parse failure yields null; a
        // null paused game means SortItBoard starts a new game.
        val isResumedGame = intent.getBooleanExtra("EXTRA_RESUME_GAME", false)
        val pausedGame: PausedGame? = if (isResumedGame) {
            try {
                val savedGameJson: String? = try {
                    getSharedPreferences("pref_table", MODE_PRIVATE).getString("PREF_PAUSED_GAME", "")
                } catch (e: Exception) {
                    val simpleName = PrefUtils::class.java.simpleName
                    val logger = CrashReporter.getInstance().core
                    ErrorReporting.submit(logger, e, logger.workers.common as ErrorHandler)
                    Log.e(simpleName, "", e)
                    ""
                }
                JsonConverter().fromJson(PausedGame::class.java, savedGameJson) as PausedGame?
            } catch (e: Exception) {
                val simpleName = PrefUtils::class.java.simpleName
                val logger = CrashReporter.getInstance().core
                ErrorReporting.submit(logger, e, logger.workers.common as ErrorHandler)
                Log.e(simpleName, "", e)
                null
            }
        } else null
        board = SortItBoard(this, binding, pausedGame)
        val difficultyDescription = board!!.difficultyLevel.description().lowercase()
        boardName = board!!.boardType.boardName()
        analyticsKey = boardName + "_" + difficultyDescription
        hasWonBefore = board!!.boardType.winCount(board!!.difficultyLevel) > 0
        startTime = System.currentTimeMillis()
        // The start event is logged only for new games, so a resumed game is not counted as a
        // second start.
        if (pausedGame == null) {
            GameAnalytics.logSoloStart("sort_it", boardName, difficultyDescription, analyticsKey, hasWonBefore)
        }
        binding.tvGameModeType.text = board!!.difficultyLevel.levelName()
        binding.tvSelectedBoard.text = board!!.boardType.boardName()
        // The first-game hint is solved on the shared executor at once, whatever the difficulty.
        if (showFirstHint) {
            SharedExecutors.executor.execute(MoveSolveTask(board!!, 0))
        } else {
            showFirstHint = false
        }
        // Best time is stored in milliseconds. For example, 754000 ms gives 754 s, so minutes = 12
        // is shown as is and seconds = 34 is shown as is: "12:34". Values from 0 to 9 go through
        // StringFormatter.concat with "0" instead, and any time under 60 s shows "00" for the
        // minutes.
        val minTime: Long = board!!.boardType.bestTime(board!!.difficultyLevel) / 1000L
        val minStr: Any
        if (minTime < 60) {
            minStr = "00"
        } else {
            val minutes = minTime / 60
            minStr = if (minutes > 9) {
                minutes
            } else {
                StringFormatter.concat(minutes.toInt(), "0")
            }
        }
        val seconds = minTime % 60
        val secStr: Any = if (seconds > 9) {
            seconds
        } else {
            StringFormatter.concat(seconds.toInt(), "0")
        }
        binding.tvBestTime.text = "$minStr:$secStr"
        onDataRefreshed()
        // A resumed game moves the chronometer base back by the saved pausedGameTime, so the clock
        // continues from the paused elapsed time rather than from zero.
        if (isResumedGame) {
            binding.timer.base = SystemClock.elapsedRealtime() - board!!.pausedGameTime
        } else {
            binding.timer.base = SystemClock.elapsedRealtime()
        }
        binding.timer.start()
        // The hint control is shown only on HARD; onGameFinished and onHintResult show it again on
        // HARD as well.
        binding.clHint.visibility = if (board!!.difficultyLevel != DifficultyLevel.HARD) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The first-game hint plays with the HUD hidden, and hideHudOnRefresh keeps it hidden
        // through later refreshes.
        if (showFirstHint) {
            hideHudOnRefresh = true
            hideHudViews()
        }
        binding.ivHint.setImageDrawable(resources.getDrawable(R.drawable.icon_sortit_hint))
    }
    /**
     * Redraws the hint count and price from AppUtils, which is why requestHint and onHintResult
     * call this after gems may have changed.
     */
    override fun onDataRefreshed() {
        ColorFilterUtils.updatePriceView(this, binding.tvHintCount, binding.ivHintDiamond, AppUtils.hintCountText(this), AppUtils.hintPriceText())
        if (hideHudOnRefresh) {
            hideHudViews()
        }
    }
    /**
     * A move is accepted only when the board takes input, the result is IN_PROCESS and the game is
     * not paused; the same check guards both normal mode and hint mode.
     */
    override fun handleBoardTouchEvent(event: MotionEvent) {
        if (board == null) return
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragIndex = -1
                lastDirection = null
                touchDownX = event.x
                touchDownY = event.y
                if (!board!!.hintEnabled) {
                    var index = -1
                    if (board!!.inputReady && board!!.gameResult == GameResult.IN_PROCESS && !board!!.paused) {
                        val touched = board!!.getSquareIndexAt(event.x, event.y)
                        // Squares whose num is not positive cannot be picked up, so a drag from
                        // them never starts.
                        if (touched != -1 && board!!.getSquare(touched).num > 0) {
                            index = touched
                        }
                    }
                    dragIndex = index
                } else {
                    if (board!!.inputReady && board!!.gameResult == GameResult.IN_PROCESS && !board!!.paused) {
                        val touched = board!!.getSquareIndexAt(event.x, event.y)
                        if (touched != -1) {
                            val square = board!!.getSquare(touched)
                            // Relies on hintMoves being set whenever hintEnabled is true;
                            // hintIndex selects the move the player must make next.
                            val move = board!!.hintMoves!![board!!.hintIndex]
                            // in hint mode only the hinted square may be moved
                            if (square.num > 0 && move.fromSquare == touched) {
                                // In hint mode a single tap plays the whole 300 ms slide in the
                                // hinted direction; no drag is tracked, because dragIndex stays
                                // -1.
                                board!!.animateSlide(touched, touched, 1, 0.0f, 0.0f, move.direction, false, 300L)
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!board!!.hintEnabled && dragIndex != -1)
                    // Passes the offset from the touch-down point; the last argument is false
                    // while the finger moves and true on release or cancel, which ends the
                    // gesture.
                    lastDirection = board!!.onDrag(
                        event.x - touchDownX,
                        event.y - touchDownY,
                        dragIndex,
                        lastDirection,
                        false
                    )
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!board!!.hintEnabled && dragIndex != -1)
                    lastDirection = board!!.onDrag(
                        event.x - touchDownX,
                        event.y - touchDownY,
                        dragIndex,
                        lastDirection,
                        true
                    )
            }
        }
    }
    /**
     * INVISIBLE rather than GONE keeps the layout space, so the board does not shift when the HUD
     * hides.
     */
    fun hideHudViews() {
        binding.clHint.visibility = View.INVISIBLE
        binding.clRestart.visibility = View.INVISIBLE
        binding.clSound.visibility = View.INVISIBLE
    }
    /**
     * Finished game: a visible popup leads to code 2 (interstitial) and no popup leads to code 1
     * (finish). Game in progress: a visible popup is closed, and otherwise code 5 opens the exit
     * popup. While the ad loader shows, back is ignored.
     */
    override fun backPressed() {
        if (isShowingAdLoaderView()) return
        if (board == null) return
        if (board!!.gameResult.isGameFinished()) {
            if (binding.popupView.visibility == View.VISIBLE) {
                onPopupAction(2)
            } else {
                onPopupAction(1)
            }
        } else {
            if (binding.popupView.visibility == View.VISIBLE) {
                hidePopup()
            } else {
                onPopupAction(5)
            }
        }
    }
    /**
     * Any exception from an action is reported and logged instead of crashing the activity; codes
     * not listed here do nothing.
     */
    override fun onPopupAction(action: Int) {
        try {
            when (action) {
                1 -> {
                    allowScreenOff()
                    finish()
                }
                // Codes 2 and 3 both show an interstitial under the same tag and differ only in
                // the first argument passed on.
                2 -> showInterstitialAd(1, "AGF_C")
                3 -> showInterstitialAd(4, "AGF_C")
                4 -> {
                    startActivity(Intent(this, SortItPuzzleGamePlayActivity::class.java))
                    finish()
                }
                5 -> {
                    // The exit popup is shown only while the game is still running.
                    if (!board!!.gameResult.isGameFinished()) {
                        showExitPopup()
                    }
                }
            }
        } catch (e: Exception) {
            val logger = CrashReporter.getInstance().core
            ErrorReporting.submit(logger, e, logger.workers.common as ErrorHandler)
            Log.e("SortItPuzzleGamePlayActivity", "", e)
        }
    }
    /**
     * An automatic request, so the hint-click analytics event is not logged.
     */
    override fun onGameStart() {
        requestHint(true)
    }
    /**
     * Also runs when the game is not finished; in that case it only shows the hint control again
     * on HARD while hint mode is off.
     */
    override fun onGameFinished() {
        if (board!!.gameResult.isGameFinished()) {
            // Elapsed time is measured from the chronometer base, so it includes the time restored
            // for a resumed game.
            val time = SystemClock.elapsedRealtime() - binding.timer.base
            BoardType.selectedBoard().saveBestTime(time)
            BoardType.selectedBoard().increaseWinCount()
            try {
                val editor = getSharedPreferences("pref_table", MODE_PRIVATE).edit()
                // Storing null removes the paused-game key, so a later resume reads the default
                // "".
                editor.putString("PREF_PAUSED_GAME", null)
                editor.apply()
            } catch (e: Exception) {
                val simpleName = PrefUtils::class.java.simpleName
                val logger = CrashReporter.getInstance().core
                ErrorReporting.submit(logger, e, logger.workers.common as ErrorHandler)
                Log.e(simpleName, "", e)
            }
            binding.timer.stop()
            hideHudViews()
            // The result screen is posted with a one-second delay through GameResultTask with code
            // 1.
            Handler().postDelayed(GameResultTask(this, 1), 1000L)
            try {
                val hView = board!!.hintView
                if (hView != null) {
                    hView.clearAnimation()
                    board!!.boardLayout.removeView(hView)
                    board!!.hintView = null
                }
            } catch (ignored: Exception) {
            }
            // These three fields are reset together, as requestHint does when it turns hint mode
            // off.
            board!!.hintEnabled = false
            board!!.hintIndex = 0
            board!!.hintMoves = null
        } else {
            if (!board!!.hintEnabled) {
                if (board!!.difficultyLevel == DifficultyLevel.HARD) {
                    binding.clHint.visibility = View.VISIBLE
                }
            }
        }
    }
    /**
     * True means a hint solve succeeded. The first-game hint is recorded in preferences and costs
     * nothing, while every other hint consumes the HINT product's gems before the hint is shown.
     * False only shows the hint control again.
     */
    override fun onHintResult(result: Boolean) {
        if (result) {
            if (showFirstHint) {
                showFirstHint = false
                try {
                    val editor = getSharedPreferences("pref_table", MODE_PRIVATE).edit()
                    editor.putBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_SORT__IT", true)
                    editor.apply()
                } catch (e: Exception) {
                    val simpleName = PrefUtils::class.java.simpleName
                    val logger = CrashReporter.getInstance().core
                    ErrorReporting.submit(logger, e, logger.workers.common as ErrorHandler)
                    Log.e(simpleName, "", e)
                }
                binding.ivHint.setImageDrawable(resources.getDrawable(R.drawable.icon_sortit_hint_pause))
            } else {
                SelriVioSDK.getInstance().consumeGems(IAMProductType.HINT)
            }
            board!!.showHint()
            onDataRefreshed()
        } else {
            binding.clHint.visibility = View.VISIBLE
        }
    }
    /**
     * Reuses the result popup as a quit confirmation: it first detaches the popup if it is already
     * attached, restyles it for this game, and makes popupView visible, which backPressed checks.
     */
    fun showExitPopup() {
        val popupBinding = resultPopupBinding!!
        if (popupBinding.root.parent != null) {
            dismissAllPopups()
        }
        loadNativeAd()
        popupBinding.tvQuitCta.setBackground(resources.getDrawable(R.drawable.btn_primary_sortit))
        popupBinding.tvActionMsg.setTextColor(resources.getColor(R.color.white))
        popupBinding.tvQuitCta.setTextColor(resources.getColor(R.color.sortit_btn_text))
        popupBinding.tvQuitCta.text = resources.getString(R.string.popup_yes)
        popupBinding.tvActionMsg.text = resources.getString(R.string.message_back_press)
        popupBinding.tvQuitCta.setOnClickListener(SortItPuzzleClickListener(this, 4))
        PopupHelper.showPopup(
            this,
            binding.popupView,
            popupBinding.root,
            cardBackground = R.drawable.popup_card_bg_sortit,
            closeIcon = R.drawable.ic_close_btn_sortit,
            onCloseClick = SortItPuzzleAction(
                this,
                1
            )
        )
        PopupPresenter.animateIn(
            popupBinding.clRoot
        )
        binding.popupView.visibility = View.VISIBLE
    }
    /**
     * Returns early unless the level is HARD, the game is unfinished and the board takes input.
     * Turning hint mode on needs enough gems; if gems are short, the player is sent to a rewarded
     * ad instead. Turning hint mode off is free. Gems are charged later, in onHintResult.
     */
    fun requestHint(isAuto: Boolean) {
        val analytics = GameAnalytics.instance
        val isHardMode = (board!!.difficultyLevel == DifficultyLevel.HARD)
        if (!isHardMode) return
        if (board!!.gameResult.isGameFinished()) return
        if (!board!!.inputReady) return
        if (!isAuto) {
            analytics.logCategoryEvent(
                "PuzzleHintClick_SortIt",
                "PuzzleHintClick_SortIt",
                "PuzzleHintClick_SortIt",
                "PuzzleHintClick_SortIt"
            )
        }
        val alreadyOn = board!!.hintEnabled
        val isPaused = board!!.paused
        if (!alreadyOn && !isPaused) {
            val facade = SelriVioSDK.getInstance()
            // A missing hint product counts as price 0, which always passes the gem check. With
            // price 50 and 30 gems, the ad path is taken.
            val cost = facade.hintProduct()?.price ?: 0L
            if (cost > facade.availableGems) {
                getAdManager().loadRewardedAd(this, null)
                analytics.logCategoryEvent("InGameAddHintRewardClick", "InGameAddHintRewardClick", "InGameAddHintRewardClick", "InGameAddHintRewardClick")
                Toast.makeText(this, resources.getString(com.selrivio.inappmarket.R.string.insufficient_gems), Toast.LENGTH_LONG).show()
                val skipPopup = try {
                    getSharedPreferences("pref_table", MODE_PRIVATE).getBoolean("hint_watch_ad_skip_popup", false)
                } catch (e: Exception) {
                    val simpleName = PrefUtils::class.java.simpleName
                    val logger = CrashReporter.getInstance().core
                    ErrorReporting.submit(logger, e, logger.workers.common as ErrorHandler)
                    Log.e(simpleName, "", e)
                    false
                }
                // Players who ticked the skip option get the rewarded ad right away, with no
                // popup.
                if (skipPopup) {
                    getAdManager().showRewardedAd(this)
                    return
                }
                // Preloads a fresh ad so the popup's button has something to show; the button's
                // listener then leads to onAdWatched.
                if (!getAdManager().isRewardedAdFresh()) {
                    getAdManager().loadRewardedAd(this, null)
                }
                val adBinding = WatchAdPopupBinding.inflate(layoutInflater)
                val btn = adBinding.primaryButton
                val message = adBinding.messageText
                val heading = adBinding.headingText
                heading.setTextColor(resources.getColor(R.color.white))
                message.setTextColor(resources.getColor(R.color.white))
                adBinding.subText.setTextColor(resources.getColor(R.color.white))
                adBinding.checkBox.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
                btn.background = resources.getDrawable(R.drawable.btn_primary_sortit)
                btn.setTextColor(resources.getColor(R.color.sortit_btn_text))
                analytics.logCategoryEvent("WatchAdPopupShown_Hint", "WatchAdPopupShown_Hint", "WatchAdPopupShown_Hint", "WatchAdPopupShown_Hint")
                heading.text = resources.getString(R.string.watch_ad_heading_hint)
                message.text = resources.getString(R.string.watch_ad_message_hint)
                btn.setOnClickListener(
                    RewardPopupClickListener(
                        adBinding,
                        this
                    )
                )
                PopupHelper.showPopup(
            this,
            binding.popupView,
            adBinding.root,
            cardBackground = R.drawable.popup_card_bg_sortit,
            closeIcon = R.drawable.ic_close_btn_sortit,
            onCloseClick = SortItPuzzleAction(
                this,
                2
            )
        )
                val card: View = adBinding.card
                // The card pops in from 30% to full size over 200 ms.
                card.scaleX = 0.3f
                card.scaleY = 0.3f
                card.visibility = View.VISIBLE
                card.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).setListener(null)
                binding.popupView.visibility = View.VISIBLE
                return
            }
        }
        // Also reached while paused or with hint mode on; the paused case stops here after a price
        // refresh.
        if (AppUtils.adsEnabled()) getAdManager().loadRewardedAd(this, RewardPreloadTrigger.GAME_PLAY)
        onDataRefreshed()
        if (board!!.paused) return
        // Hint mode on means this call turns it off: the overlay view is removed and the hint
        // state is cleared.
        if (board!!.hintEnabled) {
            Toast.makeText(this, resources.getString(R.string.txt_HintOff), Toast.LENGTH_SHORT).show()
            binding.ivHint.setImageDrawable(resources.getDrawable(R.drawable.icon_sortit_hint))
            try {
                val existingHint = board!!.hintView
                if (existingHint != null) {
                    existingHint.clearAnimation()
                    board!!.boardLayout.removeView(existingHint)
                    board!!.hintView = null
                }
            } catch (ignored: Exception) {
            }
            board!!.hintEnabled = false
            board!!.hintIndex = 0
            board!!.hintMoves = null
        } else {
            Toast.makeText(this, resources.getString(R.string.txt_HintOn), Toast.LENGTH_SHORT).show()
            binding.ivHint.setImageDrawable(resources.getDrawable(R.drawable.icon_sortit_hint_pause))
            // The solve runs on the shared executor, and its result comes back through
            // onHintResult.
            SharedExecutors.executor.execute(MoveSolveTask(board!!, 0))
        }
    }
    /**
     * Time is whole seconds since startTime, truncated; for example, 65900 ms is logged as 65.
     */
    fun logAttempt(mode: String) {
        val timeSpentSec = (System.currentTimeMillis() - startTime) / 1000L
        GameAnalytics.logSoloAttempt(
            "sort_it", mode, boardName,
            analyticsKey, hasWonBefore, timeSpentSec
        )
    }
}
