/*
 * Handles the Sudoku play screen's actions, choosing by callbackType: open the leave confirmation,
 * leave the game, undo, toggle notes mode, or, for any other value, resume from the pause popup.
 * Leaving stores an unfinished board as PausedGame JSON in shared preferences, or clears that
 * entry once the game is over, and then logs the quit and result analytics. Every branch works on
 * the activity passed in as view and on its view model's game state.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.sudoku.PausedGame
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity

/**
 * callbackType selects the branch in call; the companion object names values 0 to 3, and any other
 * value falls to the resume branch.
 */
internal class SudokuGamePlayCallback(
    @JvmField val view: SudokuGamePlayActivity,
    @JvmField val callbackType: Int
) : Callback {

    /**
     * The vararg arguments are ignored; behaviour depends only on callbackType and view.
     */
    override fun call(vararg args: Any?) {
        when (callbackType) {
            CALLBACK_TYPE_LEAVE_POPUP -> {
                GameAnalytics.instance.logCategoryEvent(
                    "LeaveGameGamePlay_Sudoku",
                    "LeaveGameGamePlay_Sudoku",
                    "LeaveGameGamePlay_Sudoku",
                    "LeaveGameGamePlay_Sudoku"
                )
                view.apply {
                    // The elapsed time is saved and the chronometer stopped before the popup
                    // appears, so the clock does not run while the question is on screen.
                    updateElapsedTime()
                    this.viewBinding().chronometer.stop()
                    prepareLeavePopup()

                    // The new binding is stored in the activity's leaveBinding before its button
                    // is styled. The with block below reads it back with !!, which holds because
                    // it was just assigned.
                    BackPopupBinding.inflate(
                        layoutInflater,
                        this.viewBinding().popupContainer, false
                    ).also { leaveBinding = it }
                        .optionOneBtn.setBackground(resources.getDrawable(R.drawable.btn_primary_sudoku))
                    with(leaveBinding!!) {
                        messageText.setTextColor(resources.getColor(R.color.pure_black))
                        optionOneBtn.setTextColor(resources.getColor(R.color.white))
                        optionOneBtn.text = resources.getString(R.string.popup_yes)
                        messageText.text = resources.getString(R.string.message_back_press)
                        // Yes goes to SudokuGameClickListener with code 10, and the close icon
                        // goes to PopupListener with code 1.
                        optionOneBtn.setOnClickListener(SudokuGameClickListener(view, 10))
                        // showPopup empties popupContainer, puts the card holding this binding's
                        // root into it, and scales it in from 0.3 to 1 over 200 ms.
                        PopupHelper.showPopup(
                            this@apply,
                            this@apply.viewBinding().popupContainer,
                            root,
                            cardBackground = R.drawable.popup_card_bg_sudoku,
                            closeIcon = R.drawable.ic_close_btn_sudoku,
                            onCloseClick = PopupListener(view, 1)
                        )
                        PopupController.animateIn(content)
                        viewBinding().popupContainer.visibility = android.view.View.VISIBLE
                    }
                }
            }

            CALLBACK_TYPE_LEAVE -> {
                view.hidePopup()
                val currentState = view.viewModel.requireGameState()
                // The elapsed time is taken before the state is saved, so the paused game records
                // time up to the moment of leaving.
                val elapsed: Long = view.updateElapsedTime()
                (currentState as SudokuState).run {
                    // Only an unfinished game is kept for resuming; a finished one has its saved
                    // entry removed, so there is nothing stale to resume.
                    if (!gameOver) {
                        // The snapshot lists each cell's value in the board's own cell order, and
                        // restoring must read the values back in that same order.
                        val orderedSnapshot = ArrayList<Int>().apply {
                            board().cells.forEach { cell ->
                                add(cell.value)
                            }
                        }
                        val application = AppContextHolder.application()
                        // puzzle.id!! throws if the puzzle has no id, before anything is written.
                        val game = PausedGame(
                            puzzle.id!!,
                            orderedSnapshot,
                            mistakeCount,
                            elapsed,
                            moves,
                            forgivenMistakes
                        )
                        // The value goes to pref_table under PREF_PAUSED_GAME, the same key the
                        // else branch clears; apply writes to disk asynchronously.
                        application.getSharedPreferences("pref_table", 0).edit().putString("PREF_PAUSED_GAME", JsonConverter().toJson(game)).apply()
                    } else {
                        val context: Context = AppContextHolder.application()
                        try {
                            val editor: SharedPreferences.Editor =
                                context.getSharedPreferences("pref_table", 0).edit()
                            // Putting null for a key in a SharedPreferences editor removes that
                            // key.
                            editor.putString("PREF_PAUSED_GAME", null)
                            editor.apply()
                        } catch (e: Exception) {
                            val simpleName = AdInfoUtils::class.java.simpleName
                            val core = CrashReporter.getInstance().core
                            ExceptionRecorder.record(core, e, core.workers.common)
                            Log.e(simpleName, "", e)
                        }
                    }
                }
                view.viewBinding().chronometer.stop()
                view.logGameEvent("quit")
                val analytics = GameAnalytics.instance
                analytics.logCategoryEvent(
                    "SinglePlayerResult",
                    "SinglePlayerResult",
                    "SinglePlayerResult_LeftInMiddle",
                    "LeftInMiddle_difficultyLevel"
                )
                analytics.logSelectContent(
                    "SinglePlayerResult_LeftInMiddle_difficultyLevel",
                    "SinglePlayerResult_LeftInMiddle_difficultyLevel",
                    "SinglePlayerResult_LeftInMiddle_difficultyLevel"
                )
                // The first-result events are logged only while the flag is unset; setting it
                // afterwards makes later leaves skip this block.
                if (!GameAnalytics.getFlag(view, "FIRSTTIME_SINGLEPLAYER_RESULT")) {
                    analytics.logCategoryEvent(
                        "FirstSinglePResult",
                        "FirstSinglePResult",
                        "FirstSinglePResult_LeftInMiddle",
                        "LeftInMiddle_difficultyLevel"
                    )
                    analytics.logSelectContent(
                        "FirstSinglePResult_LeftInMiddle_difficultyLevel",
                        "FirstSinglePResult_LeftInMiddle_difficultyLevel",
                        "FirstSinglePResult_LeftInMiddle_difficultyLevel"
                    )
                    GameAnalytics.setFlagTrue(view, "FIRSTTIME_SINGLEPLAYER_RESULT")
                }
                // Runs last, after the state has been saved, the chronometer stopped and all
                // events logged.
                view.handlePopupAction(2)
            }

            CALLBACK_TYPE_UNDO -> {
                GameAnalytics.instance.logCategoryEvent(
                    "UndoClickGamePlay_Sudoku",
                    "UndoClickGamePlay_Sudoku",
                    "UndoClickGamePlay_Sudoku",
                    "UndoClickGamePlay_Sudoku"
                )
                view.viewModel.requireGameState().undo()
            }

            CALLBACK_TYPE_NOTES_CLICK -> {
                logAnalytics("NotesFillGamePlay_Sudoku")
                view.viewModel.requireGameState().run {
                    // The flag is flipped and then mirrored into notesMode so that observers see
                    // the new mode.
                    notesEnabled = !notesEnabled
                    notesMode.value = notesEnabled
                    // Turning notes off clears the shown notes. Turning them on shows the selected
                    // cell's candidates, or nothing when no cell is picked; for example, a
                    // selectedRow of -1 falls outside 0..8 and gives an empty set.
                    val value = if (!notesEnabled) {
                        emptySet<Int>()
                    } else {
                        val rowValue: Int = selectedRow
                        val colValue: Int = selectedCol
                        // No cell selected: no notes to show.
                        if (rowValue !in 0..8 || colValue !in 0..8) emptySet<Int>()
                        else board().getCell(rowValue, colValue).candidates
                    }
                    selectedNotes.value = value
                }
            }

            else -> {
                logAnalytics("ResumeGameInPauseGamePopUpGamePlayScreen_Sudoku")
                view.resumeFromPopup()
            }
        }
    }

    /**
     * The category is always GamePlayScreen_Sudoku, and the event name fills the other three
     * slots.
     */
    private fun logAnalytics(eventName: String) {
        GameAnalytics.instance.logCategoryEvent(
            eventName,
            "GamePlayScreen_Sudoku",
            eventName,
            eventName
        )
    }

    companion object {
        internal const val CALLBACK_TYPE_LEAVE_POPUP = 0
        internal const val CALLBACK_TYPE_NOTES_CLICK = 1
        internal const val CALLBACK_TYPE_UNDO = 2
        internal const val CALLBACK_TYPE_LEAVE = 3
    }
}
