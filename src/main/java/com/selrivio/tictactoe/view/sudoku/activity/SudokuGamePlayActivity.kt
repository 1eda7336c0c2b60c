/*
 * Runs one game of 9x9 sudoku: it deals a puzzle, continues a paused game or shows a saved result,
 * keeps the game in a view model and wires the board, number pad and buttons to it. The flow is
 * onCreate, then dealGame, then setupGame, which builds the SudokuState and registers observers on
 * its live data. Play time lives in a chronometer whose base is reset from elapsedTime after each
 * pause, popup or recreation. Three net mistakes stop the clock and open a second-chance popup
 * that gems or a rewarded ad can pay for, while hints cost gems or lead to a rewarded ad.
 * pendingRefill ties a watched ad back to the hint or the lives, and a won result is written to
 * the instance bundle so a recreated screen shows only that result.
 */
package com.selrivio.tictactoe.view.sudoku.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.db.sudoku.PuzzleDao
import com.selrivio.tictactoe.model.sudoku.DifficultyLevel
import com.selrivio.tictactoe.model.sudoku.Move
import com.selrivio.tictactoe.model.sudoku.PausedGame
import com.selrivio.tictactoe.model.sudoku.Puzzle
import unnamed.AdInfoUtils
import unnamed.AdPlacement
import unnamed.AppUtils
import unnamed.BackPopupBinding
import unnamed.DispatchRunnable3
import unnamed.WatchAdPopupBinding
import unnamed.Cell
import unnamed.CellPosition
import unnamed.ColorFilterUtils
import unnamed.CrashReporter
import unnamed.ErrorThrower
import unnamed.ExceptionRecorder
import unnamed.GameAnalytics
import unnamed.GamePlayCallbacks
import unnamed.LiveDataObserver
import unnamed.NumberClickListener
import unnamed.PausePopupBinding
import unnamed.PopupController
import unnamed.PopupHelper
import unnamed.PopupListener
import unnamed.PrefUtils
import unnamed.RefillType
import unnamed.ResultLayoutBinding
import unnamed.RewardPopupClickListener
import unnamed.RewardPreloadTrigger
import unnamed.SecondChancePopupBinding
import unnamed.SudokuGameClickListener
import unnamed.SudokuGamePlayBinding
import unnamed.SudokuGameViewModel
import unnamed.SudokuState
import unnamed.ViewFinder

/**
 * The GamePlayCallbacks hooks for hint, second chance and refill lead into useHint,
 * showSecondChancePopup and refillLives.
 */
class SudokuGamePlayActivity : SudokuBaseGamePlayActivity(), GamePlayCallbacks {

    /**
     * Set in onCreate before dealGame. updateGreyscale checks isInitialized before it reads it.
     */
    lateinit var viewModel: SudokuGameViewModel

    /**
     * Non-null only when the saved bundle held a won result, and then setupGame shows that result
     * instead of a board.
     */
    var restoredState: Bundle? = null

    /**
     * True when the level's winCount is above zero. It is passed to every analytics start and
     * attempt event.
     */
    var hasWonBefore = false
    /**
     * True once the game has at least one recorded move. It decides whether the undo icon and text
     * are enabled.
     */
    @JvmField
    var hasMoves = false
    /**
     * Set by both the second-chance popup and the pause popup, and cleared by resumeFromPopup and
     * a paid refill. While it is set, the clock is stopped and elapsedTime holds the frozen play
     * time. backPressed, refillLives and onDestroy branch on it.
     */
    var secondChanceShown = false
    /**
     * Net mistakes: the state's total minus the forgiven ones. A value of 3 or more means no lives
     * are left.
     */
    var mistakes = DEFAULT_MISTAKES
    /**
     * Play time in milliseconds, as read by updateElapsedTime. It is the value the chronometer
     * restarts from after a pause or a second chance.
     */
    var elapsedTime = 0L
    /**
     * Starts at -1 so the first count reported after setup never triggers a vibration.
     */
    var previousMistakes = -1

    /**
     * Index i holds the button for digit i + 1. The list stays empty until setupGame fills it.
     */
    var numberButtons: List<TextView> = emptyList()

    /**
     * backPressed checks whether these popup roots are attached, to tell which popup is open.
     */
    @JvmField
    var pauseBinding: PausePopupBinding? = null
    var resumeBinding: PausePopupBinding? = null
    @JvmField
    var resultBinding: ResultLayoutBinding? = null
    @JvmField
    var secondChanceBinding: SecondChancePopupBinding? = null
    /**
     * Non-null once the game was won and the result popup was built. onSaveInstanceState saves it
     * with the two values below, and backPressed uses it to tell the result screen apart.
     */
    var resultLevel: String? = null
    var resultMistakes: Int = 0
    var resultTimeMs: Long = 0


    /**
     * Once true, the leave, replay and statistics actions skip navigateWithAd and act directly. It
     * is saved and restored with the result.
     */
    var finishAdDone : Boolean = false

