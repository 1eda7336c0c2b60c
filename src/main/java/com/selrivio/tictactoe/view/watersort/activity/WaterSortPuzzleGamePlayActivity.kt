package com.selrivio.tictactoe.view.watersort.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.model.watersort.DifficultyLevel
import com.selrivio.tictactoe.model.watersort.PausedGame
import com.selrivio.tictactoe.model.watersort.Puzzle
import com.selrivio.tictactoe.model.watersort.PuzzleDisplayData
import com.selrivio.tictactoe.model.watersort.PuzzleStatus

import unnamed.ColorFilterUtils
import unnamed.PopupHelper
import unnamed.PuzzleResultTask
import unnamed.ErrorEvent
import unnamed.PopupDismissAction
import unnamed.ResultPopupBinding
import unnamed.RewardType
import unnamed.PausedGameRecord
import unnamed.PuzzleDao
import unnamed.DispatchTask
import unnamed.SwitchingTouchListener
import com.selrivio.SelriVioSDK
import unnamed.ErrorHandler
import unnamed.ErrorLogger
import unnamed.PlayStatsHelper
import unnamed.ErrorReporterProvider
import unnamed.ActivityHolder
import unnamed.AppUtils
import unnamed.JsonConverter
import unnamed.PrefUtils
import unnamed.GamePlayStartTask
import unnamed.AdPlacement
import unnamed.AdPlacement2
import unnamed.HeaderHolder
import unnamed.ClickTracker
import unnamed.PopupController
import unnamed.PuzzleDatabaseHelper
import unnamed.GameAnalytics
import unnamed.NoArgFunction
import unnamed.ViewUtils

class WaterSortPuzzleGamePlayActivity : WaterSortBaseGamePlayActivity() {

    companion object {
        const val INITIAL_COUNT = 0
    }

    var puzzleId: String? = null
    var startTime: Long = 0
    var startLevel = "na"
    var startMode = "na"
    var wasResumed = false
    var isFirstGameHint = false
    var hasFilledTube = false
    var tapHandView: ImageView? = null
    var firstSelectedTube = -1
    var secondSelectedTube = -1
    var isHintPending = false
    var isFreshStart = true

    override fun adLoaderView(): ViewGroup = binding().adLoaderContainer
    override fun popupView(): ViewGroup = binding().popupContainer
    override fun isAppOpenAdAllowed(): Boolean = true

    override fun onPanelDismissed() {
        // Runs only while the hint panel is still visible. useHint hides it, so a second dismiss
        // does not consume another hint.
        if (gameBoard != null && binding().hintPanel.visibility == View.VISIBLE) {
            useHint()
        }
    }

    override fun onLayoutChanged() {
        // Loading needs a measured board. On an early call the height can still be 0, so the else
        // branch reposts this method 50 ms later until layout has given the container a size.
        if (binding().boardContainer.height > 0) {
            // This is read again on every call, including restarts. loadPuzzleState only acts on
            // it while isFreshStart is true.
            val resumeGame = intent.getBooleanExtra("EXTRA_RESUME_GAME", false)

            val holder = ActivityHolder()

            // All three tasks receive the same ActivityHolder instance.
            loadInBackground(
                PuzzleResultTask(
                    this@WaterSortPuzzleGamePlayActivity,
                    resumeGame,
                    isFreshStart,
                    isFirstGameHint,
                    puzzleId,
                    holder
                ),
                PuzzleResultTask(
                    this@WaterSortPuzzleGamePlayActivity,
                    holder,
                    resumeGame,
                    isFreshStart,
                    isFirstGameHint,
                    puzzleId
                ),
                GamePlayStartTask(
                    this@WaterSortPuzzleGamePlayActivity,
                    holder,
                    resumeGame,
                    2
                )
            )
        } else {
            // Board not measured yet, retry shortly
            binding().boardContainer.postDelayed(DispatchTask(this, 0), 50)
        }
    }

    override fun adManagerRefreshed() {}

    override fun rewardAdStateChanged(isInRewardCycle: Boolean) {}

