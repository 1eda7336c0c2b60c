/*
 * Handles one click on the Sort It play screen, with the branch fixed by action: 0 flips the saved
 * sound setting and its icon, and any other value quits the puzzle. Quitting first logs the
 * attempt and hides the popup, then measures play time from the timer base. If the game is still
 * in process, it saves the board as a PausedGame JSON string in shared preferences. It then stops
 * the timer, logs the left-in-middle analytics and hands off to the activity with
 * proceedWithAction(2). The quit path needs activity.board to be set.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.model.sortit.BoardType
import com.selrivio.tictactoe.model.sortit.GameResult
import com.selrivio.tictactoe.model.sortit.PausedGame
import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity
import java.util.Collections

/**
 * The activity and action are fixed at construction, and call ignores its arguments, so each
 * listener instance always performs the same one of the two behaviours.
 */
class SortItPlayClickListener(
    val activity: SortItPuzzleGamePlayActivity,
    val action: Int
) : Callback {

    override fun call(vararg arguments: Any?) {
        when (action) {
            0 -> {
                // Toggles the game sound setting and updates the icon
                if (PlayStatsHelper.loadSetting(activity, SettingType.SOUND) == SettingStatus.OFF) {
                    // The stored setting was OFF, so this click turns sound on, and the event
                    // value records the new state rather than the old one.
                    GameAnalytics.instance.logCategoryEvent("GamePlaySoundIconClick_SortIt", "GamePlayScreen_SortIt", "GamePlaySoundIconClick_SortIt", "ON")
                    PlayStatsHelper.saveSetting(activity, SettingType.SOUND, SettingStatus.ON)
                    activity.binding.ivSoundSortit.setImageDrawable(activity.resources.getDrawable(R.drawable.icon_sortit_sound))
                    SoundManager.playBeep(activity, SoundType.TICK)
                } else {
                    GameAnalytics.instance.logCategoryEvent("GamePlaySoundIconClick_SortIt", "GamePlayScreen_SortIt", "GamePlaySoundIconClick_SortIt", "OFF")
                    PlayStatsHelper.saveSetting(activity, SettingType.SOUND, SettingStatus.OFF)
                    // The icon is switched in the same step as the save, so it keeps matching the
                    // stored setting.
                    activity.binding.ivSoundSortit.setImageDrawable(activity.resources.getDrawable(R.drawable.icon_sortit_sound_off))
                }
            }
            else -> {
                // Quits the game, saving it for later when it is still in progress
                activity.logAttempt("quit")
                activity.hidePopup()
                // The force unwrap throws if no board is set, and every later board read on this
                // path uses the same unwrap.
                val manager = activity.board!!
                // Milliseconds since the timer base: a base of 10000 read at 70000 gives 60000,
                // one minute of play, which is stored with the paused game.
                val elapsedTime = SystemClock.elapsedRealtime() - activity.binding.timer.base
                // Only unfinished games are saved; a finished game writes nothing, so any earlier
                // saved entry under the key is left unchanged.
                if (manager.gameResult == GameResult.IN_PROCESS) {
                    val selectedBoard = BoardType.selectedBoard()
                    val selectedLevel = BoardType.selectedBoard().selectedLevel()
                    val boardState = manager.boardState
                    val pausedGame = PausedGame(selectedBoard,
                            selectedLevel,
                            AiData().apply { initialState = boardState.initialState; tiles = boardState.tiles
                                    // Copying the initial state, tiles and blank cell row and
                                    // column is what lets the board be rebuilt later.
                                    blankCol = boardState.blankColumn; blankRow = boardState.blankRow }, elapsedTime)
                    val json = JsonConverter().toJson(pausedGame)
                    try {
                        // apply() commits asynchronously, so the catch only sees exceptions thrown
                        // while getting the editor or queuing the write.
                        val editor = activity.getSharedPreferences("pref_table", 0).edit()
                        editor.putString("PREF_PAUSED_GAME", json)
                        editor.apply()
                    } catch (e: Exception) {
                        val simpleName = PrefUtils::class.java.simpleName
                        val core = CrashReporter.getInstance().core
                        val customKeys = Collections.EMPTY_MAP
                        // A failed save is reported and logged but does not stop the quit, so the
                        // timer still stops and the analytics are still sent.
                        ErrorReporting.submit(core, e, core.workers.common as ErrorHandler)
                        Log.e(simpleName, "", e)
                    }
                }
                activity.binding.timer.stop()

                // The difficulty description is appended to each label, so these events can be
                // split by level.
                GameAnalytics.instance.logCategoryEvent("SinglePlayerResult", "SinglePlayerResult", "SinglePlayerResult_LeftInMiddle",
                        "LeftInMiddle_" + activity.board!!.difficultyLevel.description())
                GameAnalytics.instance.logSelectContent("SinglePlayerResult_LeftInMiddle_" + activity.board!!.difficultyLevel.description(),
                        "SinglePlayerResult_LeftInMiddle_" + activity.board!!.difficultyLevel.description(),
                        "SinglePlayerResult_LeftInMiddle_" + activity.board!!.difficultyLevel.description())
                // These events fire only while the flag is false, and setting it afterwards keeps
                // them from repeating on later quits.
                if (!GameAnalytics.getFlag(activity, "FIRSTTIME_SINGLEPLAYER_RESULT")) {
                    GameAnalytics.instance.logCategoryEvent("FirstSinglePResult", "FirstSinglePResult", "FirstSinglePResult_LeftInMiddle",
                            "LeftInMiddle_" + activity.board!!.difficultyLevel.description())
                    GameAnalytics.instance.logSelectContent("FirstSinglePResult_LeftInMiddle_" + activity.board!!.difficultyLevel.description(), "FirstSinglePResult_LeftInMiddle_" + activity.board!!.difficultyLevel.description(), "FirstSinglePResult_LeftInMiddle_" + activity.board!!.difficultyLevel.description())
                    GameAnalytics.setFlagTrue(activity, "FIRSTTIME_SINGLEPLAYER_RESULT")
                }
                activity.proceedWithAction(2)
            }
        }
    }
}
