/*
 * Runs the play screen of a sliding-block puzzle on a six-column board. restoreOrLoadGame waits
 * until the board container has been laid out, then starts an async load built around
 * loadPuzzleData-style results: a puzzle, its place among the puzzles of its difficulty level, and
 * the user's data for it. startLoadedGame then builds a fresh BoardController for that puzzle, and
 * onLoadFailed retries without the saved game or closes the screen. Touches go through
 * onBoardTouch to the controller's dragBlock. Each completed move comes back through
 * showGameResult, which either shows the result popup with a star rating or shows the hint
 * controls again. Hints and undos cost gems from the in-app market; when gems run short, a
 * rewarded ad is offered, and pendingReward links the watched ad back to the undo or hint that
 * asked for it.
 */
package com.selrivio.tictactoe.view.unblockit.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.model.unblockit.DirectionType
import com.selrivio.tictactoe.model.unblockit.DisplayLevel
import com.selrivio.tictactoe.model.unblockit.GameResult
import com.selrivio.tictactoe.model.unblockit.Level
import com.selrivio.tictactoe.model.unblockit.PausedGame

import com.selrivio.tictactoe.databinding.UnblockitActivityGamePlayBinding
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity
import databinding.SettingsPopupBinding
import unnamed.ActivityHolder
import unnamed.AppUtils
import unnamed.AppUtils as ReportUtils
import unnamed.BackPopupBinding
import unnamed.BoardController
import unnamed.BoardHolder
import unnamed.ColorFilterUtils
import unnamed.ConcatUtils
import unnamed.CrashReporter
import unnamed.PuzzleDatabaseHelper
import unnamed.DispatchRunnable3 as DeferredAction
import unnamed.ErrorThrower as ErrorUtils
import unnamed.ErrorEvent as NonFatalTask
import unnamed.ErrorHandler as ReportWorker
import unnamed.GameAnalytics
import unnamed.GamePlayStartTask
import unnamed.GameViewModel
import unnamed.HintTask
import unnamed.JsonConverter
import unnamed.LambdaDispatcher as LevelCallback
import unnamed.NoArgFunction
import unnamed.PlayStatsHelper
import unnamed.PopupActionCallback
import unnamed.PopupController as PopupAnimator
import unnamed.PopupHelper
import unnamed.PrefUtils
import unnamed.PuzzleDbUtils
import unnamed.PuzzleLoadResult
import unnamed.RatingAction
import unnamed.RewardPreloadTrigger
import unnamed.RefillType
import unnamed.SharedExecutors
import unnamed.UnblockItClickCallback
import unnamed.ViewFinder
import unnamed.WatchAdPopupBinding