    override fun onResume() {
        super.onResume()

        if (AppUtils.isAdsEnabled()) {
            adManager.loadAds(this@WaterSortPuzzleGamePlayActivity, AdPlacement.GAME_PLAY)
        }
        onDataRefreshed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GameAnalytics.instance.sendScreen("GamePlayScreen_WaterSort")

        binding().backButton.setOnClickListener(HeaderHolder(this@WaterSortPuzzleGamePlayActivity, 2))
        binding().restartButton.setOnClickListener(HeaderHolder(this@WaterSortPuzzleGamePlayActivity, 3))
        binding().undoButton.setOnClickListener(HeaderHolder(this@WaterSortPuzzleGamePlayActivity, 4))
        binding().hintButton.setOnClickListener(HeaderHolder(this@WaterSortPuzzleGamePlayActivity, 5))
        binding().soundButton.setOnClickListener(HeaderHolder(this@WaterSortPuzzleGamePlayActivity, 6))

        if (PlayStatsHelper.getSetting(this@WaterSortPuzzleGamePlayActivity,
                SettingType.SOUND) == SettingStatus.ON) {
            binding().soundButton.setImageDrawable(
                resources.getDrawable(R.drawable.icon_watersort_sound)
            )
        } else {
            binding().soundButton.setImageDrawable(
                resources.getDrawable(R.drawable.icon_watersort_sound_off)
            )
        }

        binding().boardContainer.setOnTouchListener(SwitchingTouchListener(this@WaterSortPuzzleGamePlayActivity, 1))

        puzzleId = intent.getStringExtra("EXTRA_PUZZLE_ID")
        var hintShown = false
        try {
            // If this read fails, hintShown stays false and isFirstGameHint becomes true, so an
            // unreadable preference leads to the hint being shown.
            hintShown = getSharedPreferences("pref_table", 0)
                .getBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_WATER_SORT", false)
        } catch (e: Exception) {
            val simpleName = PrefUtils::class.java.simpleName
            val core = ErrorReporterProvider.getInstance().core
            ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
            Log.e(simpleName, "", e)
        }
        isFirstGameHint = !hintShown
    }

