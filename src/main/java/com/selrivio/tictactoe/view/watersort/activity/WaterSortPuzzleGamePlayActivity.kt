/*
 * Runs the water-sort puzzle screen. onCreate inflates the layout and wires the header buttons,
 * then calls onLayoutChanged, which waits until the board container has a height before handing
 * three background tasks to loadInBackground; all three share one ActivityHolder. loadPuzzleState
 * decides which puzzle to show, reads it from the puzzle table, and works out its place among the
 * active puzzles of its level, along with the previous and next puzzle ids. Undo and hint are paid
 * for in gems; when gems run short, showWatchAdPopup stores a pendingReward, and onAdWatched
 * claims it and retries the action. handleMenuAction is the one dispatcher for leaving,
 * interstitials, reloading and the exit dialog.
 */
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
import unnamed.RewardPopupClickListener
import unnamed.WatchAdPopupBinding
import unnamed.RefillType as RewardType
import unnamed.PausedGameRecord
import unnamed.PuzzleDao
import com.selrivio.tictactoe.databinding.WatersortActivityGamePlayBinding
import unnamed.BackPopupBinding
import unnamed.GameController2
import unnamed.WaterSortRestartCallback
import unnamed.DeselectAction
import unnamed.SharedExecutors
import unnamed.RewardPreloadTrigger
import unnamed.DispatchTask
import unnamed.SwitchingTouchListener
import com.selrivio.SelriVioSDK
import unnamed.ErrorHandler
import unnamed.ErrorLogger
import unnamed.PlayStatsHelper
import unnamed.CrashReporter as ErrorReporterProvider
import unnamed.ActivityHolder
import unnamed.AppUtils
import unnamed.JsonConverter
import unnamed.PrefUtils
import unnamed.GamePlayStartTask
import unnamed.PopupController
import unnamed.PuzzleDatabaseHelper
import unnamed.GameAnalytics

class WaterSortPuzzleGamePlayActivity : WaterSortBaseGamePlayActivity() {

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * The puzzle asked for by the intent extra. playNextPuzzle overwrites it with the controller's
     * next id, and each load is built from its value at that moment.
     */
    @JvmField var puzzleId: String? = null
    /**
     * Start of the timed attempt, in milliseconds; logGameEvent reports (now − startTime) / 1000
     * with integer division, so 95,400 ms elapsed logs as 95.
     */
    @JvmField var startTime: Long = 0
    /**
     * Values sent with every logGameEvent call; "na" and false remain until something assigns
     * them.
     */
    @JvmField var startLevel = "na"
    @JvmField var startMode = "na"
    @JvmField var wasResumed = false
    /**
     * True when the preference says the first-game hint has not been shown. On a fresh,
     * non-resumed start, loadPuzzleState then picks the first EASY puzzle instead of puzzleId.
     */
    @JvmField var isFirstGameHint = false
    /**
     * Recomputed by updateActionButtons: true only while a controller exists and its moveHistory
     * is non-empty.
     */
    @JvmField var hasFilledTube = false
    /**
     * Created lazily by showTapHint inside gameContainer; resetViews sets it to null because
     * removing the container's children removes the hand too.
     */
    @JvmField var tapHandView: ImageView? = null
    /**
     * Source and target tube of the hint move shown by onHintClick; -1 until a hint has been
     * found.
     */
    @JvmField var firstSelectedTube = -1
    @JvmField var secondSelectedTube = -1
    /**
     * Set when a hint hand is shown; onHintClick refuses new requests while it is true, and
     * resetViews clears it.
     */
    @JvmField var isHintPending = false
    /**
     * True for the first load. handleMenuAction(4) clears it before reloading, so a reload skips
     * both the paused-game branch and the first-game branch of loadPuzzleState and uses puzzleId.
     */
    @JvmField var isFreshStart = true
    /** The game on the board; null until the first puzzle has loaded. */
    @JvmField var gameController: GameController2? = null
    /**
     * Assigned in onCreate before any other use; binding() and every override that reads a view
     * fail if called earlier.
     */
    lateinit var binding: WatersortActivityGamePlayBinding
    /** The leave-game confirmation, reused each time it shows. */
    @JvmField var confirmPopup: BackPopupBinding? = null
    fun binding(): WatersortActivityGamePlayBinding = binding

