/*
 * Handles restart clicks for the puzzle game activity in one of two ways, chosen by kind. Kind 0
 * logs the click, stops the timer and clears any popup already shown. It then fills the result
 * popup with restart text, colors and a confirm listener, and shows it with the ad view hidden.
 * Any other kind logs a restart attempt, hides the popup and sends result analytics tagged with
 * the board's difficulty. It logs the first-time events once, guarded by a stored flag, and then
 * continues with action 4.
 */
package unnamed

import android.view.View
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity

class RestartClickCallback(
    val activity: SortItPuzzleGamePlayActivity, val kind: Int,
) : Callback {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> {
                GameAnalytics.instance.logCategoryEvent(
                    "RestartIconClick_SortIt",
                    "GamePlayScreen_SortIt",
                    "RestartIconClick_SortIt",
                    "RestartIconClick_SortIt"
                )
                activity.binding.timer.stop()
                // The popup is dismissed only when its root is already attached to a parent.
                // resultPopupBinding must be non-null here, or the !! throws.
                if (activity.resultPopupBinding!!.root.parent != null) {
                    activity.dismissAllPopups()
                }
                activity.loadNativeAd()
                activity.resultPopupBinding!!.tvQuitCta.background =
                    activity.resources.getDrawable(R.drawable.btn_primary_sortit)
                activity.resultPopupBinding!!.tvActionMsg.setTextColor(activity.resources.getColor(R.color.white))
                activity.resultPopupBinding!!.tvQuitCta.setTextColor(activity.resources.getColor(R.color.sortit_btn_text))
                activity.resultPopupBinding!!.tvActionMsg.text =
                    activity.resources.getString(R.string.message_restart)
                activity.resultPopupBinding!!.tvQuitCta.text =
                    activity.resources.getString(R.string.restart)
                // Confirming goes through SortItPuzzleClickListener with kind 5, while the close
                // icon uses SortItPuzzleAction with kind 3.
                activity.resultPopupBinding!!.tvQuitCta.setOnClickListener(
                    SortItPuzzleClickListener(
                        activity,
                        5
                    )
                )
                PopupHelper.showPopup(
                    activity,
                    activity.binding.popupView,
                    activity.resultPopupBinding!!.root,
                    cardBackground = R.drawable.popup_card_bg_sortit,
                    closeIcon = R.drawable.ic_close_btn_sortit,
                    onCloseClick = SortItPuzzleAction(
                        activity,
                        3
                    )
                )
                // After the popup is shown, its native ad view is hidden and the popup container
                // is made visible.
                PopupController.hide(activity.resultPopupBinding!!.nativeAdView)
                activity.binding.popupView.visibility = View.VISIBLE
            }

            else -> {
                activity.logAttempt("restart")
                activity.hidePopup()
                // Every label includes the board's difficulty description, so board must be
                // non-null, or the !! throws.
                GameAnalytics.instance.logCategoryEvent(
                    "SinglePlayerResult",
                    "SinglePlayerResult",
                    "SinglePlayerResult_Restarted",
                    "Restarted_" + activity.board!!.difficultyLevel.description()
                )
                GameAnalytics.instance.logSelectContent(
                    "SinglePlayerResult_Restarted_" + activity.board!!.difficultyLevel.description(),
                    "SinglePlayerResult_Restarted_" + activity.board!!.difficultyLevel.description(),
                    "SinglePlayerResult_Restarted_" + activity.board!!.difficultyLevel.description()
                )
                // Once the stored flag is set to true below, later restarts skip these
                // first-result events.
                if (!GameAnalytics.getFlag(activity, "FIRSTTIME_SINGLEPLAYER_RESULT")) {
                    GameAnalytics.instance.logCategoryEvent(
                        "FirstSinglePResult",
                        "FirstSinglePResult",
                        "FirstSinglePResult_Restarted",
                        "Restarted_" + activity.board!!.difficultyLevel.description()
                    )
                    GameAnalytics.instance.logSelectContent(
                        "FirstSinglePResult_Restarted_" + activity.board!!.difficultyLevel.description(),
                        "FirstSinglePResult_Restarted_" + activity.board!!.difficultyLevel.description(),
                        "FirstSinglePResult_Restarted_" + activity.board!!.difficultyLevel.description()
                    )
                    GameAnalytics.setFlagTrue(activity, "FIRSTTIME_SINGLEPLAYER_RESULT")
                }
                                // This runs after all the logging, so the analytics are sent
                                // before the activity acts on action 4.
                                activity.proceedWithAction(4)
            }
        }
    }
}