    /**
     * Resolves which puzzle to load. A stored paused game is only used on a fresh start that asked
     * to resume. On a fresh start with the first-game hint pending, the first EASY puzzle replaces
     * the given id. With no resolvable id, the puzzle and display data are null and hasWonBefore
     * is false.
     */
    fun loadPuzzleState(
        resumeGame: Boolean,
        isFreshStart: Boolean,
        isFirstGameHint: Boolean,
        puzzleId: String?
    ): PausedGameRecord {
        val pausedGame: PausedGame?
        val resolvedPuzzleId: String?

        if (isFreshStart && resumeGame) {
            pausedGame = try {
                val json = try {
                    // A failed read falls back to the same default as a missing key, so both cases
                    // reach the parser.
                    getSharedPreferences("pref_table", 0).getString("PREF_PAUSED_GAME", "")
                } catch (e: Exception) {
                    val simpleName = PrefUtils::class.java.simpleName
                    val core = ErrorReporterProvider.getInstance().core
                    (core.workers.common as ErrorHandler).submit(ErrorEvent(core, e))
                    Log.e(simpleName, "", e)
                    ""
                }
                JsonConverter().fromJson(PausedGame::class.java, json) as PausedGame?
            } catch (e: Exception) {
                val simpleName = PrefUtils::class.java.simpleName
                val core = ErrorReporterProvider.getInstance().core
                ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
                Log.e(simpleName, "", e)
                null
            }
            resolvedPuzzleId = if (pausedGame != null) pausedGame.puzzleId else puzzleId
        } else {
            resolvedPuzzleId = if (isFreshStart && isFirstGameHint) {
                PuzzleDao.firstPuzzleId(DifficultyLevel.EASY)
            } else {
                puzzleId
            }
            pausedGame = null
        }

        var currentPuzzle: Puzzle? = null
        if (resolvedPuzzleId != null) {
            try {
                val db = PuzzleDatabaseHelper.getInstance().writableDatabase
                // Only the first matching row is used.
                db.rawQuery("SELECT * FROM puzzle_water_sort WHERE puzzle_id = ?", arrayOf(resolvedPuzzleId)).use { cursor ->
                    if (cursor.moveToFirst()) {
                        currentPuzzle = PuzzleDao.fromCursor(cursor)
                    }
                }
            } catch (e: Exception) {
                val simpleName = PuzzleDao::class.java.simpleName
                val core = ErrorReporterProvider.getInstance().core
                ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
                Log.e(simpleName, "", e)
                currentPuzzle = null
            }
        }
        val puzzle = currentPuzzle

        var displayData: PuzzleDisplayData? = null
        if (puzzle != null) {
            val level = DifficultyLevel.Companion.valueOf(puzzle.difficultyLevelId)
            val fixedWhere = "status = ${PuzzleStatus.ACTIVE.id()} AND level = ${level.id()}"
            var puzzlesBefore = INITIAL_COUNT
            var totalPuzzles = INITIAL_COUNT
            var previousPuzzleId: String? = null
            var nextPuzzleId: String? = null
            try {
                val db = PuzzleDatabaseHelper.getInstance().writableDatabase
                // Cursor-based tie-breaker clauses for previous/next navigation
                var previousOrderClause = "1"
                var nextOrderClause = "0"
                db.rawQuery("SELECT puzzle_auto_id, creation_time FROM puzzle_water_sort WHERE puzzle_id = ? AND $fixedWhere", arrayOf(puzzle.id)).use {
                    if (it.moveToFirst()) {
                        val autoId = it.getLong(0)
                        val creationTime = it.getLong(1)
                        // Puzzles are ordered by creation_time, with puzzle_auto_id breaking ties.
                        // For a current puzzle at (100, 7), a puzzle at (100, 5) counts as earlier
                        // and one at (100, 9) as later.
                        previousOrderClause = "(creation_time < $creationTime OR (creation_time = $creationTime AND puzzle_auto_id < $autoId))"
                        nextOrderClause = "(creation_time > $creationTime OR (creation_time = $creationTime AND puzzle_auto_id > $autoId))"
                    }
                }
                // Total count and number of puzzles before the current one
                db.rawQuery("SELECT COUNT(*), COALESCE(SUM($previousOrderClause), 0) FROM puzzle_water_sort WHERE $fixedWhere", null).use {
                    if (it.moveToFirst()) {
                        totalPuzzles = it.getInt(0)
                        puzzlesBefore = it.getInt(1)
                    }
                }
                // Resolve previous and next puzzles for current position
                previousPuzzleId = PuzzleDao.findPuzzleId(db, "$fixedWhere AND $previousOrderClause", "creation_time DESC, puzzle_auto_id DESC")
                nextPuzzleId = PuzzleDao.findPuzzleId(db, "$fixedWhere AND $nextOrderClause", "creation_time ASC, puzzle_auto_id ASC")
            } catch (e: Exception) {
                val simpleName = PuzzleDao::class.java.simpleName
                val core = ErrorReporterProvider.getInstance().core
                ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
                Log.e(simpleName, "", e)
                // Only the next id is reset here. The counts and the previous id keep whatever was
                // assigned before the failure.
                nextPuzzleId = null
            }
            // Moving past the last puzzle of a level leads to the first puzzle of the next level.
            // After the final level, nextPuzzleId stays null.
            if (nextPuzzleId == null) {
                // Last puzzle of the level: continue with the first puzzle of the next level
                val nextLevel = DifficultyLevel.Companion.valueOf(puzzle.difficultyLevelId).nextLevel()
                nextPuzzleId = if (nextLevel == null) null else PuzzleDao.firstPuzzleId(nextLevel)
            }
            // The position is 1-based and the total is at least 1. With 3 earlier puzzles out of
            // 12 this gives 4 of 12. If both counts stayed 0 it gives 1 of 1.
            displayData = PuzzleDisplayData(puzzlesBefore + 1, nextPuzzleId, previousPuzzleId, Math.max(totalPuzzles, 1))
        }

        val hasWonBefore = puzzle != null && PuzzleDao.getStats(puzzle.id).winCount > 0
        return PausedGameRecord(pausedGame, resolvedPuzzleId, puzzle, displayData, hasWonBefore)
    }

    override fun onDataRefreshed() {
        val v = (binding().undoValue as TextView)
        val p = (binding().undoIcon as ImageView)
        val undoBalance = AppUtils.undoBalance(this)
        val product = SelriVioSDK.inAppMarket().undoProduct()
        ColorFilterUtils.bindCounter(this, v, p, undoBalance, AppUtils.formatPrice(product?.price))
        ColorFilterUtils.bindCounter(this, binding().hintValue as TextView, binding().hintIcon as ImageView,
            AppUtils.hintBalance(this), AppUtils.hintPrice())
        updateActionButtons()
    }