    /**
     * Containers the base activity uses for the ad loader overlay and for popups.
     */
    override fun adLoaderView(): ViewGroup = binding().adLoaderContainer
    override fun popupView(): ViewGroup = binding().popupContainer
    override fun isAppOpenAdAllowed(): Boolean = true

    /**
     * Dismissing a panel while the hint panel is still visible finishes the hint through useHint,
     * which charges the hint gem.
     */
    override fun onPanelDismissed() {
        if (gameController != null && binding().hintPanel.visibility == View.VISIBLE) {
            useHint()
        }
    }

    /**
     * Only starts loading once the board has a measured height; the else branch posts a task to
     * the board 50 ms later.
     */
    override fun onLayoutChanged() {
        if (binding().boardContainer.height > 0) {
            // Read again on every call, so a reload from handleMenuAction(4) still sees the
            // original resume request; loadPuzzleState only acts on it while isFreshStart is true.
            val resumeGame = intent.getBooleanExtra("EXTRA_RESUME_GAME", false)

            // A single holder instance goes to all three tasks.
            val holder = ActivityHolder()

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
            binding().boardContainer.postDelayed(PuzzleResultTask(this, 0), 50)
        }
    }

    override fun adManagerRefreshed() {}

    override fun rewardAdStateChanged(isInRewardCycle: Boolean) {}

    /**
     * Starts preloading a rewarded ad when ads are on, then redraws the undo and hint counters
     * each time the screen comes back.
     */
    override fun onResume() {
        super.onResume()

        if (AppUtils.adsEnabled()) {
            getAdManager().loadRewardedAd(this@WaterSortPuzzleGamePlayActivity, RewardPreloadTrigger.GAME_PLAY)
        }
        onDataRefreshed()
    }

