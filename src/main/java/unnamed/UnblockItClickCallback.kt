/*
 * Handles clicks on the puzzle gameplay screen; the action code fixed at construction picks the
 * behaviour, and any arguments passed to call are ignored. Action 1 flips the stored sound setting
 * and swaps the icon to match. Action 0 steps back to the previous puzzle, and any other code
 * quits the puzzle midway. Both navigation paths log analytics, log a one-time first-result event
 * guarded by a stored flag, and then call onPopupAction on the activity.
 */
package unnamed

import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity
import unnamed.PlayStatsHelper as SettingsStore

class UnblockItClickCallback(val activity: UnblockItGamePlayActivity, val action: Int) : Callback {

    override fun call(vararg args: Any?) {
        when (action) {
            1 -> {
                // Only a stored OFF counts as off; every other status, ON included, falls to the
                // else branch and turns sound off.
                if (SettingsStore.loadSetting(
                        activity,
                        SettingType.SOUND
                    ) == SettingStatus.OFF
                ) {
                    GameAnalytics.instance.logCategoryEvent(
                        "GamePlaySoundIconClick_UnblockIt",
                        "GamePlayScreen_UnblockIt",
                        "GamePlaySoundIconClick_UnblockIt",
                        "ON"
                    )
                    SettingsStore.saveSetting(
                        activity,
                        SettingType.SOUND,
                        SettingStatus.ON
                    )
                    activity.binding().ivSound.setImageDrawable(activity.resources.getDrawable(R.drawable.icon_unblock_sound))
                    // The tick plays after ON is saved, so the user hears that sound is back,
                    // while turning sound off plays nothing.
                    SoundManager.playBeep(activity,SoundType.TICK)
                } else {
                    GameAnalytics.instance.logCategoryEvent(
                        "GamePlaySoundIconClick_UnblockIt",
                        "GamePlayScreen_UnblockIt",
                        "GamePlaySoundIconClick_UnblockIt",
                        "OFF"
                    )
                    SettingsStore.saveSetting(
                        activity,
                        SettingType.SOUND,
                        SettingStatus.OFF
                    )
                    activity.binding().ivSound.setImageDrawable(activity.resources.getDrawable(R.drawable.icon_unblock_sound_off))
                }
            }

            0 -> {
                // boardController must be set on this path, because each !! throws
                // NullPointerException when it is null.
                GameAnalytics.instance.logCategoryEvent(
                    "LeftArrowClicked_UnblockIt",
                    ConcatUtils.analyticsLabel(activity.boardController),
                    ConcatUtils.analyticsLabel(activity.boardController),
                    activity.boardController!!.puzzleNumber.toString()
                )
                // The same flag is checked in the quit path, so the first-result event fires once
                // in total for whichever path comes first. For example, with label X and puzzle
                // 12, its label is "X_X_12".
                if (!GameAnalytics.getFlag(
                        activity,
                        "FIRSTTIME_SINGLEPLAYER_RESULT"
                    )
                ) {
                    GameAnalytics.instance.logCategoryEvent(
                        "FirstPuzzleResult_UnblockIt",
                        "GamePlayScreen_UnblockIt",
                        "${ConcatUtils.analyticsLabel(activity.boardController)}_${ConcatUtils.analyticsLabel(activity.boardController)}_${activity.boardController!!.puzzleNumber}",
                        "LeftArrow_UnblockIt"
                    )
                    GameAnalytics.setFlagTrue(activity, "FIRSTTIME_SINGLEPLAYER_RESULT")
                }
                // Without a previous puzzle the current id is kept, so pressing back on the first
                // puzzle leaves puzzleId unchanged.
                activity.puzzleId =
                    activity.boardController!!.previousPuzzleId ?: activity.puzzleId
                // puzzleId is already updated here, so code run for popup action 4 reads the
                // previous puzzle's id.
                activity.onPopupAction(4)
            }

            else -> {
                // The result is logged and the game saved before the popup action runs, so the
                // progress left midway is stored first.
                activity.logGameResult("quit")
                activity.hidePopup()
                activity.boardController!!.saveGame(activity, false)
                GameAnalytics.instance.logCategoryEvent(
                    "PuzzleLeftInMiddle_UnblockIt",
                    ConcatUtils.analyticsLabel(activity.boardController),
                    ConcatUtils.analyticsLabel(activity.boardController),
                    activity.boardController!!.puzzleNumber.toString()
                )
                // This uses the same shared first-result flag as the back path, but here the
                // action is recorded as LeftInMiddle.
                if (!GameAnalytics.getFlag(
                        activity,
                        "FIRSTTIME_SINGLEPLAYER_RESULT"
                    )
                ) {
                    GameAnalytics.instance.logCategoryEvent(
                        "FirstPuzzleResult_UnblockIt",
                        "GamePlayScreen_UnblockIt",
                        "${ConcatUtils.analyticsLabel(activity.boardController)}_${ConcatUtils.analyticsLabel(activity.boardController)}_${activity.boardController!!.puzzleNumber}",
                        "LeftInMiddle"
                    )
                    GameAnalytics.setFlagTrue(activity, "FIRSTTIME_SINGLEPLAYER_RESULT")
                }
                activity.onPopupAction(2)
            }
        }
    }
}