    companion object {
        const val DEFAULT_MISTAKES = 0

        @JvmStatic
        fun setNumberVisibility(buttonView: TextView, remainingCount: Int) {
            buttonView.visibility = if (remainingCount == 9) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onHintRequested() {
        // Passing true skips the hint-click analytics event in useHint. onAdWatched also comes
        // here after a hint reward.
        useHint(showAdPopupIfNeeded = true)
    }

    override fun onSecondChanceRequested() {
        // Acts only when no lives are left and the second-chance state is still set.
        if (mistakes >= 3 && secondChanceShown) {
            showSecondChancePopup()
        }
    }

    override fun onRefillRequested() = refillLives()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewBinding inflates the layout on first use, so this call also creates the binding that
        // every later call reuses.
        setContentView(viewBinding().root)
        // Only a bundle that holds the result level is kept. Any other saved state is dropped; a
        // game that the view model still holds goes on, else it is built from the dealt puzzle.
        restoredState = savedInstanceState?.takeIf { it.containsKey("sudoku_result_level") }
        if (restoredState != null) {
            // A restored result shows no board, so the screen is flagged as having its ad loaded.
            adLoaded = true
        }

        GameAnalytics.instance.logScreen("GamePlayActivity_Sudoku")
        loadAds(viewBinding().adContainer)
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        // The provider hands back the same view model after a configuration change, so its
        // gameState outlives a rotation.
        viewModel = ViewModelProvider(this)[SudokuGameViewModel::class.java]
        // Read before dealGame, which decides from this flag whether to load the paused game.
        viewModel.shouldResumeGame = intent.getBooleanExtra("EXTRA_RESUME_GAME", false)
        dealGame()
    }

    override fun setupGame() {
        // A restored result returns early: no board callback, observers, clock or buttons are set
        // up, and only the result popup is rebuilt.
        val savedState = restoredState
        val savedLevel = savedState?.getString("sudoku_result_level")
        if (savedState != null && savedLevel != null) {
            finishAdDone = savedState.getBoolean("sudoku_finish_ad_done")
            val savedTimeMs = savedState.getLong("sudoku_result_time_ms")
            showResultPopup(savedState.getInt("sudoku_result_mistakes"), savedTimeMs, savedLevel)
            return
        }

        viewBinding().sudokuBoard.callback = this
        // True when the view model kept the game across recreation. The game then goes on as it
        // was, and no new start is logged.
        val survivedState = viewModel.gameState != null
        try {
            // Throws when no puzzle was dealt, for example when resuming found no usable paused
            // game or the puzzle lookup failed.
            if (!survivedState) viewModel.gameState = SudokuState(
                dealtPuzzle ?: throw IllegalStateException("No sudoku puzzle was dealt"), pausedGame
            )
        } catch (e: Exception) {
            val core = CrashReporter.getInstance().core
            ExceptionRecorder.record(core, e, core.workers.common)
            Log.e("SudokuGamePlayActivity", "", e)
            // A continued game that cannot be built is cleared from the preferences, so it is not
            // offered again.
            if (viewModel.shouldResumeGame) {
                // Drop the saved paused game that could not be restored
                try {
                    val editor = getSharedPreferences("pref_table", 0).edit()
                    editor.putString("PREF_PAUSED_GAME", null)
                    editor.apply()
                } catch (e2: Exception) {
                    val tag = PrefUtils::class.java.simpleName
                    val prefCore = CrashReporter.getInstance().core
                    ExceptionRecorder.record(prefCore, e2, prefCore.workers.common)
                    Log.e(tag, "", e2)
                }
            }

            // Any failure to build the game closes the screen, because nothing below works without
            // a game state.
            finish()
            return
        }

        // The base is set back by the stored play time so the display counts on from it. For
        // example, 90,000 ms stored shows 01:30 and keeps running.
        viewBinding().chronometer.base = SystemClock.elapsedRealtime() - viewModel.requireGameState().elapsedTime
        viewBinding().chronometer.start()


        viewBinding().tvLevelName.text = (viewModel.requireGameState() as SudokuState).level.levelName()
        val level = (viewModel.requireGameState() as SudokuState).level
        hasWonBefore = level.winCount(level) > 0
        // Logs a start only for a freshly built game that did not resume a paused one.
        if (!survivedState && !(viewModel.requireGameState() as SudokuState).resumed) {
            GameAnalytics.logSoloStart(
                "sudoku",
                "9x9",
                getLevelDescription(),
                getLevelDescription(),
                hasWonBefore
            )
        }
        // The observers start receiving the state's current values here, so the state must exist
        // by this point.
        registerObservers()
        numberButtons = listOf(
            viewBinding().btnNumber1, viewBinding().btnNumber2, viewBinding().btnNumber3,
            viewBinding().btnNumber4, viewBinding().btnNumber5, viewBinding().btnNumber6,
            viewBinding().btnNumber7, viewBinding().btnNumber8, viewBinding().btnNumber9
        )

        numberButtons.forEachIndexed { index, view ->
            view.setOnClickListener(NumberClickListener(index, 1, this))
        }
        viewBinding().btnUndo.setOnClickListener(SudokuGameClickListener(this, 3))
        viewBinding().btnErase.setOnClickListener(SudokuGameClickListener(this, 0))
        viewBinding().btnHint.setOnClickListener(SudokuGameClickListener(this, 2))
        viewBinding().btnNotes.setOnClickListener(SudokuGameClickListener(this, 1))
        viewBinding().btnPause.setOnClickListener(SudokuGameClickListener(this, 14))
        viewBinding().btnHome.setOnClickListener(SudokuGameClickListener(this, 13))
        viewBinding().btnSettings.setOnClickListener(SudokuGameClickListener(this, 4))

        // After recreation the popup container can still be showing; its popups are closed so play
        // can continue.
        if (viewBinding().popupContainer.visibility == View.VISIBLE) {
            hidePopupLives()
        }
    }

    fun getLevelDescription(): String {
        return (viewModel.requireGameState() as SudokuState).level.description().lowercase()
    }

    fun updateElapsedTime(): Long {
        // The chronometer does not change its base when stopped, so after a stop this reading also
        // counts the time since the stop. Callers that stop the clock read it once and then keep
        // elapsedTime.
        elapsedTime = SystemClock.elapsedRealtime() - viewBinding().chronometer.base
        return elapsedTime
    }

    private fun registerObservers() {
        // Each of the four live-data streams of the state is observed with this activity's
        // lifecycle, so the observers stop when the screen is destroyed.
        viewModel.requireGameState().selectedCell.observe(this, LiveDataObserver(this, 3))
        viewModel.requireGameState().cells.observe(this, LiveDataObserver(this, 0))
        viewModel.requireGameState().notesMode.observe(this, LiveDataObserver(this, 1))
        viewModel.requireGameState().mistakes.observe(this, LiveDataObserver(this, 2))

    }

    override fun onDataRefreshed() {
        // Refreshes the gem balance from the SDK and the undo button's state. It runs on every
        // resume and after gems are spent.
        viewBinding().tvGems.visibility = View.VISIBLE
        viewBinding().ivGems.visibility = View.VISIBLE
        viewBinding().tvGems.text = SelriVioSDK.getInstance().getAvailableGemsFormattedValue()
        updateGreyscale()
    }

    override fun onResume() {
        super.onResume()
        // Preloads a rewarded ad on each resume, so the hint and lives offers have one ready.
        if (AppUtils.adsEnabled()) {
            getAdManager().loadRewardedAd(this, RewardPreloadTrigger.GAME_PLAY)
        }
        onDataRefreshed()
    }

    fun setMistakeCount(mistakes: Int) {
        // Vibrates only when the count rose and an earlier count is known. The first report, with
        // previousMistakes at -1, stays silent.
        if (mistakes > previousMistakes && previousMistakes >= 0) {
            SoundManager.vibrate(this, 120L, true)
        }
        previousMistakes = mistakes
        // Forgiven mistakes are subtracted. For example, a total of 4 with 3 forgiven gives 1 net
        // mistake.
        this.mistakes = mistakes - viewModel.requireGameState().forgivenMistakes
        val grey = ColorStateList.valueOf(getColor(R.color.grey_light))
        // Life icon i turns grey when the net mistakes exceed i. With 2 mistakes, the first two
        // icons are grey and the third keeps its colour.
        listOf(viewBinding().ivLife1, viewBinding().ivLife2, viewBinding().ivLife3).forEachIndexed { index, view ->
            view.imageTintList = if (this.mistakes > index) grey else null
        }

        // Out of lives: the clock stops, the time is read once, and the second-chance popup is
        // shown. elapsedTime then holds that time until the game resumes.
        if (this.mistakes >= 3) {
            viewBinding().chronometer.stop()
            updateElapsedTime()
            SoundManager.playBeep(SoundType.LOOSE_GAME)
            showSecondChancePopup()
        } else {
            updateLivesLeft(3 - this.mistakes)
        }
    }

    override fun onDestroy() {
        // A recreated screen keeps the game, so it carries on from the clock's time.
        if (isChangingConfigurations) viewModel.gameState?.elapsedTime = if (secondChanceShown) elapsedTime else updateElapsedTime()
        hidePopupLives()
        super.onDestroy()
    }

    fun logGameEvent(eventName: String) {
        // The play time is passed in whole seconds; for example, 125,400 ms is reported as 125.
        GameAnalytics.logSoloAttempt(
            "sudoku",
            eventName,
            "9x9",
            getLevelDescription(),
            hasWonBefore,
            updateElapsedTime() / 1_000
        )
    }

    fun useHint(showAdPopupIfNeeded: Boolean) {
        // A finished game takes no hints, and no gems are spent on it.
        if (viewModel.requireGameState().gameOver) {
            return
        }

        if (!showAdPopupIfNeeded) {
            GameAnalytics.instance.logCategoryEvent(
                "PuzzleHintClick_Sudoku",
                "PuzzleHintClick_Sudoku",
                "PuzzleHintClick_Sudoku",
                "PuzzleHintClick_Sudoku"
            )
        }

        val hintProduct = SelriVioSDK.getInstance().hintProduct()
        // With no hint product the price counts as 0, so any gem balance pays for the hint.
        val hintPrice = hintProduct?.price ?: 0L
        if (hintPrice <= SelriVioSDK.getInstance().availableGems) {
            val state = viewModel.requireGameState()
            val board = state.board()
            val selectedRow = state.selectedRow
            val selectedCol = state.selectedCol
            val cells = board.cells
            val rows = board.rows
            var target: Cell? = null
            // A selection of -1, or any index outside 0..8, counts as no selection.
            val selected = if (selectedRow >= 0 && selectedRow < 9 && selectedCol >= 0 && selectedCol < 9) {
                rows[selectedRow][selectedCol]
            } else {
                null
            }
            // An editable selected cell that is empty or wrong gets the hint. A correct or fixed
            // selected cell sends the search to the whole board.
            if (selected != null && selected.editable && (selected.value == 0 || !selected.correct)) {
                target = selected
            } else {
                // Prefer the empty cell with the fewest remaining candidates
                var fewestCandidates = Int.MAX_VALUE
                for (cell in cells) {
                    if (cell.value == 0) {
                        // Only correct values count as placed, so a wrong entry does not shrink
                        // the cell's candidates.
                        val placedValues = HashSet<Int>()
                        for (group in listOf(rows[cell.row], board.columns[cell.column], board.blocks[cell.block])) {
                            for (other in group) {
                                val value = other.value
                                if (value != 0 && other.correct) {
                                    placedValues.add(value)
                                }
                            }
                        }
                        // For example, 7 distinct correct digits across the row, column and block
                        // leave 9 - 7 = 2 candidates. The strict less-than keeps the first cell in
                        // cells order when counts tie.
                        val candidates = board.size - placedValues.size
                        if (candidates < fewestCandidates) {
                            target = cell
                            fewestCandidates = candidates
                        }
                    }
                }
                // Otherwise fix a wrongly filled editable cell
                if (target == null) {
                    target = cells.firstOrNull { it.editable && it.value != 0 && !it.correct }
                }
            }
            // No empty or wrong cell is left, so the player gets a toast and no gems are taken.
            if (target == null) {
                Toast.makeText(this, getString(R.string.sudoku_cell_already_filled), Toast.LENGTH_SHORT).show()
                return
            }
            val targetCol = target.column
            val targetRow = target.row
            // The selection moves to the chosen cell and is published, so the board highlights
            // where the hint goes.
            if (targetRow != state.selectedRow || targetCol != state.selectedCol) {
                state.selectedRow = targetRow
                state.selectedCol = targetCol
                state.selectedCell.setValue(CellPosition(targetRow, state.selectedCol))
            }
            val hintRow = state.selectedRow
            val hintCol = state.selectedCol
            val answer = state.board().solution[hintRow][hintCol]
            // The move stores the row, column, answer and the value the cell held before. A
            // non-empty moves list is what enables the undo button.
            state.moves.add(Move(hintRow, hintCol, answer, state.board().getCell(state.selectedRow, state.selectedCol).value))
            state.board().placeValue(state.selectedRow, state.selectedCol, answer)
            // A hint can complete the board; the cells update then lets refreshBoard end the game.
            state.gameOver = state.board().isSolved()
            state.cells.setValue(state.board())
            // Gems are consumed only after the value is placed, and onDataRefreshed then shows the
            // new balance.
            SelriVioSDK.getInstance().consumeGems(IAMProductType.HINT)
            onDataRefreshed()
            return
        }

        // Not enough gems: a rewarded ad is requested so one is ready if the player accepts the
        // offer.
        getAdManager().loadRewardedAd(this, null)
        GameAnalytics.instance.logCategoryEvent(
            "InGameAddRewardClick",
            "InGameAddRewardClick",
            "InGameAddRewardClick",
            "InGameAddRewardClick"
        )
        Toast.makeText(this, this.resources.getString(com.selrivio.inappmarket.R.string.insufficient_gems), Toast.LENGTH_LONG).show()
        // A preference read that fails counts as the popup not being skipped, so the offer is
        // still shown.
        val skipPopup = try {
            getSharedPreferences("pref_table", 0).getBoolean("hint_watch_ad_skip_popup", false)
        } catch (e: Exception) {
            val tag = PrefUtils::class.java.simpleName
            val core = CrashReporter.getInstance().core
            ExceptionRecorder.record(core, e, core.workers.common)
            Log.e(tag, "", e)
            false
        }
        // With the popup skipped, the rewarded ad is shown at once for a hint.
        if (skipPopup) {
            refillPopup(RefillType.HINT)
            return
        }
        // A stale rewarded ad is reloaded before the offer appears.
        if (!getAdManager().isRewardedAdFresh()) {
            getAdManager().loadRewardedAd(this, null)
        }
        val rewardBinding = WatchAdPopupBinding.inflate(layoutInflater)
        val btnAction = rewardBinding.primaryButton
        val tvMessage = rewardBinding.messageText
        val tvHeading = rewardBinding.headingText


        tvHeading.setTextColor(this.resources.getColor(R.color.black))
        tvMessage.setTextColor(this.resources.getColor(R.color.black))
        rewardBinding.subText.setTextColor(this.resources.getColor(R.color.black))
        rewardBinding.checkBox.buttonTintList =
            ColorStateList.valueOf(this.resources.getColor(R.color.black))
        btnAction.background = this.resources.getDrawable(R.drawable.btn_primary_sudoku)
        btnAction.setTextColor(this.resources.getColor(R.color.white))


        GameAnalytics.instance.logCategoryEvent(
            "WatchAdPopupShown_Hint",
            "WatchAdPopupShown_Hint",
            "WatchAdPopupShown_Hint",
            "WatchAdPopupShown_Hint"
        )
        tvHeading.text = this.resources.getString(R.string.watch_ad_heading_hint)
        tvMessage.text = this.resources.getString(R.string.watch_ad_message_hint)
        // Set before the popup opens, so onAdWatched knows the ad pays for a hint.
        pendingRefill = RefillType.HINT
        btnAction.setOnClickListener(
            RewardPopupClickListener(rewardBinding, this)
        )
        PopupHelper.showPopup(
            this,
            viewBinding().popupContainer,
            rewardBinding.root,
            cardBackground = R.drawable.popup_card_bg_sudoku,
            closeIcon = R.drawable.ic_close_btn_sudoku,
            onCloseClick = PopupListener(this, 3)
        )
        // The card grows from 30% to full size over 200 ms.
        val content: View = rewardBinding.card
        content.scaleX = 0.3f
        content.scaleY = 0.3f
        content.visibility = View.VISIBLE
        content.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).setListener(null)
        viewBinding().popupContainer.visibility = View.VISIBLE
    }