    /**
     * The order matters: binding must exist before any view is touched, and onLayoutChanged comes
     * last. The tasks receive puzzleId, isFreshStart and isFirstGameHint by value when they are
     * built, so those must already be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WatersortActivityGamePlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        confirmPopup = BackPopupBinding.inflate(layoutInflater)
        // The second button only hides the popup; showExitDialog sets the first button each time
        // the dialog opens.
        confirmPopup!!.optionTwoBtn.setOnClickListener { hidePopup() }

        GameAnalytics.instance.logScreen("GamePlayScreen_WaterSort")

        binding().backButton.setOnClickListener { backPressed() }
        binding().restartButton.setOnClickListener { WaterSortRestartCallback(this).call() }
        binding().undoButton.setOnClickListener { onUndoClick() }
        binding().hintButton.setOnClickListener { onHintClick() }
        binding().soundButton.setOnClickListener { toggleSound() }

        // The sound icon starts from the stored setting; toggleSound keeps it in step afterwards.
        if (PlayStatsHelper.loadSetting(this@WaterSortPuzzleGamePlayActivity,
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
        // If reading preferences throws, the error is recorded and hintShown stays false, so the
        // first-game hint is treated as not yet shown.
        try {
            hintShown = getSharedPreferences("pref_table", 0)
                .getBoolean("PREF_IS_FIRST_GAME_HINT_SHOWN_WATER_SORT", false)
        } catch (e: Exception) {
            val simpleName = PrefUtils::class.java.simpleName
            val core = ErrorReporterProvider.getInstance().core
            ErrorLogger.record(core, e, core.workers.common as ErrorHandler)
            Log.e(simpleName, "", e)
        }
        isFirstGameHint = !hintShown
        onLayoutChanged()
    }

    /**
     * Builds everything one load needs. Fresh and resume: use the saved paused game's puzzle if
     * one can be read, otherwise the puzzleId argument. Fresh, not resume, first hint: the first
     * EASY puzzle. Any other case: the puzzleId argument with no paused game. Returns the paused
     * game, resolved id, puzzle, display data and whether the puzzle was ever won.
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
                // A failed preference read is submitted as an ErrorEvent, and an empty string goes
                // to the converter instead. Any exception from the conversion is caught by the
                // outer handler, which yields a null paused game.
                val json = try {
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
            // Without a paused game, resuming falls back to the requested id, so a corrupt or
            // missing save starts that puzzle afresh.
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
        // A null id skips every query: puzzle stays null, displayData stays null, and hasWonBefore
        // is false.
        if (resolvedPuzzleId != null) {
            try {
                val db = PuzzleDatabaseHelper.getInstance().writableDatabase
                // The id is bound as a query argument; only the first matching row is read, and
                // use closes the cursor.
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
        // Copied into a val because currentPuzzle is reassigned inside a lambda, so Kotlin cannot
        // smart-cast the var to non-null.
        val puzzle = currentPuzzle

        var displayData: PuzzleDisplayData? = null
        if (puzzle != null) {
            val level = DifficultyLevel.Companion.valueOf(puzzle.difficultyLevelId)
            // Restricts every navigation query to active puzzles of the same difficulty level; the
            // ids are interpolated from the enums.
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
                        // Puzzles are ordered by creation_time, then puzzle_auto_id. For a current
                        // row of (1000, 7), the rows (999, 20) and (1000, 5) come before it and
                        // (1000, 9) comes after it.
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
                // After a query failure, the counts keep whatever values were set before it, and a
                // null next id sends control to the next-level fallback below.
                nextPuzzleId = null
            }
            // At the last puzzle of the top level, nextLevel is null, and the null next id later
            // sends playNextPuzzle down its handleMenuAction(2) path.
            if (nextPuzzleId == null) {
                // Last puzzle of the level: continue with the first puzzle of the next level
                val nextLevel = DifficultyLevel.Companion.valueOf(puzzle.difficultyLevelId).nextLevel()
                nextPuzzleId = if (nextLevel == null) null else PuzzleDao.firstPuzzleId(nextLevel)
            }
            // The position is 1-based: 4 earlier puzzles give position 5. The total is clamped to
            // at least 1, so a count left at 0 becomes 1.
            displayData = PuzzleDisplayData(puzzlesBefore + 1, nextPuzzleId, previousPuzzleId, Math.max(totalPuzzles, 1))
        }

        val hasWonBefore = puzzle != null && PuzzleDao.getStats(puzzle.id).winCount > 0
        return PausedGameRecord(pausedGame, resolvedPuzzleId, puzzle, displayData, hasWonBefore)
    }

    /**
     * Redraws the undo balance and price, using the undo product's price, or priceText(null) when
     * there is no product; then the hint counter; then re-evaluates the undo buttons.
     */
    override fun onDataRefreshed() {
        val v = (binding().undoValue as TextView)
        val p = (binding().undoIcon as ImageView)
        val undoBalance = AppUtils.undoCountText(this)
        val product = SelriVioSDK.inAppMarket().undoProduct()
        ColorFilterUtils.updatePriceView(this, v, p, undoBalance, AppUtils.priceText(product?.price))
        ColorFilterUtils.updatePriceView(this, binding().hintValue as TextView, binding().hintIcon as ImageView,
            AppUtils.hintCountText(this), AppUtils.hintPriceText())
        updateActionButtons()
    }

    /**
     * Enables the undo controls only when the board has recorded moves.
     */
    fun updateActionButtons() {
        val board = gameController
        // The enabled state follows the controller's moveHistory, so it needs refreshing after
        // every move and every undo.
        hasFilledTube = board != null && board.moveHistory.size > 0
        ColorFilterUtils.setButtonsEnabled(this, hasFilledTube,
            listOf(binding().undoButton, binding().undoIcon),
            listOf(binding().undoLabel),
            listOf(binding().undoValue))
    }

    /**
     * INVISIBLE, unlike GONE, keeps the panels' space in the layout while hiding them.
     */
    fun setBoardVisible(visible: Boolean) {
        val v = if (visible) View.VISIBLE else View.INVISIBLE
        binding().headerPanel.visibility = v
        binding().actionsPanel.visibility = v
        binding().footerPanel.visibility = v
        binding().hintPanel.visibility = v
    }