class UnblockItGamePlayActivity : UnblockItBaseGamePlayActivity() {
    /**
     * Puzzle to load next: taken from the intent, replaced by a paused game's puzzle id when one
     * is restored, and set to the loaded puzzle's id once a load succeeds.
     */
    var puzzleId: String? = null
    /**
     * True until the free first hint has been granted; onHintAdResult then clears it and stores
     * the preference flag, so later hints cost gems.
     */
    var isFirstHintPending = false
    /**
     * While set, each onDataRefreshed hides the control groups again.
     */
    var isBoardHidden = false
    /**
     * Raised once per load request; a failure callback whose captured id is no longer the latest
     * is ignored by onLoadFailed.
     */
    var loadCounter = 0
    /**
     * Set when a puzzle starts; logGameResult measures the play time from it.
     */
    var startTimeMillis = 0L
    /**
     * Reset for each new puzzle and set once a hint has been applied; reported with the game
     * result.
     */
    var hintUsed = false
    /**
     * Recomputed by updateActionButtons from the controller's move history.
     */
    var hasUndoHistory = false
    /**
     * Finger position at ACTION_DOWN; drag offsets are measured from it for the whole gesture.
     */
    var touchDownX = 0f
    var touchDownY = 0f
    /**
     * Passed unchanged to the solo-attempt log by logGameResult.
     */
    var difficultyName = "na"
    var modeName = "na"
    /**
     * Index in the controller's squares of the first square of the block being dragged, or -1 when
     * no drag is active.
     */
    var selectedIndex = -1
    /**
     * Cleared after a saved game failed to load or when the game is restarted, so the next load
     * ignores the paused game.
     */
    var canResumeSaved = true
    /**
     * Null until the first load succeeds and replaced on each load; most handlers dereference it
     * with !!.
     */
    @JvmField var boardController: BoardController? = null
    /**
     * Assigned first thing in onCreate, before any call to binding().
     */
    lateinit var rootBinding: UnblockitActivityGamePlayBinding
    /** The leave-game confirmation, reused each time it shows. */
    @JvmField var popupBinding: BackPopupBinding? = null
    fun binding(): UnblockitActivityGamePlayBinding = rootBinding
    companion object {
        /** The base's initial value, as the screen's handlers read it under this screen's name. */
        const val INITIAL_VALUE = BaseGamePlayActivity.INITIAL_VALUE

        @JvmStatic
        fun loadPuzzleData(puzzleId: String?, startWithFirstEasy: Boolean): PuzzleLoadResult {
            var requestedId = puzzleId
            // With this flag the given id is ignored, and the earliest puzzle of the easy level is
            // loaded instead.
            if (startWithFirstEasy) {
                val currentLevel = DisplayLevel.EASY
                val db = PuzzleDatabaseHelper.getInstance().writableDatabase
                val clause = PuzzleDbUtils.whereClauseFor(currentLevel)
                val order = "creation_time ASC, puzzle_auto_id ASC"
                // May be null when the easy level has no puzzles, and then nothing further is
                // looked up.
                requestedId = PuzzleDbUtils.firstPuzzleId(db, clause, order)
            }
            val puzzle = if (requestedId != null) {
                PuzzleDbUtils.getPuzzle(requestedId)
            } else null
            val puzzleDisplay = if (puzzle != null) {
                // The puzzle's difficulty id is mapped to the display level whose filter defines
                // the ordering.
                val displayLevel = Level.Companion.valueOf(puzzle.difficultyLevelId).displayLevel()
                val whereClause = PuzzleDbUtils.whereClauseFor(displayLevel)
                val db = PuzzleDatabaseHelper.getInstance().writableDatabase
                val levelCallback = LevelCallback(displayLevel, 11)
                // Reads the puzzle's own sort key, but only if the level's filter matches it.
                val currentPair = db.rawQuery(
                    "SELECT creation_time, puzzle_auto_id FROM puzzle_unblock WHERE $whereClause AND puzzle_id = ? LIMIT 1",
                    arrayOf(puzzle.id)
                ).use { cursor ->
                    if (cursor.moveToFirst()) {
                        Pair(cursor.getLong(0), cursor.getLong(1))
                    } else {
                        null
                    }
                }
                // The puzzle is outside its level's filter, so it gets no position. The newest
                // puzzle of the level fills the prior slot and there is no next id.
                if (currentPair == null) {
                    val totalCount = PuzzleDbUtils.countPuzzles(db, whereClause)
                    val order = "creation_time DESC, puzzle_auto_id DESC"
                    val firstPuzzleId = PuzzleDbUtils.firstPuzzleId(db, whereClause, order)
                    PuzzleDbUtils.buildDisplayData(null, totalCount, firstPuzzleId, null, levelCallback)
                } else {
                    val time = currentPair.first
                    val id = currentPair.second
                    // Strictly before in the ordering: an earlier time, or the same time with a
                    // lower auto id; whereAfter mirrors it. The two values are longs read from the
                    // database.
                    val whereBefore = "$whereClause AND (creation_time < $time OR (creation_time = $time AND puzzle_auto_id < $id))"
                    val whereAfter = "$whereClause AND (creation_time > $time OR (creation_time = $time AND puzzle_auto_id > $id))"
                    // The count of puzzles before this one is its zero-based position in the
                    // level.
                    val localBefore = PuzzleDbUtils.countPuzzles(db, whereBefore)
                    val totalCount = PuzzleDbUtils.countPuzzles(db, whereClause)
                    val orderDesc = "creation_time DESC, puzzle_auto_id DESC"
                    // The closest earlier puzzle is the first one in descending order among those
                    // before.
                    val priorId = PuzzleDbUtils.firstPuzzleId(db, whereBefore, orderDesc)
                    val orderAsc = "creation_time ASC, puzzle_auto_id ASC"
                    // The closest later puzzle is the first one in ascending order among those
                    // after.
                    val nextId = PuzzleDbUtils.firstPuzzleId(db, whereAfter, orderAsc)
                    PuzzleDbUtils.buildDisplayData(localBefore, totalCount, priorId, nextId, levelCallback)
                }
            } else null
            val userData = puzzle?.let { PuzzleDbUtils.getUserPuzzleData(it.id!!) }
            return PuzzleLoadResult(requestedId, puzzle, puzzleDisplay, userData)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and before any listener that calls
        // binding().
        rootBinding = UnblockitActivityGamePlayBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        // The leave-game popup is inflated once here and reused by showBackPressPopup; its second
        // button only hides it.
        popupBinding = BackPopupBinding.inflate(layoutInflater)
        popupBinding!!.optionTwoBtn.setOnClickListener { hidePopup() }
        // Returning true consumes ACTION_DOWN, which Android requires for the later MOVE and UP
        // events of the gesture to arrive here.
        binding().boardContainer.setOnTouchListener { _, event -> onBoardTouch(event); true }

        GameAnalytics.instance.logScreen("GamePlayScreen_UnblockIt")

        binding().ivHome.setOnClickListener { backPressed() }

        binding().ivRestart.setOnClickListener { PopupActionCallback(this, 1).call() }

        binding().ivUndo.setOnClickListener { onUndoClick() }

        // The current game is saved before leaving, because action 1 finishes the activity.
        binding().ivLevels.setOnClickListener { boardController?.saveGame(this, false); onPopupAction(1) }

        binding().ivSettings.setOnClickListener { showSettingsPopup() }

        binding().ivSound.setOnClickListener { UnblockItClickCallback(this, 1).call() }

        binding().ivHint.setOnClickListener { onHintClick() }

        // The sound icon starts out matching the stored sound setting.
        val soundStatus = PlayStatsHelper.loadSetting(this, SettingType.SOUND)
        if (soundStatus == SettingStatus.ON) {
            binding().ivSound.setImageDrawable(resources.getDrawable(R.drawable.icon_unblock_sound))
        } else {
            binding().ivSound.setImageDrawable(resources.getDrawable(R.drawable.icon_unblock_sound_off))
        }
        puzzleId = intent.getStringExtra("EXTRA_PUZZLE_ID")
        var isGameHintShown = false
        // If the preference cannot be read, the error is reported and the first hint is treated as
        // not yet shown.
        try {
            isGameHintShown = getSharedPreferences("pref_table", 0)
                .getBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_UNBLOCK", false)
        } catch (e: Exception) {
            val tag = PrefUtils::class.java.simpleName
            val core = CrashReporter.getInstance().core
            ReportUtils.submitNonFatal(core, e, core.workers.common as ReportWorker)
            Log.e(tag, "", e)
        }
        isFirstHintPending = !isGameHintShown
        // Loading starts only after these fields are set, because restoreOrLoadGame reads puzzleId
        // and isFirstHintPending.
        restoreOrLoadGame()
    }
    override fun onResume() {
        // Each return to the screen preloads a rewarded ad when ads are enabled, then refreshes
        // the prices and buttons, since gem counts may have changed elsewhere.
        super.onResume()
        if (AppUtils.adsEnabled()) {
            getAdManager().loadRewardedAd(this, RewardPreloadTrigger.GAME_PLAY)
        }
        onDataRefreshed()
    }
    override fun onDataRefreshed() {
        // Refreshes the undo and hint price labels and coin icons and the enabled state of undo.
        // While isBoardHidden is set, it also keeps the controls hidden.
        ColorFilterUtils.updatePriceView(
            this,
            binding().tvUndoPrice,
            binding().ivUndoCoin,
            AppUtils.undoCountText(this),
            AppUtils.priceText(SelriVioSDK.inAppMarket().undoProduct()?.price)
        )
        ColorFilterUtils.updatePriceView(this, binding().tvHintPrice, binding().ivHintCoin, AppUtils.hintCountText(this), AppUtils.hintPriceText())
        updateActionButtons()
        if (isBoardHidden) {
            setBoardVisible(false)
        }
    }

    override fun isAppOpenAdAllowed(): Boolean = true

    override fun onHintClick() {
        onHintRequested()
    }

    /**
     * Handles the screen's numbered actions: 1 exits, 2 and 3 navigate with an ad, 4 reloads
     * without the saved game, and 5 handles back while a game is open. Any exception is reported
     * and logged instead of rethrown.
     */
    override fun onPopupAction(action: Int) {
        try {
            when (action) {
                1 -> {
                    prepareExit()
                    finish()
                }
                2 -> navigateWithAd(1, "AGF_C")
                3 -> navigateWithAd(4, "AGF_C")
                4 -> {
                    // Clearing this makes the reload start the puzzle fresh, even if the intent
                    // asked for a resume.
                    canResumeSaved = false
                    restoreOrLoadGame()
                }
                5 -> {
                    // A finished game leaves the same way the result popup's close does; an
                    // unfinished one asks for confirmation first.
                    if (boardController!!.gameResult.isGameFinished()) {
                        onPopupAction(2)
                    } else {
                        showBackPressPopup()
                    }
                }
            }
        } catch (e: Exception) {
            val core = CrashReporter.getInstance().core
            ReportUtils.submitNonFatal(core, e, core.workers.common as ReportWorker)
            Log.e("UnblockItGamePlayActivity", "", e)
        }
    }

    /**
     * Toggles the hint, but only when the game is unfinished and the controller is idle. Starting
     * a hint checks the gem price first; turning a hint off or pressing during a hint load skips
     * that check. Gems are not taken here: onHintAdResult takes them on success, unless the hint
     * is the free first one.
     */
    fun onHintRequested() {
        val analytics = GameAnalytics.instance
        if (!boardController!!.gameResult.isGameFinished() && boardController!!.idle) {
            if (!boardController!!.hintMode && !boardController!!.isHintLoading) {
                val hintProduct = SelriVioSDK.inAppMarket().hintProduct()
                // A product with no price counts as free. For example, a price of 30 against 20
                // gems leads to the ad offer and an early return.
                val currentCoins = hintProduct?.price ?: 0L
                val availableCoins = SelriVioSDK.inAppMarket().availableGems()
                if (currentCoins > availableCoins) {
                    getAdManager().loadRewardedAd(this, null)
                    analytics.logCategoryEvent("InGameAddHintRewardClick", "InGameAddHintRewardClick", "InGameAddHintRewardClick", "InGameAddHintRewardClick")
                    Toast.makeText(this, resources.getString(com.selrivio.inappmarket.R.string.insufficient_gems), Toast.LENGTH_LONG).show()
                    // Stays false if the preference cannot be read, so the watch-ad popup is
                    // shown.
                    var skipPrompt = false
                    try {
                        skipPrompt = getSharedPreferences("pref_table", 0).getBoolean("hint_watch_ad_skip_popup", false)
                    } catch (e: Exception) {
                        val tag = PrefUtils::class.java.simpleName
                        val core = CrashReporter.getInstance().core
                        ReportUtils.submitNonFatal(core, e, core.workers.common as ReportWorker)
                        Log.e(tag, "", e)
                    }
                    if (skipPrompt) {
                        showRewardAd(RefillType.HINT)
                    } else {
                        showWatchAdPopup(RefillType.HINT)
                    }
                    return
                }
            }
            if (AppUtils.adsEnabled()) {
                getAdManager().loadRewardedAd(this, RewardPreloadTrigger.GAME_PLAY)
            }
            onDataRefreshed()
            // While a hint is still loading nothing toggles, so repeated presses during the load
            // are ignored.
            if (!boardController!!.isHintLoading) {
                if (boardController!!.hintMode) {
                    Toast.makeText(this, resources.getString(R.string.txt_HintOff), Toast.LENGTH_SHORT).show()
                    binding().ivHint.setImageDrawable(resources.getDrawable(R.drawable.icon_unblock_hint))
                    analytics.logCategoryEvent("PauseHint_UnblockIt", ConcatUtils.analyticsLabel(boardController), ConcatUtils.analyticsLabel(boardController), boardController!!.puzzleNumber.toString())
                    // Every hint field is reset together so that the next hint starts from its
                    // first move. The touch handler reads hintMoves at hintIndex whenever
                    // isHintActive is true.
                    val controller = boardController!!
                    // Hint views are cleared before the state is reset, while the controller still
                    // holds the current hint.
                    controller.clearHintViews()
                    controller.hintMode = false
                    controller.hintIndex = 0
                    controller.hintDeviations = 0
                    controller.hintMoves = null
                } else {
                    Toast.makeText(this, resources.getString(R.string.txt_HintOn), Toast.LENGTH_SHORT).show()
                    analytics.logCategoryEvent("GenerateHint_UnblockIt", ConcatUtils.analyticsLabel(boardController), ConcatUtils.analyticsLabel(boardController), boardController!!.puzzleNumber.toString())
                    binding().ivHint.setImageDrawable(resources.getDrawable(R.drawable.icon_unblock_hint_pause))
                    val controller = boardController!!
                    // The hint is computed on the shared executor, off the main thread.
                    SharedExecutors.executor.execute(HintTask(controller, 0))
                }
            }
        }
    }

    override fun showGameResult() {
        // Called after each move and on each load, so the move count and undo state stay current.
        binding().tvMoveCount.text = boardController!!.moveCount.toString()
        updateActionButtons()
        if (boardController!!.gameResult.isGameFinished()) {
            // A solved board hides the control groups and plays the celebration at 1.5x speed
            // before the result popup appears.
            setBoardVisible(false)
            (binding().celebrationView as LottieAnimationView).visibility = View.VISIBLE
            (binding().celebrationView as LottieAnimationView).speed = 1.5f
            (binding().celebrationView as LottieAnimationView).playAnimation()
            // Inflated without attaching; PopupHelper.showPopup places it in the popup container.
            val view = layoutInflater.inflate(R.layout.unblock_game_result_layout, binding().popupContainer as FrameLayout, false)
            // Binds the result layout; on a missing child view the id is reported below
            var missingId = R.id.bgResultView
            // The lookups run in a fixed order and set missingId before each one, so the failure
            // below names the first view that is absent.
            if (ViewFinder.findChildViewById(R.id.bgResultView, view) != null) {
                val resultView = view as ConstraintLayout
                missingId = R.id.ivResultStatus
                val ivResultStatus = ViewFinder.findChildViewById(R.id.ivResultStatus, view) as ImageView?
                if (ivResultStatus != null) {
                    missingId = R.id.leftSpace
                    if (ViewFinder.findChildViewById(R.id.leftSpace, view) != null) {
                        missingId = R.id.llRating
                        val llRating = ViewFinder.findChildViewById(R.id.llRating, view) as LinearLayout?
                        if (llRating != null) {
                            missingId = R.id.rightSpace
                            if (ViewFinder.findChildViewById(R.id.rightSpace, view) != null) {
                                missingId = R.id.star_1
                                val star1 = ViewFinder.findChildViewById(R.id.star_1, view) as ImageView?
                                if (star1 != null) {
                                    missingId = R.id.star_2
                                    val star2 = ViewFinder.findChildViewById(R.id.star_2, view) as ImageView?
                                    if (star2 != null) {
                                        missingId = R.id.star_3
                                        val star3 = ViewFinder.findChildViewById(R.id.star_3, view) as ImageView?
                                        if (star3 != null) {
                                            missingId = R.id.tvNextCTA
                                            val tvNextCTA = ViewFinder.findChildViewById(R.id.tvNextCTA, view) as TextView?
                                            if (tvNextCTA != null) {
                                                missingId = R.id.tvResultText
                                                val tvResultText = ViewFinder.findChildViewById(R.id.tvResultText, view) as TextView?
                                                if (tvResultText != null) {
                                                    missingId = R.id.tvRetryCTA
                                                    val tvRetryCTA = ViewFinder.findChildViewById(R.id.tvRetryCTA, view) as TextView?
                                                    if (tvRetryCTA != null) {
                                                        val resultBinding = GameViewModel(
                                                            resultView, resultView, ivResultStatus, llRating,
                                                            star1, star2, star3, tvNextCTA, tvResultText, tvRetryCTA
                                                        )
                                                        // The status icon starts invisible; the rating or
                                                        // deferred action posted 500 ms later runs after the
                                                        // popup has started animating in.
                                                        ivResultStatus.visibility = View.INVISIBLE
                                                        SoundManager.playBeep(this, SoundType.WIN_PUZZLE)
                                                        ivResultStatus.setImageDrawable(resources.getDrawable(R.drawable.watersort_thumbs_up))
                                                        tvResultText.text = getString(R.string.you_won)
                                                        logGameResult("solved")
                                                        val analytics = GameAnalytics.instance
                                                        analytics.logCategoryEvent(
                                                            "PuzzleWon_UnblockIt",
                                                            ConcatUtils.analyticsLabel(boardController),
                                                            ConcatUtils.analyticsLabel(boardController),
                                                            ConcatUtils.analyticsLabel(boardController) + "_" + ConcatUtils.analyticsLabel(boardController) + "_" + boardController!!.puzzleNumber
                                                        )
                                                        // This first-result event is logged once, guarded by
                                                        // a stored flag that is then set.
                                                        if (!GameAnalytics.getFlag(this, "FIRSTTIME_SINGLEPLAYER_RESULT")) {
                                                            analytics.logCategoryEvent(
                                                                "FirstPuzzleResult_UnblockIt",
                                                                "GamePlayScreen_UnblockIt",
                                                                ConcatUtils.analyticsLabel(boardController) + "_" + ConcatUtils.analyticsLabel(boardController) + "_" + boardController!!.puzzleNumber,
                                                                "Won"
                                                            )
                                                            GameAnalytics.setFlagTrue(this, "FIRSTTIME_SINGLEPLAYER_RESULT")
                                                        }
                                                        val buttonLabel = boardController!!.nextPuzzleId
                                                        // A null or empty next puzzle id means the last
                                                        // puzzle of the level, so the button reads as
                                                        // finish.
                                                        tvNextCTA.text = if (!buttonLabel.isNullOrEmpty()) getString(R.string.btn_Next) else getString(R.string.finish)
                                                        tvRetryCTA.setOnClickListener { PopupActionCallback(this, 2).call() }
                                                        tvNextCTA.setOnClickListener { PopupActionCallback(this, 3).call() }
                                                        PopupHelper.showPopup(
                                                            this,
                                                            binding().popupContainer as FrameLayout,
                                                            resultView,
                                                            false,
                                                            false,
                                                            R.drawable.popup_card_bg_unblock,
                                                            R.drawable.ic_close_btn_unblock,
                                                        ) { hidePopup(); onPopupAction(2) }
                                                        PopupAnimator.animateIn(resultView)
                                                        (binding().popupContainer as FrameLayout).visibility = View.VISIBLE
                                                        val controller = boardController!!
                                                        // Three stars for the optimal move count, two for under one and a half times it
                                                        val stars = if (controller.gameResult == GameResult.WON) {
                                                            // Integer arithmetic: with an optimal count of 11,
                                                            // the limit is 33/2 = 16. So 11 moves earn 3 stars,
                                                            // 15 moves earn 2 and 16 moves earn 1.
                                                            if (controller.moveCount <= controller.puzzle.moveCount) 3 else if (controller.moveCount < controller.puzzle.moveCount * 3 / 2) 2 else 1
                                                        } else 0
                                                        // A finished game that is not WON gets no stars and
                                                        // takes the other delayed action. Both paths return
                                                        // before the failure call below.
                                                        if (stars > 0) {
                                                            resultView.postDelayed(RatingAction(resultBinding, 1, this, stars), 500L)
                                                            return
                                                        }
                                                        resultView.postDelayed(DeferredAction(resultBinding, this, 27), 500L)
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the required result views was not found.
            ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return
        } else if (!boardController!!.hintMode) {
            binding().hintControls.visibility = View.VISIBLE
        }
    }

    fun logGameResult(status: String) {
        // Whole seconds, truncated; for example, 95,400 ms logs as 95.
        val elapsed = (System.currentTimeMillis() - startTimeMillis) / 1000L
        GameAnalytics.logSoloAttempt("unblock_it", status, difficultyName, modeName, hintUsed, elapsed)
    }

    fun setBoardVisible(visible: Boolean) {
        // INVISIBLE keeps the controls' layout space, so the board does not shift when they are
        // hidden. Only the four control groups change.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding().hintControls.visibility = visibility
        binding().topControls.visibility = visibility
        binding().bottomControls.visibility = visibility
        binding().sideControls.visibility = visibility
    }
    fun showWatchAdPopup(refillType: RefillType) {
        val analytics = GameAnalytics.instance
        // A stale rewarded ad is reloaded so it is ready by the time the user taps watch.
        if (!getAdManager().isRewardedAdFresh()) {
            getAdManager().loadRewardedAd(this, null)
        }
        // A new popup is inflated on every call; the same white accent is applied to its texts,
        // checkbox and button.
        val popupData = WatchAdPopupBinding.inflate(layoutInflater)
        val popupTitle = popupData.primaryButton as TextView
        val popupMessage = popupData.messageText as TextView
        val popupOptions = popupData.headingText as TextView
        val accentColor = resources.getColor(R.color.white)
        popupOptions.setTextColor(accentColor)
        popupMessage.setTextColor(accentColor)
        (popupData.subText as TextView).setTextColor(accentColor)
        (popupData.checkBox as CheckBox).buttonTintList = ColorStateList.valueOf(accentColor)
        popupTitle.background = resources.getDrawable(R.drawable.btn_primary_unblock)
        popupTitle.setTextColor(accentColor)
        // Any type other than UNDO gets the hint texts and event.
        if (refillType == RefillType.UNDO) {
            analytics.logCategoryEvent("WatchAdPopupShown_Undo", "WatchAdPopupShown_Undo", "WatchAdPopupShown_Undo", "WatchAdPopupShown_Undo")
            popupOptions.text = resources.getString(R.string.watch_ad_heading_undo)
            popupMessage.text = resources.getString(R.string.watch_ad_message_undo)
        } else {
            analytics.logCategoryEvent("WatchAdPopupShown_Hint", "WatchAdPopupShown_Hint", "WatchAdPopupShown_Hint", "WatchAdPopupShown_Hint")
            popupOptions.text = resources.getString(R.string.watch_ad_heading_hint)
            popupMessage.text = resources.getString(R.string.watch_ad_message_hint)
        }
        // The button's action carries the popup, so onWatchAdClick can read its checkbox.
        popupTitle.setOnClickListener { onWatchAdClick(popupData, refillType) }
        PopupHelper.showPopup(
            this,
            binding().popupContainer as FrameLayout,
            popupData.root as ConstraintLayout,
            false,
            false,
            R.drawable.popup_card_bg_unblock,
            R.drawable.ic_close_btn_unblock,
        ) { hidePopup() }
        val popupView = popupData.card as ConstraintLayout
        // The card grows from 30% to full size over 200 ms; the null listener drops any listener
        // left on the view's animator.
        popupView.scaleX = 0.3f
        popupView.scaleY = 0.3f
        popupView.visibility = View.VISIBLE
        popupView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).setListener(null)
        (binding().popupContainer as FrameLayout).visibility = View.VISIBLE
    }

    fun showBackPressPopup() {
        // The reused popup view can have only one parent, so a still-attached copy is removed
        // before it is shown again.
        if (popupBinding!!.root.parent != null) dismissPopup()
        dismissAllPopups()
        popupBinding!!.optionOneBtn.text = resources.getString(R.string.popup_yes)
        popupBinding!!.messageText.text = resources.getString(R.string.message_back_press)
        // Confirming runs click action 2, and closing only hides the popup.
        popupBinding!!.optionOneBtn.setOnClickListener { UnblockItClickCallback(this, 2).call() }
        PopupHelper.showPopup(
            this,
            binding().popupContainer as FrameLayout,
            popupBinding!!.root,
            false,
            false,
            R.drawable.popup_card_bg_unblock,
            R.drawable.ic_close_btn_unblock,
        ) { hidePopup() }
        PopupAnimator.animateIn(popupBinding!!.content)
        (binding().popupContainer as FrameLayout).visibility = View.VISIBLE
    }

    override fun restoreOrLoadGame() {
        // The board's size is needed to lay out squares, so the load waits until the container has
        // a height.
        if ((binding().boardContainer as FrameLayout).height > 0) {
            val isResumeRequest = intent.getBooleanExtra("EXTRA_RESUME_GAME", false)
            var gameData: PausedGame? = null
            // A saved game is read only when resuming was requested and has not been disabled. A
            // read failure gives an empty string, and a parse failure leaves gameData null.
            if (canResumeSaved && isResumeRequest) {
                try {
                    val json = try {
                        getSharedPreferences("pref_table", 0).getString("PREF_PAUSED_GAME", "")
                    } catch (e: Exception) {
                        val tag = PrefUtils::class.java.simpleName
                        val core = CrashReporter.getInstance().core
                        (core.workers.common as ReportWorker).submit(NonFatalTask(core, e))
                        Log.e(tag, "", e)
                        ""
                    }
                    gameData = JsonConverter().fromJson(PausedGame::class.java, json) as PausedGame?
                } catch (e: Exception) {
                    val tag = PrefUtils::class.java.simpleName
                    val core = CrashReporter.getInstance().core
                    ReportUtils.submitNonFatal(core, e, core.workers.common as ReportWorker)
                    Log.e(tag, "", e)
                }
            }
            // A restored game's puzzle takes priority over the one named in the intent.
            if (gameData != null) puzzleId = gameData.puzzleId
            // The free first hint runs only for a fresh start that is not a resume or a reload,
            // and only while it is still pending.
            val shouldShowFirstHint = canResumeSaved && !isResumeRequest && isFirstHintPending
            if (shouldShowFirstHint) {
                binding().ivHint.setImageDrawable(resources.getDrawable(R.drawable.icon_unblock_hint_pause))
            }
            val targetId = puzzleId
            // The captured id is compared in onLoadFailed. For example, if load 1 fails after load
            // 2 has begun, 1 ≠ 2 and the failure is ignored.
            val loadId = ++loadCounter
            // Shared between the load tasks below
            val holder = ActivityHolder()
            val puzzleTask = GamePlayStartTask(holder, this, targetId, shouldShowFirstHint)
            // The paused game is passed along, but startLoadedGame uses it only if it belongs to
            // the puzzle that actually loaded.
            val onSuccess = Runnable { startLoadedGame(holder, gameData, shouldShowFirstHint) }
            val onFailure = NoArgFunction { onLoadFailed(loadId, gameData) }
            loadGameAsync(puzzleTask, onSuccess, onFailure)
        } else {
            // Board not laid out yet; try again shortly
            (binding().boardContainer as FrameLayout).postDelayed(DeferredAction(this, 28), 50L)
        }
    }

    override fun onHintAdResult(success: Boolean) {
        // The free first hint stores its flag instead of taking gems; later hints take the hint
        // price. Either way the hint is then applied and marked as used.
        if (success) {
            if (isFirstHintPending) {
                isFirstHintPending = false
                try {
                    val editor = getSharedPreferences("pref_table", 0).edit()
                    editor.putBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_UNBLOCK", true)
                    editor.apply()
                } catch (e: Exception) {
                    val tag = PrefUtils::class.java.simpleName
                    val core = CrashReporter.getInstance().core
                    ReportUtils.submitNonFatal(core, e, core.workers.common as ReportWorker)
                    Log.e(tag, "", e)
                }
            } else {
                SelriVioSDK.inAppMarket().consumeGems(IAMProductType.HINT)
            }
            hintUsed = true
            boardController!!.applyHint()
            onDataRefreshed()
        } else {
            // On failure the hint controls come back so the player can try again.
            binding().hintControls.visibility = View.VISIBLE
        }
    }

    override fun rewardAdStateChanged(earned: Boolean) { }

    /**
     * The popup and ad-loader containers the base class uses for this screen.
     */
    override fun popupView(): ViewGroup = binding().popupContainer as FrameLayout

    override fun adLoaderView(): ViewGroup = binding().adLoaderContainer

    override fun onRootAction() { }

    override fun backPressed() {
        // Back is ignored while the ad loader is showing or before any puzzle has loaded.
        if (!isShowingAdLoaderView()) {
            if (boardController != null) {
                if (boardController!!.gameResult.isGameFinished()) {
                    // A finished game is saved; back then leaves through action 2 if the result
                    // popup is up, or action 1 otherwise.
                    boardController!!.saveGame(this, false)
                    if ((binding().popupContainer as FrameLayout).visibility == View.VISIBLE) {
                        onPopupAction(2)
                    } else {
                        onPopupAction(1)
                    }
                } else {
                    // During play, back first closes an open popup and otherwise asks to leave
                    // through action 5.
                    if ((binding().popupContainer as FrameLayout).visibility == View.VISIBLE) {
                        hidePopup()
                    } else {
                        onPopupAction(5)
                    }
                }
            }
        }
    }

    fun updateActionButtons() {
        // Undo is enabled only when at least one move is recorded; without a controller it is
        // disabled.
        hasUndoHistory = boardController?.moveHistory?.let { it.size > 0 } ?: false
        ColorFilterUtils.setButtonsEnabled(
            this,
            hasUndoHistory,
            listOf(binding().ivUndo, binding().ivUndoCoin),
            listOf(binding().tvUndo),
            listOf(binding().tvUndoPrice)
        )
    }
    override fun onBoardTouch(event: MotionEvent) {
        // A busy or missing controller drops the selection, so the rest of the gesture moves
        // nothing.
        if (boardController == null || !boardController!!.idle) {
            selectedIndex = -1
            return
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                selectedIndex = -1
                touchDownX = event.x
                touchDownY = event.y
                val x = event.x
                val y = event.y
                val controller = boardController!!
                val squares = controller.squares
                var resultIndex = -1
                // Blocks can be picked only while the game is running, the controller is idle and
                // no hint is loading.
                if (controller.idle && controller.gameResult == GameResult.IN_PROCESS && !controller.isHintLoading) {
                    val squareSize = controller.squareSize
                    // Hit test with inclusive edges, so a point on a shared border picks the
                    // earlier square in the list.
                    val currentIndex = squares.indexOfFirst {
                        x >= it.x && x <= it.x + squareSize && y >= it.y && y <= it.y + squareSize
                    }
                    if (currentIndex != -1) {
                        val square = squares[currentIndex]
                        // Only squares with a positive block id hold a block; other touches select
                        // nothing.
                        if (square.blockId > 0) {
                            val block = controller.blockMap[square.blockId]!!
                            // Walk back to the block's first square
                            var startIndex = currentIndex
                            // For example, a horizontal block of width 3 on squares 6, 7 and 8,
                            // touched at 8, steps back to 7 and then 6, so startIndex is 6.
                            if (block.blockSize!!.directionType() == DirectionType.Horizontal) {
                                for (i in 1 until block.blockSize!!.blockWidth()) {
                                    val prev = currentIndex - i
                                    if (prev < 0 || squares[prev].blockId != square.blockId) {
                                        break
                                    }
                                    startIndex = prev
                                }
                            } else {
                                // A board row is 6 squares wide
                                for (i in 1 until block.blockSize!!.blockHeight()) {
                                    // Vertically the step is one row. A block of height 3 touched
                                    // at 20 checks 14 and then 8, so startIndex is 8.
                                    val prev = currentIndex - (i * 6)
                                    if (prev < 0 || squares[prev].blockId != square.blockId) {
                                        break
                                    }
                                    startIndex = prev
                                }
                            }
                            // While a hint is playing only the hinted block may be moved
                            if (!controller.hintMode ||
                                controller.hintMoves!![controller.hintIndex].blockId == squares[startIndex].blockId
                            ) {
                                resultIndex = startIndex
                            }
                        }
                    }
                }
                // Stays -1 when nothing selectable was touched; MOVE and UP then do nothing.
                selectedIndex = resultIndex
            }
            MotionEvent.ACTION_MOVE -> {
                if (selectedIndex != -1) {
                    // The offset is the total movement since touch-down, not a per-event delta.
                    // Only the release or cancel call below passes true.
                    boardController!!.dragBlock(event.x - touchDownX, event.y - touchDownY, selectedIndex, false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (selectedIndex != -1) {
                    boardController!!.dragBlock(event.x - touchDownX, event.y - touchDownY, selectedIndex, true)
                }
            }
        }
    }

    /** After each block move: the move count, the undo button and, once won, the result. */
    override fun onMoveCompleted() = showGameResult()

    /**
     * A load's puzzle on the board: a saved game of the same puzzle is restored, and the free
     * first hint starts when [firstHint] is set.
     */
    fun startLoadedGame(holder: ActivityHolder, gameData: PausedGame?, firstHint: Boolean) {
        // The success path requires the load to have produced a puzzle and its display data.
        val result = holder.value as PuzzleLoadResult
        val puzzle = result.puzzle!!
        puzzleId = puzzle.id
        // The old controller's hint views are cleared before the board views are removed.
        boardController?.clearHintViews()
        binding().boardLayout.removeAllViews()
        // The board container keeps only the board layout: the last puzzle's overlay goes.
        binding().boardContainer.removeViews(1, binding().boardContainer.childCount - 1)
        // The paused game is restored only if it belongs to this puzzle; otherwise the board
        // starts fresh.
        boardController = BoardController(this, BoardHolder(binding().boardContainer, binding().boardLayout),
            puzzle, gameData?.takeIf { it.puzzleId == puzzle.id }, result.displayData!!)
        // The timer and the hint flag start over for each puzzle, including reloads of the same
        // one.
        startTimeMillis = System.currentTimeMillis()
        hintUsed = false
        binding().ivHint.setImageDrawable(resources.getDrawable(if (firstHint) R.drawable.icon_unblock_hint_pause else R.drawable.icon_unblock_hint))
        (binding().celebrationView as LottieAnimationView).visibility = View.GONE
        setBoardVisible(true)
        showGameResult()
        onDataRefreshed()
        // The free first hint starts only after the new controller exists, on the shared executor.
        if (firstHint) SharedExecutors.executor.execute(HintTask(boardController!!, 0))
    }

    /**
     * A load that found no puzzle to play: a saved game that points nowhere is dropped and the
     * puzzle asked for loads instead, else the screen closes. A load overtaken by a newer one is
     * ignored.
     */
    fun onLoadFailed(loadId: Int, gameData: PausedGame?): Any? {
        if (loadId != loadCounter) return null
        // The first failure with a saved game drops it and loads the intent's puzzle. That reload
        // runs with canResumeSaved false, so a second failure closes the screen.
        if (gameData != null && canResumeSaved) {
            canResumeSaved = false
            // restoreOrLoadGame replaced puzzleId with the paused game's id, so the intent's id is
            // read again.
            puzzleId = intent.getStringExtra("EXTRA_PUZZLE_ID")
            restoreOrLoadGame()
        } else {
            finish()
        }
        return null
    }

    /** Undo takes back the last move for its price in gems; short of gems, a rewarded ad is offered. */
    fun onUndoClick() {
        val controller = boardController ?: return
        // Does nothing when there is no move to take back or the controller is busy.
        if (controller.moveHistory.isEmpty() || !controller.idle) return
        // A missing price counts as zero. For example, a price of 20 against 15 gems offers the
        // watch-ad popup instead of undoing.
        val price = SelriVioSDK.inAppMarket().undoProduct()?.price ?: 0L
        if (price > SelriVioSDK.inAppMarket().availableGems()) {
            showWatchAdPopup(RefillType.UNDO)
            return
        }
        // The gems are taken before the move is undone; onDataRefreshed then updates the labels
        // and the undo state.
        SelriVioSDK.inAppMarket().consumeGems(IAMProductType.UNDO)
        controller.undoLastMove()
        onDataRefreshed()
    }

    /** Settings: the sound switch, in a popup. */
    fun showSettingsPopup() {
        val settings = SettingsPopupBinding.inflate(layoutInflater)
        // Uses the same sound action as the toolbar button.
        settings.btnSound.setOnClickListener { UnblockItClickCallback(this, 1).call() }
        settings.btnSettingClose.setOnClickListener { hidePopup() }
        PopupHelper.showPopup(this, binding().popupContainer, settings.root, true, false,
            R.drawable.popup_card_bg_unblock, R.drawable.ic_close_btn_unblock) { hidePopup() }
    }

    /** What the rewarded ad on show is for: an undo or a hint. */
    var pendingReward: RefillType? = null

    fun showRewardAd(refillType: RefillType) {
        // The reward type is set before the ad shows, so onAdWatched knows which request to
        // repeat.
        pendingReward = refillType
        getAdManager().showRewardedAd(this)
    }

    /** The rewarded ad pays the price of the undo or hint it was watched for, which is asked for again. */
    override fun onAdWatched() {
        // Clearing the pending reward first makes a repeated callback do nothing.
        val reward = pendingReward ?: return
        pendingReward = null
        val undo = reward == RefillType.UNDO
        SelriVioSDK.getInstance().market.claimAdReward(if (undo) IAMProductType.UNDO else IAMProductType.HINT)
        // The request runs again from the start, so its gem and state checks apply once more.
        if (undo) onUndoClick() else onHintRequested()
    }

    /** The watch-ad popup's button: remembers "don't show again" for hints, then shows the ad. */
    fun onWatchAdClick(popupData: WatchAdPopupBinding, refillType: RefillType) {
        // The "don't show again" box is honoured only for hints; the undo popup always shows.
        if (refillType == RefillType.HINT && popupData.checkBox.isChecked) {
            getSharedPreferences("pref_table", 0).edit().putBoolean("hint_watch_ad_skip_popup", true).apply()
        }
        // The popup is hidden before the ad is shown.
        hidePopup()
        showRewardAd(refillType)
    }
}