    fun refillLives() {
        // Only acts when no lives are left and the second-chance state is set; any other call does
        // nothing.
        if (mistakes >= 3 && secondChanceShown) {
            val refillCost = SelriVioSDK.getInstance().gameCustomProduct()?.price ?: 0L
            if (refillCost <= SelriVioSDK.getInstance().availableGems) {
                SelriVioSDK.getInstance().consumeGems(IAMProductType.GAME_CUSTOM)
                GameAnalytics.instance.logCategoryEvent(
                    "HintRewardPointsAdded",
                    "HintRewardPointsAdded",
                    "HintRewardPointsAdded",
                    "HintRewardPointsAdded"
                )
                hidePopup(false)
                // Cleared before setMistakeCount, so the count below shows the lives again instead
                // of reopening the popup.
                secondChanceShown = false
                // The clock restarts from the time frozen when the lives ran out.
                viewBinding().chronometer.base = SystemClock.elapsedRealtime() - elapsedTime
                viewBinding().chronometer.start()
                val state = viewModel.requireGameState()
                // All mistakes so far are forgiven. For example, a total of 3 with 3 forgiven
                // gives 0 net mistakes, every life in colour and 3 lives left.
                state.forgivenMistakes = state.mistakeCount
                setMistakeCount((viewModel.requireGameState() as SudokuState).mistakeCount)
                onDataRefreshed()
                return
            }

            getAdManager().loadRewardedAd(this, null)
            GameAnalytics.instance.logCategoryEvent(
                "GetAChanceVideoStart",
                "GamePlayScreen",
                "GetAChanceVideoStart",
                "GetAChanceVideoStart"
            )
            Toast.makeText(this, this.resources.getString(com.selrivio.inappmarket.R.string.insufficient_gems), Toast.LENGTH_LONG).show()
            // Too few gems: the rewarded ad is shown, and onAdWatched then claims its reward and
            // calls this method again through onRefillRequested.
            refillPopup(RefillType.LIVES_REFILL)
        }
    }

