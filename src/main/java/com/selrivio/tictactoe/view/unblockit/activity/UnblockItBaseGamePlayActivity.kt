package com.selrivio.tictactoe.view.unblockit.activity

import android.view.MotionEvent
import com.selrivio.inappmarket.data.entity.IAMDataRefreshCallback
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity

/**
 * Base screen for UnblockIt play: the board's touch and move hooks, hints and the game result.
 */
abstract class UnblockItBaseGamePlayActivity : BaseGamePlayActivity(), IAMDataRefreshCallback {

    open fun restoreOrLoadGame() {}
    open fun onBoardTouch(event: MotionEvent) {}

    /** Told by the board controller after each block move. */
    open fun onMoveCompleted() {}
    open fun showGameResult() {}
    open fun onHintClick() {}
    open fun onHintAdResult(success: Boolean) {}
    open fun onRootAction() {}
}