    /**
     * Enables the undo controls only when the board has recorded moves.
     */
    fun updateActionButtons() {
        val board = gameBoard
        // Undo is enabled only once the board has at least one recorded move.
        hasFilledTube = board != null && board.moves.size > 0
        ColorFilterUtils.setControlsEnabled(this, hasFilledTube,
            listOf(binding().undoButton, binding().undoIcon),
            listOf(binding().undoLabel),
            listOf(binding().undoValue))
    }

    fun setBoardVisible(visible: Boolean) {
        // INVISIBLE keeps the panels' layout space, so toggling them does not resize the area
        // around the board.
        val v = if (visible) View.VISIBLE else View.INVISIBLE
        binding().headerPanel.visibility = v
        binding().actionsPanel.visibility = v
        binding().footerPanel.visibility = v
        binding().hintPanel.visibility = v
    }

    override fun handleMenuAction(index: Int) {
        try {
            when (index) {
                1 -> {
                    leaveGame()
                    finish()
                }

                2 -> {
                    showInterstitialAd(1, "AGF_C")
                }

                3 -> {
                    showInterstitialAd(4, "AGF_C")
                }

                4 -> {
                    // A restart clears isFreshStart, so the paused game and the forced first-game
                    // puzzle are skipped and the puzzle is reloaded from puzzleId.
                    isFreshStart = false
                    onLayoutChanged()
                }

                5 -> {
                    // A finished game goes straight to action 2. An unfinished one asks for
                    // confirmation first.
                    if (gameBoard!!.gameState.isGameFinished()) {
                        handleMenuAction(2)
                    } else {
                        showExitDialog()
                    }
                }
            }
        } catch (e: Exception) {
            val core = ErrorReporterProvider.getInstance().core
            ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
            Log.e("WaterSortPuzzleGamePlayActivity", "", e)
        }
    }

    fun showExitDialog() {
        // The popup view is reused, and adding a view that still has a parent throws, so it is
        // detached first.
        if (confirmPopup!!.root.parent != null) {
            removeConfirmPopup()
        }
        resetConfirmPopup()
        confirmPopup!!.yesButton.text = resources.getString(R.string.popup_yes)
        confirmPopup!!.messageText.text = resources.getString(R.string.message_back_press)

        confirmPopup!!.yesButton.setOnClickListener(
            HeaderHolder(this@WaterSortPuzzleGamePlayActivity, 0))
        PopupHelper.showPopup(this@WaterSortPuzzleGamePlayActivity,
            binding().popupContainer, confirmPopup!!.root, popupBgRes = R.drawable.popup_card_bg_watersort,
            closeBtnDrawableId = R.drawable.ic_close_btn_watersort, popupDismissAction = PopupDismissAction(this, 2))
        PopupController.animateIn(confirmPopup!!.card)
        binding().popupContainer.visibility = View.VISIBLE
    }

    fun logGameEvent(eventName: String) {
        GameAnalytics.trackGameTime(
            "water_sort",
            eventName, startLevel, startMode, wasResumed, (System.currentTimeMillis() - startTime) / 1000L
        )
    }

    /** Clean up hint visuals, consume the hint gem and refresh the counters. */
    fun useHint() {
        if (gameBoard!!.hintTubeIndex != -1) {
            gameBoard!!.hintTubeIndex = -1
        }
        // Hide hint overlays
        val board = gameBoard!!
        board.hintView.animate().alpha(0f).setDuration(300).setListener(
            AdPlacement2(
                board,
                1
            )
        ).start()
        binding().hintPanel.visibility = View.GONE
        // Consume the gem and update UI
        SelriVioSDK.inAppMarket().consumeGems(IAMProductType.HINT)
        onDataRefreshed()
    }

