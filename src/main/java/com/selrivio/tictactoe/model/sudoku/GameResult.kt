/*
 * Outcome of a Sudoku game: WON and LEFT report isGameFinished true, while NONE and IN_PROCESS
 * report false.
 */
package com.selrivio.tictactoe.model.sudoku

enum class GameResult {

    NONE {
        override fun isGameFinished(): Boolean {
            return false
        }
    },
    IN_PROCESS {
        override fun isGameFinished(): Boolean {
            return false
        }
    },

    WON {
        override fun isGameFinished(): Boolean {
            return true
        }
    },
    LEFT {
        override fun isGameFinished(): Boolean {
            return true
        }
    };

    abstract fun isGameFinished(): Boolean
}