    override fun backPressed() {
        // Back is ignored while the ad loader shows, and before a game or a result exists.
        if (isShowingAdLoaderView()) {
            return
        }
        val gameIsReady = viewModel.gameState != null || resultLevel != null
        if (!gameIsReady) {
            return
        }
        if (!secondChanceShown) {
            // On the result screen, a visible popup takes action 2, which leaves after the finish
            // ad unless it was already done; otherwise action 1 leaves at once.
            if (resultLevel != null) {
                if (viewBinding().popupContainer.visibility == View.VISIBLE) handlePopupAction(2)
                else handlePopupAction(1)
                return
            }
            if (viewBinding().popupContainer.visibility == View.VISIBLE) {
                hidePopup()
            } else {
                // Action 5 leaves a finished game or opens the pause popup.
                handlePopupAction(5)
            }
            return
        }
        // The pause popup also sets secondChanceShown, so back resumes play from it.
        if (pauseBinding?.root?.isAttachedToWindow == true ||
            resumeBinding?.root?.isAttachedToWindow == true
        ) {
            resumeFromPopup()
            return
        }

        // Back does nothing over the second-chance popup, so the player must choose there.
        if (secondChanceBinding?.root?.isAttachedToWindow == true) {
            return
        }
        // A lost game with its popup closed gets the popup again.
        if (mistakes >= 3) {
            showSecondChancePopup()
        }
    }

