/*
 * Handles the buttons of the puzzle game-play popups, with [action] choosing the behaviour. Action
 * 0 moves to the next puzzle id through the right arrow. Action 1 builds and shows the restart
 * confirmation popup. Action 2 performs the restart. Any other action asks for the next puzzle.
 * Every action except 1 logs an analytics event, and actions 0 and 2 also log a one-time
 * first-result event guarded by a stored flag. The activity then moves on through onPopupAction.
 */
package unnamed

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity

class PopupActionCallback(val activity: UnblockItGamePlayActivity, val action: Int) : Callback {
    override fun call(vararg os: Any?) {
        val b = activity
        when (action) {
            0 -> {
                GameAnalytics.instance.logCategoryEvent(
                    "RightArrowClicked_UnblockIt",
                    ConcatUtils.analyticsLabel(b.boardController),
                    ConcatUtils.analyticsLabel(b.boardController),
                    b.boardController!!.puzzleNumber.toString()
                )
                // The flag is set right after logging, so the first-result event is sent only once
                // for this activity's context, whichever of actions 0 and 2 happens first.
                if (!GameAnalytics.getFlag(b, "FIRSTTIME_SINGLEPLAYER_RESULT")) {
                    GameAnalytics.instance.logCategoryEvent(
                        "FirstPuzzleResult_UnblockIt",
                        "GamePlayScreen_UnblockIt",
                        ConcatUtils.analyticsLabel(b.boardController) + "_" + ConcatUtils.analyticsLabel(
                            b.boardController
                        ) + "_" + b.boardController!!.puzzleNumber,
                        "RightArrow_UnblockIt"
                    )
                    GameAnalytics.setFlagTrue(
                        b,
                        "FIRSTTIME_SINGLEPLAYER_RESULT"
                    )
                }
                val nextId = b.boardController!!.nextPuzzleId
                // A null next id keeps the current puzzle, so onPopupAction(4) works with the old
                // id.
                b.puzzleId = nextId ?: b.puzzleId
                b.onPopupAction(4)
            }
            1 -> {
                UnblockItGamePlayActivity.INITIAL_VALUE
                val b1 = activity
                // A popup that is still attached is removed before the shared popup binding is
                // refilled with the restart text.
                if (b1.popupBinding!!.root.parent != null) {
                    b1.dismissPopup()
                }
                b1.dismissAllPopups()
                b1.popupBinding!!.messageText.text =
                    b1.resources.getString(R.string.message_restart)
                b1.popupBinding!!.optionOneBtn.text = b1.resources.getString(R.string.restart)
                // Confirming the restart goes through the listener with 0; closing the popup goes
                // through the close callback below.
                b1.popupBinding!!.optionOneBtn.setOnClickListener(PopupClickListener(b1, 0))
                val f = b1.binding().popupContainer as FrameLayout
                val constraintLayout: ConstraintLayout = b1.popupBinding!!.root
                PopupHelper.showPopup(
                    b1,
                    f,
                    constraintLayout,
                    false,
                    false,
                    R.drawable.popup_card_bg_unblock,
                    R.drawable.ic_close_btn_unblock,
                    PopupCloseCallback(b1, 0),
                )
                ViewAnimator.animate(b1.popupBinding!!.content)
                // The container is made visible (0 is View.VISIBLE) only after the popup is placed
                // and its content animation has started.
                b1.binding().popupContainer.apply {
                    visibility = 0
                }
            }
            2 -> {
                b.hidePopup()
                // The game is saved before the result is logged as "restart".
                b.boardController!!.saveGame(b, true)
                UnblockItGamePlayActivity.INITIAL_VALUE
                b.logGameResult("restart")

                GameAnalytics.instance.logCategoryEvent(
                    "PuzzleRestarted_UnblockIt",
                    ConcatUtils.analyticsLabel(b.boardController),
                    ConcatUtils.analyticsLabel(b.boardController),
                    b.boardController!!.puzzleNumber.toString()
                )
                if (!GameAnalytics.getFlag(b, "FIRSTTIME_SINGLEPLAYER_RESULT")) {
                    GameAnalytics.instance.logCategoryEvent(
                        "FirstPuzzleResult_UnblockIt",
                        "GamePlayScreen_UnblockIt",
                        ConcatUtils.analyticsLabel(b.boardController) + "_" + ConcatUtils.analyticsLabel(
                            b.boardController
                        ) + "_" + b.boardController!!.puzzleNumber,
                        "Restarted"
                    )
                    GameAnalytics.setFlagTrue(
                        b,
                        "FIRSTTIME_SINGLEPLAYER_RESULT"
                    )
                }
                // Runs only after the restart and its logging, followed by onPopupAction(4): a hint
                // that is on is turned off.
                if (b.boardController!!.hintMode) b.onHintClick()
                b.onPopupAction(4)
            }
            else -> {
                b.hidePopup()
                GameAnalytics.instance.logCategoryEvent(
                    "NextPuzzleClicked_UnblockIt",
                    ConcatUtils.analyticsLabel(b.boardController),
                    ConcatUtils.analyticsLabel(b.boardController),
                    b.boardController!!.puzzleNumber.toString()
                )
                // Unlike action 0, the id here can become null. A null or empty id leads to
                // onPopupAction(2) instead of 3.
                b.puzzleId = b.boardController!!.nextPuzzleId
                if (b.puzzleId?.isNotEmpty() == true) {
                    b.onPopupAction(3)
                } else {
                    b.onPopupAction(2)
                }
            }
        }

    }
}