    /**
     * Action codes: 1 prepares the exit and finishes; 2 and 3 show an interstitial with arguments
     * 1 and 4; 4 reloads as a non-fresh start; 5 opens the exit dialog, or goes to 2 when the game
     * is finished. Other codes do nothing, and any exception thrown inside is recorded and logged
     * rather than propagated.
     */
    override fun handleMenuAction(index: Int) {
        try {
            when (index) {
                1 -> {
                    prepareExit()
                    finish()
                }

                2 -> {
                    showInterstitialAd(1, "AGF_C")
                }

                3 -> {
                    showInterstitialAd(4, "AGF_C")
                }

                4 -> {
                    // Cleared before onLayoutChanged so the tasks it builds receive false.
                    isFreshStart = false
                    onLayoutChanged()
                }

                5 -> {
                    if (gameController!!.gameResult.isGameFinished()) {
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
        // The popup view is reused, and Android will not add a view that still has a parent, so a
        // root still attached from an earlier show is dismissed first.
        if (confirmPopup!!.root.parent != null) {
            dismissPopup()
        }
        dismissAllPopups()
        confirmPopup!!.optionOneBtn.text = resources.getString(R.string.popup_yes)
        confirmPopup!!.messageText.text = resources.getString(R.string.message_back_press)

        // Reassigned on every show, so the yes button always leads to quitGame.
        confirmPopup!!.optionOneBtn.setOnClickListener { quitGame() }
        PopupHelper.showPopup(this@WaterSortPuzzleGamePlayActivity,
            binding().popupContainer, confirmPopup!!.root, cardBackground = R.drawable.popup_card_bg_watersort,
            closeIcon = R.drawable.ic_close_btn_watersort, onCloseClick = PopupDismissAction(this, 2))
        PopupController.animateIn(confirmPopup!!.content)
        binding().popupContainer.visibility = View.VISIBLE
    }

    /**
     * The duration is sent in whole seconds since startTime.
     */
    fun logGameEvent(eventName: String) {
        GameAnalytics.logSoloAttempt(
            "water_sort",
            eventName, startLevel, startMode, wasResumed, (System.currentTimeMillis() - startTime) / 1000L
        )
    }

    /** Clean up hint visuals, consume the hint gem and refresh the counters. */
    fun useHint() {
        if (gameController!!.hintTubeIndex != -1) {
            gameController!!.hintTubeIndex = -1
        }
        // Hide hint overlays
        val board = gameController!!
        // The fade ends by setting alpha back to 1, so the hint view is fully opaque the next time
        // it appears.
        board.hintView.animate().alpha(0f).setDuration(300).withEndAction { board.hintView.alpha = 1f }.start()
        binding().hintPanel.visibility = View.GONE
        // Consume the gem and update UI
        SelriVioSDK.inAppMarket().consumeGems(IAMProductType.HINT)
        onDataRefreshed()
    }

    /** What the watch-ad popup's rewarded ad is for: an undo or a hint. */
    var pendingReward: RewardType? = null

    /** The rewarded ad pays the price of the undo or hint it was watched for, which is asked for again. */
    override fun onAdWatched() {
        // Does nothing without a pending reward. The field is cleared before the retry because the
        // retry may open the popup again and store a fresh value.
        val reward = pendingReward ?: return
        pendingReward = null
        val undo = reward == RewardType.UNDO
        // Anything other than UNDO is claimed as a HINT.
        SelriVioSDK.getInstance().market.claimAdReward(if (undo) IAMProductType.UNDO else IAMProductType.HINT)
        if (undo) onUndoClick() else onHintClick()
        onDataRefreshed()
    }

    /**
     * Shows a watch-ad popup for recharging Undo or adding a new Hint tube.
     */
    fun showWatchAdPopup(rewardCardType: RewardType) {
        val ga = GameAnalytics.instance
        pendingReward = rewardCardType
        // Starts loading a new rewarded ad only when the current one is not fresh; the popup is
        // shown either way.
        if (!getAdManager().isRewardedAdFresh()) {
            getAdManager().loadRewardedAd(this@WaterSortPuzzleGamePlayActivity, null)
        }
        // A new popup binding is inflated on every call; only the exit dialog is reused.
        val adsRewardPopupBinding = WatchAdPopupBinding.inflate(layoutInflater)
        val btnAction = adsRewardPopupBinding.primaryButton as TextView
        val tvDesc = adsRewardPopupBinding.messageText as TextView
        val tvTitle = adsRewardPopupBinding.headingText as TextView
        tvTitle.setTextColor(resources.getColor(R.color.white))
        tvDesc.setTextColor(resources.getColor(R.color.white))

        val tvButton = adsRewardPopupBinding.subText as TextView
        tvButton.setTextColor(resources.getColor(R.color.white))
        val cb = adsRewardPopupBinding.checkBox as CheckBox
        cb.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        btnAction.background = resources.getDrawable(R.drawable.btn_primary_watersort)
        btnAction.setTextColor(resources.getColor(R.color.white))

        if (rewardCardType == RewardType.UNDO) {
            ga.logCategoryEvent(
                "WatchAdPopupShown_Undo",
                "WatchAdPopupShown_Undo",
                "WatchAdPopupShown_Undo",
                "WatchAdPopupShown_Undo"
            )
            tvTitle.text = resources.getString(R.string.watch_ad_heading_undo)
            tvDesc.text = resources.getString(R.string.watch_ad_message_undo)
        } else {
            ga.logCategoryEvent(
                "WatchAdPopupShown_Hint",
                "WatchAdPopupShown_Hint",
                "WatchAdPopupShown_Hint",
                "WatchAdPopupShown_Hint"
            )
            tvTitle.text = resources.getString(R.string.watch_ad_heading_add_tube)
            tvDesc.text = resources.getString(R.string.watch_ad_message_add_tube)
        }

        // The listener receives this popup's binding together with the activity.
        btnAction.setOnClickListener(RewardPopupClickListener(adsRewardPopupBinding, this))

        PopupHelper.showPopup(this@WaterSortPuzzleGamePlayActivity,
            binding().popupContainer, adsRewardPopupBinding.root,
            cardBackground = R.drawable.popup_card_bg_watersort,
            closeIcon = R.drawable.ic_close_btn_watersort, onCloseClick = PopupDismissAction(this, 1))

        // The card grows from 30% to full size over 200 ms; setListener(null) clears any listener
        // left on the view's animator.
        adsRewardPopupBinding.card.apply { scaleX = 0.3f
            scaleY = 0.3f
            visibility = View.VISIBLE
            animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null)}
        binding().popupContainer.visibility = View.VISIBLE
    }

    /**
     * Ignored while the ad loader is showing or before a game exists. A finished game closes an
     * open popup first, and otherwise saves and leaves through action 1. An unfinished game closes
     * any visible popup, and otherwise opens the exit dialog through action 5.
     */
    override fun backPressed() {
        if (isShowingAdLoaderView()) return

        val g = gameController
        if (g == null) return

        if (g.gameResult.isGameFinished()) {
            // Win popup is showing — dismiss it
            if (binding().popupContainer.visibility == View.VISIBLE && binding().popupContainer.childCount > 0) {
                hidePopup()
            } else {
                // The game is saved before handleMenuAction(1) finishes the activity.
                gameController!!.saveGame(this@WaterSortPuzzleGamePlayActivity, false)
                handleMenuAction(1)
            }
        } else {
            if (binding().popupContainer.visibility == View.VISIBLE) {
                // Another popup is showing — dismiss it
                hidePopup()
            } else {
                // No popup showing — show exit dialog
                handleMenuAction(5)
            }
        }
    }

    /**
     * tubeCount is used as the tube index given to tubeAt. Without a controller, or without a
     * start point on that tube, nothing is shown.
     */
    fun showTapHint(tubeCount: Int) {
        val g = gameController ?: return
        val sf = g.tubeAt(tubeCount).startFPoint ?: return

        // Create tap hand ImageView once, reuse subsequently
        var hand = tapHandView
        if (hand == null) {
            hand = ImageView(this)
            hand.setImageDrawable(resources.getDrawable(R.drawable.tap_hand))
            hand.adjustViewBounds = true
            hand.visibility = View.INVISIBLE
            // Height is fixed at the icon_56 dimension, and width follows from adjustViewBounds.
            binding().gameContainer.addView(
                hand, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.icon_56)
                )
            )
            tapHandView = hand
        }
        // Hidden again on every call, including when the hand is reused.
        hand.visibility = View.INVISIBLE

        // A task holding the hand, the tube's start point and this activity is posted to the
        // hand's queue rather than run directly.
        hand.post(
            DispatchTask(hand, sf, this, 10)
        )

        animateScaleIn(hand)
    }

    /** Undo takes back the last pour for its price in gems; short of gems, a rewarded ad is offered. */
    fun onUndoClick() {
        val controller = gameController ?: return
        // A busy controller or an empty history ends the call silently, with no popup and no
        // charge.
        if (controller.busy || controller.history.isEmpty()) return
        // A missing product gives price 0. With a price of 20, 15 gems opens the ad popup, while
        // 20 gems allows the undo.
        val price = SelriVioSDK.inAppMarket().undoProduct()?.price ?: 0L
        if (price > SelriVioSDK.inAppMarket().availableGems()) {
            showWatchAdPopup(RewardType.UNDO)
            return
        }
        // Gems are consumed only when undo() reports that a move was taken back.
        if (controller.undo()) {
            SelriVioSDK.inAppMarket().consumeGems(IAMProductType.UNDO)
            onDataRefreshed()
        }
    }

    /**
     * Hint: the hand points at a pour that leads to the solution (worked out off the main thread);
     * it is charged once poured. Short of gems, a rewarded ad is offered.
     */
    fun onHintClick() {
        val controller = gameController ?: return
        // A hint already waiting, a running animation or a finished game blocks a new request.
        if (controller.busy || isHintPending || controller.gameResult.isGameFinished()) return
        val price = SelriVioSDK.inAppMarket().hintProduct()?.price ?: 0L
        if (price > SelriVioSDK.inAppMarket().availableGems()) {
            showWatchAdPopup(RewardType.HINT)
            return
        }
        // The search runs on the shared executor; its result is applied on the UI thread.
        SharedExecutors.executor.execute {
            val move = controller.findHintMove()
            runOnUiThread {
                // The controller must still be the current one and idle. A null move does nothing
                // and leaves isHintPending false.
                if (move != null && controller === gameController && !controller.busy) {
                    // A tube the player had raised is lowered first, so the hand starts from a
                    // board with nothing selected.
                    if (controller.selectedTube != -1) controller.lowerTube(controller.selectedTube, DeselectAction(24))
                    controller.selectedTube = -1
                    // move[0] is the source tube and move[1] the target.
                    controller.hintTubeIndex = move[0]
                    firstSelectedTube = move[0]
                    secondSelectedTube = move[1]
                    isHintPending = true
                    showTapHint(firstSelectedTube)
                }
            }
        }
    }

    fun toggleSound() {
        // Anything stored other than OFF counts as on, so pressing the button turns it OFF.
        val on = PlayStatsHelper.loadSetting(this, SettingType.SOUND) == SettingStatus.OFF
        PlayStatsHelper.saveSetting(this, SettingType.SOUND, if (on) SettingStatus.ON else SettingStatus.OFF)
        binding().soundButton.setImageDrawable(resources.getDrawable(if (on) R.drawable.icon_watersort_sound else R.drawable.icon_watersort_sound_off))
    }

    /** Leaving an unfinished puzzle from the exit dialog: logged as quit, the game kept for later. */
    fun quitGame() {
        // Logged as a quit and saved before handleMenuAction(2), so the puzzle can be resumed
        // later.
        logGameEvent("quit")
        hidePopup()
        gameController?.saveGame(this, false)
        handleMenuAction(2)
    }

    /** Clears what the last game left on screen: a tap hint, the win animation and the result card. */
    fun resetViews() {
        isHintPending = false
        binding().winAnimation.visibility = View.GONE
        // The tap hand lives in the game container: it goes with it, and is made again when needed.
        binding().gameContainer.removeAllViews()
        tapHandView = null
        // The board is hidden until the next load shows it again.
        binding().boardLayout.visibility = View.GONE
    }

    /** The result card's next: the next puzzle after an interstitial, or the screen closes after the last. */
    fun playNextPuzzle() {
        hidePopup()
        resetViews()
        // Assigned before dispatching so the next load reads the new id. A null or empty id takes
        // action 2; otherwise action 3 shows an interstitial first.
        puzzleId = gameController?.nextPuzzleId
        if (puzzleId.isNullOrEmpty()) handleMenuAction(2) else handleMenuAction(3)
    }

}