    fun updateGreyscale() {
        // Can run from onResume or onDataRefreshed before a game exists, and then does nothing.
        if (!::viewModel.isInitialized || viewModel.gameState == null) {
            return
        }

        hasMoves = viewModel.requireGameState().moves.size >= 1
        ColorFilterUtils.setButtonsEnabled(
            this,
            hasMoves,
            listOf(viewBinding().ivUndo),
            listOf(viewBinding().tvUndo), emptyList()
        )
    }

    fun resumeFromPopup() {
        // Clears the flag set by the pause popup and restarts the clock from the elapsedTime that
        // showPausePopup stored.
        secondChanceShown = false
        hidePopup()
        viewBinding().chronometer.base = SystemClock.elapsedRealtime() - elapsedTime
        viewBinding().chronometer.start()
    }

    fun showSecondChancePopup() {
        hideKeyboard()
        secondChanceShown = true
        // Inflated into the popup container so backPressed can check whether its root is attached.
        val binding = SecondChancePopupBinding.inflate(layoutInflater, viewBinding().popupContainer)
            .also { secondChanceBinding = it }
        binding.tvLevelName.text = (viewModel.requireGameState() as SudokuState).level.levelName()
        // Uses the stored time because the clock was already stopped. For example, 754,000 ms is
        // 754 s, which shows 12:34, and 65 s shows 01:05. Minutes are not capped at 59, so 3,700 s
        // shows 61:40.
        val totalSeconds = elapsedTime / 1_000
        val minutes = if (totalSeconds < 60L) {
            "00"
        } else {
            val wholeMinutes = totalSeconds / 60L
            if (wholeMinutes > 9L) wholeMinutes.toString() else "0$wholeMinutes"
        }
        val remainingSeconds = totalSeconds % 60L
        val seconds = if (remainingSeconds > 9L) remainingSeconds.toString() else "0$remainingSeconds"
        val timeText = "$minutes:$seconds"
        binding.tvTime.text = timeText
        binding.btnSecondChance.setOnClickListener(SudokuGameClickListener(this, 6))
        setupPopupText(binding, R.string.second_chance_msg, R.string.second_chance_gems_msg)
        binding.clUseGems.setOnClickListener(SudokuGameClickListener(this, 11))
        PopupHelper.showPopup(
            this,
            viewBinding().popupContainer,
            binding.root,
            showCloseButton = false,
            cardBackground = R.drawable.popup_card_bg_sudoku,
            closeIcon = R.drawable.ic_close_btn_sudoku
        )
        PopupController.animateIn(binding.clContent)
        viewBinding().popupContainer.visibility = View.VISIBLE
    }

