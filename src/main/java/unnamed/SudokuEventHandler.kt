/*
 * Handles callbacks from the Sudoku gameplay screen, with the eventId fixed at construction
 * choosing what happens; the data passed to call is never read. Event 0 pauses play and builds the
 * settings popup from an inflated layout, wiring its statistics, privacy and sound controls. Event
 * 1 erases the selected cell. Event 2 logs a failure and runs popup action 1, and event 3 hides
 * the popup and runs popup action 3. Any other id opens the statistics screen. Most branches also
 * log an analytics event.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGamePlayActivity
import com.selrivio.tictactoe.view.sudoku.activity.SudokuGameStatisticsActivity

class SudokuEventHandler(
    val activity: SudokuGamePlayActivity,
    val eventId: Int
) : Callback {

    override fun call(vararg data: Any?) {
        when (eventId) {
            0 -> {
                GameAnalytics.instance.logCategoryEvent(
                    "SettingsPopUpGamePlay_Sudoku",
                    "SettingsPopUpGamePlay_Sudoku",
                    "SettingsPopUpGamePlay_Sudoku",
                    "SettingsPopUpGamePlay_Sudoku"
                )
                // Elapsed time is recorded before the chronometer stops, and secondChanceShown is
                // set to true as the settings popup opens.
                activity.updateElapsedTime()
                activity.prepareForPopup()
                activity.secondChanceShown = true
                activity.viewBinding().chronometer.stop()

                GameAnalytics.instance.logCategoryEvent(
                    "settingsClick_Sudoku",
                    "GamePlayScreen_Sudoku",
                    "settingsClick_Sudoku",
                    "settingsClick_Sudoku"
                )

                // attachToRoot is false, so popupContainer only supplies layout parameters here
                // and the view is not added to it by this call.
                val inflatedView = activity.layoutInflater.inflate(
                    R.layout.sudoku_settings_popup_view,
                    activity.viewBinding().popupContainer,
                    false
                )
                // Every required view must be present; the last id tried names the missing one
                var missingId = R.id.bgSettingsAlphaView_Sudoku
                // For example, if ivMusic_Sudoku is found but spaceSettings_Sudoku is not, the
                // chain falls through with missingId set to spaceSettings_Sudoku; only when all
                // eight views are found does the branch return before the failure.
                if (ViewFinder.findChildViewById(R.id.bgSettingsAlphaView_Sudoku, inflatedView) != null) {
                    missingId = R.id.bgSettingsView_Sudoku
                    if (ViewFinder.findChildViewById(R.id.bgSettingsView_Sudoku, inflatedView) != null) {
                        // The layout root itself must be a ConstraintLayout, and the binding uses
                        // it as both root and container.
                        val popupContainer = inflatedView as ConstraintLayout
                        missingId = R.id.ivMusic_Sudoku
                        val musicToggle = ViewFinder.findChildViewById(R.id.ivMusic_Sudoku, inflatedView) as ImageView?
                        if (musicToggle != null) {
                            missingId = R.id.spaceSettings_Sudoku
                            if (ViewFinder.findChildViewById(R.id.spaceSettings_Sudoku, inflatedView) != null) {
                                missingId = R.id.tv_all_statistics_in_settings_Sudoku
                                val subHeading1 = ViewFinder.findChildViewById(R.id.tv_all_statistics_in_settings_Sudoku, inflatedView) as TextView?
                                if (subHeading1 != null) {
                                    missingId = R.id.tvMusic_Sudoku
                                    val subHeading2 = ViewFinder.findChildViewById(R.id.tvMusic_Sudoku, inflatedView) as TextView?
                                    if (subHeading2 != null) {
                                        missingId = R.id.tvPrivacy_Sudoku
                                        val subHeading3 = ViewFinder.findChildViewById(R.id.tvPrivacy_Sudoku, inflatedView) as TextView?
                                        if (subHeading3 != null) {
                                            missingId = R.id.tvSettingsHeading_Sudoku
                                            val settingsHeading = ViewFinder.findChildViewById(R.id.tvSettingsHeading_Sudoku, inflatedView) as TextView?
                                            if (settingsHeading != null) {
                                                // The two background views and the space are only
                                                // checked for presence, and tvMusic_Sudoku stays in
                                                // a local that is recoloured below instead of going
                                                // into the binding.
                                                PausePopupBinding().let {
                                                    it.root = popupContainer
                                                    it.container = popupContainer
                                                    it.musicIcon = musicToggle
                                                    it.statisticsText = subHeading1
                                                    it.privacyText = subHeading3
                                                    it.headingText = settingsHeading
                                                    activity.pauseBinding = it
                                                }

                                                // The music, privacy and heading texts are turned
                                                // black, the privacy text is hidden and the
                                                // statistics text is shown.
                                                subHeading2.setTextColor(activity.resources.getColor(R.color.pure_black))
                                                activity.pauseBinding!!.privacyText.let { (it as TextView).setTextColor(activity.resources.getColor(R.color.pure_black)) }
                                                activity.pauseBinding!!.headingText.let { (it as TextView).setTextColor(activity.resources.getColor(R.color.pure_black)) }
                                                activity.pauseBinding!!.privacyText.let { (it as TextView).visibility = View.INVISIBLE }
                                                activity.pauseBinding!!.statisticsText.let { (it as TextView).visibility = View.VISIBLE }
                                                activity.pauseBinding!!.statisticsText.let { (it as TextView).setOnClickListener(SudokuGameClickListener(activity, 5)) }
                                                activity.pauseBinding!!.privacyText.let { (it as TextView).setOnClickListener(SudokuGameClickListener(activity, 7)) }

                                                val settingsPopupInfo = PopupListener()
                                                // The sound setting is read once into
                                                // settingsPopupInfo, which the music icon's listener
                                                // also receives, so the icon and its listener start
                                                // from the same value.
                                                val soundStatus = PlayStatsHelper.loadSetting(activity, SettingType.SOUND)
                                                settingsPopupInfo.value = soundStatus
                                                activity.pauseBinding!!.musicIcon.let { (it as ImageView).setOnClickListener(PreviousClickListener(17, settingsPopupInfo, activity)) }

                                                // Any status other than SettingStatus.ON shows the
                                                // disabled sound icon.
                                                if (settingsPopupInfo.value == SettingStatus.ON)
                                                    activity.pauseBinding!!.musicIcon.let { (it as ImageView).setImageDrawable(activity.resources.getDrawable(R.drawable.sound)) }
                                                else
                                                    activity.pauseBinding!!.musicIcon.let { (it as ImageView).setImageDrawable(activity.resources.getDrawable(R.drawable.sound_disabled)) }

                                                // Closing the popup is routed to a PopupListener
                                                // built with id 2.
                                                PopupHelper.showPopup(
                                                    activity,
                                                    activity.viewBinding().popupContainer,
                                                    activity.pauseBinding!!.root as ConstraintLayout,
                                                    false,
                                                    false,
                                                    R.drawable.popup_card_bg_sudoku,
                                                    R.drawable.ic_close_btn_sudoku,
                                                    PopupListener(activity, 2)
                                                )

                                                // The container is animated in, and the outer
                                                // container is made visible, only after showPopup;
                                                // the return then skips the missing-view failure.
                                                PopupController.animateIn(activity.pauseBinding!!.container as ConstraintLayout)
                                                activity.viewBinding().popupContainer.visibility = View.VISIBLE
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a required view is absent; getResourceName turns
                // missingId into its resource name for the message.
                ErrorThrower.fail("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))
            }

            1 -> {
                GameAnalytics.instance.logCategoryEvent(
                    "EraserClickGamePlay_Sudoku",
                    "EraserClickGamePlay_Sudoku",
                    "EraserClickGamePlay_Sudoku",
                    "EraserClickGamePlay_Sudoku"
                )
                val curViewModel = activity.viewModel
                val currentBoard = curViewModel.requireGameState()
                val cellPosition = currentBoard.board()
                // Both the selected row and the selected column must lie in 0..8, or the branch
                // ends after only logging.
                val row = currentBoard.selectedRow
                val column = currentBoard.selectedCol
                // Nothing to erase while no cell is selected.
                if (row !in 0..8 || column !in 0..8) return
                // Candidates are cleared only on editable cells, while clearCell below is called
                // for any selected cell.
                if (cellPosition.getCell(row, column).editable) {
                    cellPosition.getCell(row, column).candidates.clear()
                    val cell = cellPosition.getCell(row, column)
                }

                // The selected notes are reset, and cells is set to the board again after
                // clearCell so it holds the erased board.
                currentBoard.selectedNotes.value = emptySet()
                currentBoard.board().clearCell(currentBoard.selectedRow, currentBoard.selectedCol)
                currentBoard.cells.value = currentBoard.board()
            }

            2 -> {
                // The game is logged as failed before popup action 1 runs.
                activity.logGameEvent("failed")
                GameAnalytics.instance.logCategoryEvent(
                    "BackToHomeSecondChancePopUpGamePlay_Sudoku",
                    "GamePlayScreen_Sudoku",
                    "BackToHomeSecondChancePopUpGamePlay_Sudoku",
                    "BackToHomeSecondChancePopUpGamePlay_Sudoku"
                )
                activity.handlePopupAction(1)
            }

            3 -> {
                // The popup is hidden before popup action 3 runs, and the analytics event is
                // logged last.
                activity.hidePopup()
                activity.handlePopupAction(3)
                GameAnalytics.instance.logCategoryEvent(
                    "SinglePlayerPlayAgainClicked_Sudoku",
                    "SinglePlayerPlayAgainClicked_Sudoku",
                    "SinglePlayerPlayAgainClicked_Sudoku",
                    "SinglePlayerPlayAgainClicked_Sudoku"
                )
            }

            else -> {
                // Any eventId other than 0 to 3 starts the statistics activity on top of the
                // gameplay activity.
                val intent = Intent(activity, SudokuGameStatisticsActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
