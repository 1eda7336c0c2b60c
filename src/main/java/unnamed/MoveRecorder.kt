package unnamed

import android.view.View
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.model.watersort.GameResult
import com.selrivio.tictactoe.model.watersort.Move
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity

/**
 * Books a finished WaterSort pour: the move joins the history, the newly topped colours show, a
 * pending tap hint ends (a paid one is charged), and when every tube is solved the win is
 * recorded and the result card follows. The game is saved after each pour.
 */
class MoveRecorder(@JvmField val activity: WaterSortPuzzleGamePlayActivity) {

    fun record(from: Int, to: Int, count: Int) {
        val controller = activity.gameController ?: return
        controller.history.add(Move(from, to, count))
        controller.updateSolvedTubes()
        controller.stateHistory.add(controller.stateKey())
        SoundManager.playBeep(activity, SoundType.TICK)
        if (activity.isHintPending) {
            activity.isHintPending = false
            activity.tapHandView?.visibility = View.INVISIBLE
            activity.setBoardVisible(true)
            if (controller.hintTubeIndex != -1) activity.useHint()
        }
        if (controller.tubes.all { it.isSolved() }) {
            controller.solved = true
            controller.gameResult = GameResult.WON
            controller.recordWin()
            activity.binding().boardLayout.visibility = View.VISIBLE
            activity.binding().gameContainer.postDelayed(PuzzleResultTask(activity, 1), 600L)
        }
        controller.saveGame(activity, false)
        activity.updateActionButtons()
    }
}
