/*
 * Outcome states of a game: NONE and IN_PROCESS count as unfinished, while WON and LEFT both count
 * as finished.
 */
package com.selrivio.tictactoe.model.unblockit

enum class GameResult {
    NONE {
        override fun isGameFinished() = false
    },
    IN_PROCESS {
        override fun isGameFinished() = false
    },
    WON {
        override fun isGameFinished() = true
    },
    LEFT {
        override fun isGameFinished() = true
    };

    abstract fun isGameFinished(): Boolean
}