    /**
     * Shows a watch-ad popup for recharging Undo or adding a new Hint tube.
     */
    fun showWatchAdPopup(rewardCardType: RewardType) {
        val ga = GameAnalytics.instance
        // Ads are requested here if none are loaded yet, so the reward button has something to
        // show.
        if (!adManager.isAdLoaded()) {
            adManager.loadAds(this@WaterSortPuzzleGamePlayActivity, null)
        }
        val adsRewardPopupBinding = ResultPopupBinding.inflate(layoutInflater)
        val btnAction = adsRewardPopupBinding.actionButton as TextView
        val tvDesc = adsRewardPopupBinding.messageText as TextView
        val tvTitle = adsRewardPopupBinding.titleText as TextView
        tvTitle.setTextColor(resources.getColor(R.color.white))
        tvDesc.setTextColor(resources.getColor(R.color.white))

        val tvButton = adsRewardPopupBinding.footerText as TextView
        tvButton.setTextColor(resources.getColor(R.color.white))
        val cb = adsRewardPopupBinding.checkBox as CheckBox
        cb.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        btnAction.background = resources.getDrawable(R.drawable.btn_primary_watersort)
        btnAction.setTextColor(resources.getColor(R.color.white))

        if (rewardCardType == RewardType.UNDO) {
            ga.sendEvent(
                "WatchAdPopupShown_Undo",
                "WatchAdPopupShown_Undo",
                "WatchAdPopupShown_Undo",
                "WatchAdPopupShown_Undo"
            )
            tvTitle.text = resources.getString(R.string.watch_ad_heading_undo)
            tvDesc.text = resources.getString(R.string.watch_ad_message_undo)
        } else {
            ga.sendEvent(
                "WatchAdPopupShown_Hint",
                "WatchAdPopupShown_Hint",
                "WatchAdPopupShown_Hint",
                "WatchAdPopupShown_Hint"
            )
            tvTitle.text = resources.getString(R.string.watch_ad_heading_add_tube)
            tvDesc.text = resources.getString(R.string.watch_ad_message_add_tube)
        }

        btnAction.setOnClickListener(ClickTracker(adsRewardPopupBinding, this@WaterSortPuzzleGamePlayActivity, rewardCardType, 16))

        PopupHelper.showPopup(this@WaterSortPuzzleGamePlayActivity,
            binding().popupContainer, adsRewardPopupBinding.root,
            popupBgRes = R.drawable.popup_card_bg_watersort,
            closeBtnDrawableId = R.drawable.ic_close_btn_watersort, popupDismissAction = PopupDismissAction(this, 1))

        // The card starts at 30% scale and grows to full size over 200 ms. The null listener
        // clears any listener left from an earlier animation.
        adsRewardPopupBinding.container.apply { scaleX = 0.3f
            scaleY = 0.3f
            visibility = View.VISIBLE
            animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null)}
        binding().popupContainer.visibility = View.VISIBLE
    }

    override fun backPressed() {
        // Back is ignored while the ad loader is visible or before a board exists.
        if (isShowingAdLoaderView()) return

        val g = gameBoard
        if (g == null) return

        if (g.gameState.isGameFinished()) {
            // Win popup is showing — dismiss it
            if (binding().popupContainer.visibility == View.VISIBLE && binding().popupContainer.childCount > 0) {
                hidePopup()
            } else {
                gameBoard!!.stopGame(this@WaterSortPuzzleGamePlayActivity, false)
                handleMenuAction(1)
            }
        } else {
            // In an unfinished game, any visible popup container is dismissed even if it is empty.
            // The exit dialog appears only when nothing is showing.
            if (binding().popupContainer.visibility == View.VISIBLE) {
                // Another popup is showing — dismiss it
                hidePopup()
            } else {
                // No popup showing — show exit dialog
                handleMenuAction(5)
            }
        }
    }

    fun showTapHint(tubeCount: Int) {
        val g = gameBoard ?: return
        // Nothing is shown if the tube has no start point yet.
        val sf = g.tubeAt(tubeCount).startFPoint ?: return

        // Create tap hand ImageView once, reuse subsequently
        var hand = tapHandView
        // The hand view is added to the game container once and reused, so repeated hints do not
        // stack extra views.
        if (hand == null) {
            hand = ImageView(this)
            hand.setImageDrawable(resources.getDrawable(R.drawable.tap_hand))
            hand.adjustViewBounds = true
            hand.visibility = View.INVISIBLE
            binding().gameContainer.addView(
                hand, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.icon_56)
                )
            )
            tapHandView = hand
        }
        // The hand is kept invisible until the posted task runs.
        hand.visibility = View.INVISIBLE

        hand.post(
            NoArgFunction(hand, sf, this, 10)
        )

        ViewUtils.animateTap(hand)
    }
}
