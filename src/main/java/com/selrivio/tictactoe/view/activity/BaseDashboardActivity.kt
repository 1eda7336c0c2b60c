package com.selrivio.tictactoe.view.activity

/**
 * The base of the game's home screens.
 */
abstract class BaseDashboardActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
