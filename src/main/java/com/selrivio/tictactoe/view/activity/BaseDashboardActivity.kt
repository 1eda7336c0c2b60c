package com.selrivio.tictactoe.view.activity

/**
 * The base of the game's home screens: TicTacToe screens, which show an invitation's snackbar and
 * log the notification that opened them.
 */
abstract class BaseDashboardActivity : TicTacToeBaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
