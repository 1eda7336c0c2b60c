package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.sudoku.PausedGame
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity

/**
 * One class serves several buttons: callbackType picks the branch. Any value not listed in the
 * companion falls to the resume branch.
 */
internal class SudokuGamePlayCallback(
    @JvmField val view: SudokuGamePlayActivity,
    @JvmField val callbackType: Int
) : Callback {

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
                    // Elapsed time is saved before the chronometer stops.
                    updateElapsedTime()
                    this.binding.chronometer.stop()
                    prepareLeavePopup()

                    // The binding is stored in leaveBinding first; the !! below depends on that
                    // assignment.
                    PopupBinding.inflate(
                        layoutInflater,
                        this.binding.popupContainer
                    ).also { leaveBinding = it }
                        .yesButton.setBackground(resources.getDrawable(R.drawable.btn_primary_sudoku))
                    with(leaveBinding!!) {
                        messageText.setTextColor(resources.getColor(R.color.pure_black))
                        yesButton.setTextColor(resources.getColor(R.color.white))
                        yesButton.text = resources.getString(R.string.popup_yes)
                        messageText.text = resources.getString(R.string.message_back_press)
                        yesButton.setOnClickListener(SudokuGameClickListener(view, 10))
                        // Overrides the default card and close drawables with the Sudoku-themed
                        // ones.
                        PopupHelper.showPopup(
                            this@apply,
                            this@apply.binding.popupContainer,
                            root,
                            cardBackground = R.drawable.popup_card_bg_sudoku,
                            closeIcon = R.drawable.ic_close_btn_sudoku,
                            onCloseClick = PopupListener(view, 1)
                        )
                        PopupController.animatePopup(popupLayout)
                        binding.popupContainer.visibility = android.view.View.VISIBLE
                    }
                }
            }

            // Leaving mid-game saves a paused game. Leaving a completed game clears the stored
            // one, so a finished game is never offered for resume.
            CALLBACK_TYPE_LEAVE -> {
                view.hidePopup()
                val currentState = view.viewModel.currentState()
                val elapsed: Long = view.updateElapsedTime()
                (currentState as SudokuGameState).run {
                    if (!isCompleted) {
                        // Cell values are stored in the board's cell order; whatever restores the
                        // game must read them back in that same order.
                        val orderedSnapshot = ArrayList<Int>().apply {
                            board().cells.forEach { cell ->
                                add(cell.value)
                            }
                        }
                        val application = AppContextHolder.application()
                        val game = PausedGame(
                            puzzle.id!!,
                            orderedSnapshot,
                            difficulty,
                            elapsed,
                            usedNotes,
                            usedUndo
                        )
                        // The paused game is stored as one JSON string.
                        AdInfoUtils.savePausedGame(application, JsonSerializer().toJson(game))
                    } else {
                        // Writing null to PREF_PAUSED_GAME removes the saved game.
                        val context: Context = AppContextHolder.application()
                        try {
                            val editor: SharedPreferences.Editor =
                                context.getSharedPreferences("pref_table", 0).edit()
                            editor.putString("PREF_PAUSED_GAME", null)
                            editor.apply()
                        } catch (e: Exception) {
                            val simpleName = AdInfoUtils::class.java.simpleName
                            val core = CrashReporter.instance().core
                            ExceptionLogging.logNonFatal(core, e, core.executors.commonWorker as WorkerQueue)
                            Log.e(simpleName, "", e)
                        }
                    }
                }
                view.binding.chronometer.stop()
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
                // The first-result events are sent once per install. The flag is set only after
                // both are logged.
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
                view.handlePopupAction(2)
            }

            CALLBACK_TYPE_UNDO -> {
                GameAnalytics.instance.logCategoryEvent(
                    "UndoClickGamePlay_Sudoku",
                    "UndoClickGamePlay_Sudoku",
                    "UndoClickGamePlay_Sudoku",
                    "UndoClickGamePlay_Sudoku"
                )
                view.viewModel.currentState().undo()
            }

            CALLBACK_TYPE_NOTES_CLICK -> {
                logAnalytics("NotesFillGamePlay_Sudoku")
                view.viewModel.currentState().run {
                    notesEnabled = !notesEnabled
                    notesLiveData.update(notesEnabled)
                    // With notes off an empty list is shown; with notes on, the notes of the
                    // selected cell are shown.
                    val value = if (!notesEnabled) {
                        EmptyEntries.INSTANCE
                    } else {
                        val rowValue: Int = row
                        val colValue: Int = col
                        board().cellAt(rowValue, colValue).notes
                    }
                    displayLiveData.update(value)
                }
            }

            else -> {
                // Reached for any type other than 0 to 3.
                logAnalytics("ResumeGameInPauseGamePopUpGamePlayScreen_Sudoku")
                view.resumeFromPopup()
            }
        }
    }

    /**
     * The category is always the screen name; the event name fills the other three slots.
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
        /**
         * These values are the callbackType codes passed in by callers; changing one changes which
         * branch runs.
         */
        internal const val CALLBACK_TYPE_LEAVE_POPUP = 0
        internal const val CALLBACK_TYPE_NOTES_CLICK = 1
        internal const val CALLBACK_TYPE_UNDO = 2
        internal const val CALLBACK_TYPE_LEAVE = 3
    }
}
