/*
 * Restarts the current water-sort puzzle from its popup. It hides the popup, saves the game, logs
 * a restart event with the level and puzzle number, and logs a one-time first-result event. It
 * then resets the views and runs menu action 4. gameController is read with !!, so a null
 * controller throws right after hidePopup and nothing later runs.
 */
package unnamed

import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.watersort.DifficultyLevel
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity

class WaterSortRestartCallback(
    private val activity: WaterSortPuzzleGamePlayActivity
) : Callback {

    override fun call(vararg os: Any?) {

        val screen = activity
        screen.hidePopup()
        val game = screen.gameController!!
        game.saveGame(screen, true)
        val i = WaterSortPuzzleGamePlayActivity.INITIAL_COUNT

        screen.logGameEvent("restart")

        val analytics = GameAnalytics.instance
        val companion = DifficultyLevel.Companion
        val level = companion.selectedLevel().description()
        val game1 = screen.gameController!!
        analytics.logCategoryEvent(
            "PuzzleRestarted_WaterSort",
            "GamePlayScreen_WaterSort",
            level,
            game1.puzzleNumber.toString()
        )

        // The flag is set only after logging, so this event is sent once until the stored flag is
        // cleared.
        if (!GameAnalytics.getFlag(screen, "FIRSTTIME_SINGLEPLAYER_RESULT")) {
            val level1 = companion.selectedLevel().description()
            val game2 = screen.gameController!!
            analytics.logCategoryEvent(
                "FirstPuzzleResult_WaterSort",
                "GamePlayScreen_WaterSort",
                level1 + "_" + game2.puzzleNumber,
                "Restarted"
            )
            GameAnalytics.setFlagTrue(screen, "FIRSTTIME_SINGLEPLAYER_RESULT")
        }

        screen.resetViews()
        screen.handleMenuAction(4)

    }
}