    fun showPausePopup() {
        hideKeyboard()
        // The pause popup sets the same flag as the second chance, so backPressed and onDestroy
        // treat both alike.
        secondChanceShown = true
        // The clock is stopped before updateElapsedTime reads it. The base is unchanged, so the
        // reading is the current time, and elapsedTime then holds it until resume.
        viewBinding().chronometer.stop()
        val root = layoutInflater.inflate(R.layout.sudoku_show_pause_game_popup, viewBinding().popupContainer, false)
        // Each required child is looked up in turn. If one is missing, missingView is called and
        // the popup is not built.
        val bgPauseGameView = ViewFinder.findChildViewById(R.id.bg_pause_gameView, root)
            ?: return missingView(root, R.id.bg_pause_gameView)
        val rootLayout = root as ConstraintLayout
        if (ViewFinder.findChildViewById(R.id.pauseContentBottom, root) == null) {
            return missingView(root, R.id.pauseContentBottom)
        }
        if (ViewFinder.findChildViewById(R.id.tv_pause_daily_date, root) == null) {
            return missingView(root, R.id.tv_pause_daily_date)
        }
        val tvDifficultyName = ViewFinder.findChildViewById(R.id.tv_pause_difficulty_name, root) as TextView?
            ?: return missingView(root, R.id.tv_pause_difficulty_name)
        if (ViewFinder.findChildViewById(R.id.tv_pause_difficulty_name_title, root) == null) {
            return missingView(root, R.id.tv_pause_difficulty_name_title)
        }
        if (ViewFinder.findChildViewById(R.id.tv_pause_game, root) == null) {
            return missingView(root, R.id.tv_pause_game)
        }
        val tvResumeGame = ViewFinder.findChildViewById(R.id.tv_pause_resume_game, root) as TextView?
            ?: return missingView(root, R.id.tv_pause_resume_game)
        if (ViewFinder.findChildViewById(R.id.tv_pause_time, root) == null) {
            return missingView(root, R.id.tv_pause_time)
        }
        val tvTimeCounting = ViewFinder.findChildViewById(R.id.tv_pause_time_counting, root) as TextView?
            ?: return missingView(root, R.id.tv_pause_time_counting)
        val binding = PausePopupBinding(rootLayout, bgPauseGameView, rootLayout, tvDifficultyName, tvResumeGame, tvTimeCounting)
        pauseBinding = binding
        rootLayout.background = resources.getDrawable(R.drawable.sudoku_bg_popup)
        binding.bgPauseGameView.background = resources.getDrawable(R.drawable.popup_bg_bg)
        binding.tvDifficultyName.text = (viewModel.requireGameState() as SudokuState).level.levelName()
        // The time is formatted the same way as in the second-chance popup: 125 s shows 02:05.
        val totalSeconds = updateElapsedTime() / 1_000
        val minutes = if (totalSeconds < 60L) {
            "00"
        } else {
            val wholeMinutes = totalSeconds / 60L
            if (wholeMinutes > 9L) wholeMinutes.toString() else "0$wholeMinutes"
        }
        val remainingSeconds = totalSeconds % 60L
        val seconds = if (remainingSeconds > 9L) remainingSeconds.toString() else "0$remainingSeconds"
        binding.tvTimeCounting.text = "$minutes:$seconds"
        binding.tvResumeGame.setOnClickListener(SudokuGameClickListener(this, 12))
        PopupHelper.showPopup(
            this,
            viewBinding().popupContainer,
            binding.root,
            cardBackground = R.drawable.popup_card_bg_sudoku,
            closeIcon = R.drawable.ic_close_btn_sudoku,
            onCloseClick = PopupListener(this, 2)
        )
        PopupController.animateIn(binding.rootLayout)
        viewBinding().popupContainer.visibility = View.VISIBLE
    }

