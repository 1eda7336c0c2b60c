package com.selrivio.tictactoe.view.sudoku.activity

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.selrivio.inappmarket.data.entity.IAMDataRefreshCallback
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity

/**
 * Base screen for Sudoku play: the hooks for the game's setup, hints, second chances and refills,
 * and the popup actions.
 */
abstract class SudokuBaseGamePlayActivity : BaseGamePlayActivity(), IAMDataRefreshCallback {

    /** Set once the game-start ad has loaded or is not needed. */
    var adLoaded = false

    open fun setupGame() {}
    open fun onHintRequested() {}
    open fun onSecondChanceRequested() {}
    open fun onRefillRequested() {}
    open fun onAdDismissed() {}

    /** The Sudoku screen's popup actions. */
    open fun handlePopupAction(action: Int) {}

    final override fun onPopupAction(action: Int) = handlePopupAction(action)

    fun hideKeyboard() {
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