    fun showResultPopup(mistakes: Int, timeMillis: Long, levelName: String) {
        // These three are stored first, so onSaveInstanceState can keep the result even if the
        // popup cannot be built.
        resultLevel = levelName
        resultTimeMs = timeMillis
        resultMistakes = mistakes

        val root = layoutInflater.inflate(R.layout.sudoku_game_result_layout, viewBinding().popupContainer, false)
        // Each required child is looked up; a missing one calls missingView and stops the build.
        val clAllStatistics = ViewFinder.findChildViewById(R.id.cl_all_statistics_Sudoku, root) as ConstraintLayout?
            ?: return missingView(root, R.id.cl_all_statistics_Sudoku)
        val rootLayout = root as ConstraintLayout
        val clResultPopup = ViewFinder.findChildViewById(R.id.clResultPopup_Sudoku, root) as ConstraintLayout?
            ?: return missingView(root, R.id.clResultPopup_Sudoku)
        if (ViewFinder.findChildViewById(R.id.clResultStats_Sudoku, root) == null) {
            return missingView(root, R.id.clResultStats_Sudoku)
        }
        val congAnimView = ViewFinder.findChildViewById(R.id.congAnimView_Sudoku, root) as LottieAnimationView?
            ?: return missingView(root, R.id.congAnimView_Sudoku)
        if (ViewFinder.findChildViewById(R.id.iv_all_statistics_Sudoku, root) == null) {
            return missingView(root, R.id.iv_all_statistics_Sudoku)
        }
        val ivResultStatus = ViewFinder.findChildViewById(R.id.ivResultStatus_Sudoku, root) as ImageView?
            ?: return missingView(root, R.id.ivResultStatus_Sudoku)
        if (ViewFinder.findChildViewById(R.id.iv_win_time_gme_reslut_Sudoku, root) == null) {
            return missingView(root, R.id.iv_win_time_gme_reslut_Sudoku)
        }
        if (ViewFinder.findChildViewById(R.id.resultSafeArea, root) == null) {
            return missingView(root, R.id.resultSafeArea)
        }
        val tvAllStatistics = ViewFinder.findChildViewById(R.id.tv_all_statistics_Sudoku, root) as TextView?
            ?: return missingView(root, R.id.tv_all_statistics_Sudoku)
        val tvContinueCta = ViewFinder.findChildViewById(R.id.tvContinueCTA_Sudoku, root) as TextView?
            ?: return missingView(root, R.id.tvContinueCTA_Sudoku)
        val tvResultText = ViewFinder.findChildViewById(R.id.tvResultText_Sudoku, root) as TextView?
            ?: return missingView(root, R.id.tvResultText_Sudoku)
        val tvSelectedLevel = ViewFinder.findChildViewById(R.id.tv_selected_level_Sudoku, root) as TextView?
            ?: return missingView(root, R.id.tv_selected_level_Sudoku)
        val tvWinWithMistakes = ViewFinder.findChildViewById(R.id.tv_win_with_mistakes_Sudoku, root) as TextView?
            ?: return missingView(root, R.id.tv_win_with_mistakes_Sudoku)
        val tvWinWithNoMistakes = ViewFinder.findChildViewById(R.id.tv_win_with_no_mistakes_Sudoku, root) as TextView?
            ?: return missingView(root, R.id.tv_win_with_no_mistakes_Sudoku)
        val tvWinTime = ViewFinder.findChildViewById(R.id.tvwin_time_Sudoku, root) as TextView?
            ?: return missingView(root, R.id.tvwin_time_Sudoku)
        if (ViewFinder.findChildViewById(R.id.tvwin_timeText_Sudoku, root) == null) {
            return missingView(root, R.id.tvwin_timeText_Sudoku)
        }
        val binding = ResultLayoutBinding(
            rootLayout, clAllStatistics, rootLayout, clResultPopup, congAnimView, ivResultStatus,
            tvAllStatistics, tvContinueCta, tvResultText, tvSelectedLevel, tvWinWithMistakes,
            tvWinWithNoMistakes, tvWinTime
        )
        resultBinding = binding
        tvResultText.setTextColor(resources.getColor(R.color.white))
        viewBinding().btnPause.visibility = View.INVISIBLE
        viewBinding().popupContainer.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.tvResultText.text = this.resources.getString(R.string.you_won)
        binding.ivResultStatus.visibility = View.INVISIBLE
        binding.tvSelectedLevel.text = levelName

        // 0 shows the no-mistakes text. 1 adds the singular string after the count, and any other
        // count adds the plural one, e.g. "… 2 …".
        when (mistakes) {
            0 -> {
                binding.tvWinWithNoMistakes.visibility = View.VISIBLE
            }
            else -> {
                binding.tvWinWithMistakes.visibility = View.VISIBLE
                if (mistakes == 1) {
                    binding.tvWinWithMistakes.text = this.resources.getString(R.string.win_with_mistakes) + " " + resultMistakes + " " + this.resources.getString(R.string.win_with_mistake)
                } else {
                    binding.tvWinWithMistakes.text = this.resources.getString(R.string.win_with_mistakes) + " " + resultMistakes + " " + this.resources.getString(R.string.win_with_mistakeee)
                }
            }
        }

        // For example, 605,000 ms is 605 s, which shows 10:05.
        val totalSeconds = timeMillis / 1000
        val minutes = if (totalSeconds < 60L) {
            "00"
        } else {
            val wholeMinutes = totalSeconds / 60L
            if (wholeMinutes > 9L) wholeMinutes.toString() else "0$wholeMinutes"
        }
        val remainingSeconds = totalSeconds % 60L
        val seconds = if (remainingSeconds > 9L) remainingSeconds.toString() else "0$remainingSeconds"
        val timeText = "$minutes:$seconds"
        binding.tvWinTime.text = timeText

        binding.tvContinueCta.setOnClickListener(
            SudokuGameClickListener(this, 8)
        )
        binding.tvAllStatistics.paintFlags = binding.tvAllStatistics.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.clAllStatistics.setOnClickListener(
            SudokuGameClickListener(this, 9)
        )
        setupPopupChild(binding.clResultPopup)
        // The container is cleared and the result is added directly, replacing any popup that was
        // open.
        viewBinding().popupContainer.removeAllViews()
        viewBinding().popupContainer.addView(binding.root)
        viewBinding().popupContainer.visibility = View.VISIBLE
        // The content stays invisible, and a runnable is posted to run 200 ms later.
        binding.rootLayout.visibility = View.INVISIBLE
        binding.root.postDelayed(DispatchRunnable3(this, 17), 200L)
    }

    private fun missingView(root: View, id: Int) {
        // Builds the message from the resource name of the missing ID.
        ErrorThrower.fail("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun hidePopup(keepAdLoaderVisible: Boolean) {
        PopupController.hide(viewBinding().popupContainer, keepAdLoaderVisible)
    }

    override fun isAppOpenAdAllowed() = true

    override fun adLoaderView(): ViewGroup = viewBinding().adLoaderLayout
    override fun popupView(): ViewGroup = viewBinding().popupContainer

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a won result is saved. The four keys here are the ones onCreate and setupGame read
        // back.
        super.onSaveInstanceState(outState)
        val level = resultLevel
        if (level != null) {
            outState.putString("sudoku_result_level", level)
            outState.putLong("sudoku_result_time_ms", resultTimeMs)
            outState.putInt("sudoku_result_mistakes", resultMistakes)
            outState.putBoolean("sudoku_finish_ad_done", finishAdDone)
        }
    }

    override fun onAdDismissed() {}

    override fun rewardAdStateChanged(isProcessing: Boolean) {}

    override fun handlePopupAction(action: Int) {
        // A failing action is recorded and logged instead of closing the app.
        try {
            when (action) {
                1 -> {
                    // Closes every popup before the screen finishes.
                    hidePopupLives()
                    finish()
                }

                2 -> {
                    if (finishAdDone)
                        handlePopupAction(1)
                    else
                        navigateWithAd(1, "AGF_C")
                }

                3 -> {
                    if (finishAdDone)
                        handlePopupAction(4)
                    else
                        navigateWithAd(4, "AGF_C")
                }

                4 -> {
                    // Starts a fresh screen without the resume extra, so dealGame deals a new
                    // puzzle of the selected level and counts a start.
                    startActivity(Intent(this, SudokuGamePlayActivity::class.java))
                    finish()
                }

                5 -> {
                    // A finished game leaves through action 2; an unfinished one pauses.
                    if (viewModel.requireGameState().gameOver) handlePopupAction(2)
                    else showPausePopup()
                }

                6 -> {
                    if (finishAdDone)
                        handlePopupAction(7)
                    else
                        navigateWithAd(7, "AGF_C")
                }
                7 -> {
                    // Set before the statistics screen opens, so later leave or replay actions
                    // skip the ad. This screen stays open.
                    finishAdDone = true
                    startActivity(Intent(this, SudokuGameStatisticsActivity::class.java))
                }
            }
        } catch (e: Exception) {
            val core = CrashReporter.getInstance().core
            ExceptionRecorder.record(core, e, core.workers.common)
            Log.e("SudokuGamePlayActivity", "", e)
        }
    }

    private var gameBinding: SudokuGamePlayBinding? = null

    /** The play screen's views (R.layout.sudoku_game_play), inflated on first use. */
    fun viewBinding(): SudokuGamePlayBinding =
        gameBinding ?: SudokuGamePlayBinding.inflate(layoutInflater).also { gameBinding = it }

    /** The leave popup while it shows. */
    @JvmField
    var leaveBinding: BackPopupBinding? = null

    /** The puzzle of this game, and the paused game it continues (null for a new game). */
    var dealtPuzzle: Puzzle? = null
    var pausedGame: PausedGame? = null

    /** What the rewarded ad being shown gives: a hint or the lives. */
    var pendingRefill: RefillType? = null

    /**
     * Deals the game and sets it up: the paused game when the screen was opened to continue it,
     * else a puzzle of the selected level, counted as a start of that level. A restored result
     * needs no puzzle.
     */
    private fun dealGame() {
        if (restoredState == null) {
            if (viewModel.shouldResumeGame) {
                // An unusable paused game is treated as none.
                pausedGame = AdInfoUtils.loadPausedGame(this)?.takeIf { it.isUsable }
                // A failed lookup gives a null puzzle, which makes setupGame record the error,
                // clear the paused game and close the screen.
                dealtPuzzle = pausedGame?.let { runCatching { PuzzleDao.getPuzzleById(it.puzzleId) }.getOrNull() }
            } else if (viewModel.gameState == null) {
                val level = DifficultyLevel.selectedDifficultyLevel()
                dealtPuzzle = level.randomPuzzle()
                level.increaseGameStartCount()
            }
        }
        setupGame()
    }

    /** The number pad: puts [number] into the selected cell, or toggles it as a note. */
    fun enterNumber(number: Int) {
        // Does nothing when no game exists.
        viewModel.gameState?.enterNumber(number)
    }

    /** Redraws the board and the number pad from the game; a solved board ends the game. */
    fun refreshBoard() {
        val state = viewModel.gameState ?: return
        val board = state.board()
        viewBinding().sudokuBoard.board = board
        viewBinding().sudokuBoard.invalidate()
        numberButtons.forEachIndexed { index, button ->
            setNumberVisibility(button, board.cells.count { it.value == index + 1 && it.correct })
        }
        updateGreyscale()
        // The null check on resultLevel lets the win be handled once, even if the cells update
        // again after the result is shown.
        if (state.gameOver && resultLevel == null) {
            viewBinding().chronometer.stop()
            // The clock is stopped first, so the saved and shown time is the moment the board was
            // solved.
            val time = updateElapsedTime()
            state.level.saveGameWonData(time, state.mistakeCount)
            // The continued game is finished: it is no longer offered for resume.
            if (pausedGame != null) getSharedPreferences("pref_table", 0).edit().putString("PREF_PAUSED_GAME", null).apply()
            logGameEvent("solved")
            showResultPopup(state.mistakeCount, time, state.level.levelName())
        }
    }

    /** Marks the selected cell and the digit it holds on the board. */
    fun selectCell(position: CellPosition?) {
        val boardView = viewBinding().sudokuBoard
        // A null position clears the selection to -1 and the highlight to 0.
        boardView.selectedRow = position?.row ?: -1
        boardView.selectedCol = position?.col ?: -1
        // The highlight is the digit in the selected cell, with 0 for an empty cell.
        boardView.highlightedNumber = position?.let { viewModel.requireGameState().board().getCell(it.row, it.col).value } ?: 0
        boardView.invalidate()
    }

    /** Closes the popups of the screen. */
    fun hidePopupLives() = dismissAllPopups()

    fun updateLivesLeft(livesLeft: Int) {
        viewBinding().tvLivesLeft.text = livesLeft.toString()
    }

    /** Shows the rewarded ad for [type]; its reward pays the price of the hint or the lives, and asks for them again. */
    fun refillPopup(type: RefillType) {
        pendingRefill = type
        getAdManager().showRewardedAd(this)
    }

    override fun onAdWatched() {
        val market = SelriVioSDK.getInstance().market
        // Each reward is claimed once and then cleared, so a later ad cannot repeat it. Nothing is
        // claimed when no refill is pending.
        when (pendingRefill) {
            RefillType.HINT -> {
                market.claimAdReward(IAMProductType.HINT)
                onHintRequested()
            }
            RefillType.LIVES_REFILL -> {
                market.claimAdReward(IAMProductType.GAME_CUSTOM)
                onRefillRequested()
            }
            else -> {}
        }
        pendingRefill = null
    }

    fun setupPopupText(binding: SecondChancePopupBinding, messageRes: Int, gemsMessageRes: Int) {
        binding.tvMessage.text = getString(messageRes)
        binding.tvGemsMessage.text = getString(gemsMessageRes)
    }

    fun setupPopupChild(view: View) {
        view.background = resources.getDrawable(R.drawable.popup_card_bg_sudoku)
    }

    fun prepareForPopup() = hideKeyboard()

    fun prepareLeavePopup() = hideKeyboard()

    /** Fades [view] in over 300 ms. */
    fun fadeInResultView(view: ConstraintLayout) {
        // Alpha is set to 0 before the view is made visible, so it does not flash at full opacity
        // before fading in.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300L).setListener(null)
    }
}
