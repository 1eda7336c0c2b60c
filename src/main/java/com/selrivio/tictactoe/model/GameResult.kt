/*
 * Lists the states a game can be in, each with an id, a key, a finished flag and a result line.
 * NONE and IN_PROCESS alone are unfinished and give empty text; the rest read string resources,
 * some from the inappmarket library. Only the two win states read gameMode.
 */
package com.selrivio.tictactoe.model

import android.content.Context

import com.selrivio.tictactoe.R

enum class GameResult(private val id: Int, private val key: String) {
    NONE(1, "None") {
        override fun isGameFinished(): Boolean {
            return false
        }

        // An empty string, never null, for both unfinished states.
        override fun resultText(context: Context, gameMode: Int): String {
            return ""
        }
    },
    IN_PROCESS(2, "In Process") {
        override fun isGameFinished(): Boolean {
            return false
        }

        override fun resultText(context: Context, gameMode: Int): String {
            return ""
        }
    },
    DRAW(3, "Draw") {
        override fun isGameFinished(): Boolean {
            return true
        }

        override fun resultText(context: Context, gameMode: Int): String {
            // A draw reads the same in every mode, so gameMode is unused.
            return context.resources.getString(R.string.draw_agreed)
        }
    },
    PLAYER_ONE_WON(4, "Player One Won") {
        override fun isGameFinished(): Boolean {
            return true
        }

        override fun resultText(context: Context, gameMode: Int): String {
            // Modes 1 and 3 tell the result from the local player's side
            return if (gameMode == 1 || gameMode == 3) {
                context.resources.getString(R.string.you_won)
            } else {
                // Any other mode, such as 2, names the winner as player one.
                context.resources.getString(
                        R.string.player_one_won
                )
            }
        }
    },
    PLAYER_TWO_WON(5, "Player Two Won") {
        override fun isGameFinished(): Boolean {
            return true
        }

        override fun resultText(context: Context, gameMode: Int): String {
            // Modes 1 and 3 tell the result from the local player's side
            return if (gameMode == 1 || gameMode == 3) {
                // Player two winning means the local side lost, since PLAYER_ONE_WON shows you_won
                // for the same modes.
                context.resources.getString(R.string.you_lost)
            } else {
                context.resources.getString(
                        R.string.player_two_won
                )
            }
        }
    },
    CONNECTION_LOST(6, "Connection Lost") {

        override fun isGameFinished(): Boolean {
            return true
        }

        override fun resultText(context: Context, gameMode: Int): String {
            // Text comes from the inappmarket library's resources rather than this app's R.
            return context.resources.getString(com.selrivio.inappmarket.R.string.sdk_connection_lost)
        }
    },
    PLAYER_TWO_LEFT(7, "Player Two Left") {

        override fun isGameFinished(): Boolean {
            return true
        }

        override fun resultText(context: Context, gameMode: Int): String {
            // Same text in every mode; the mirror case PLAYER_ONE_LEFT uses the library's you-left
            // string instead.
            return context.resources.getString(
                R.string.opponent_left_result
            )
        }
    },
    PLAYER_ONE_LEFT(8, "Player One Left") {
        override fun isGameFinished(): Boolean {
            return true
        }

        override fun resultText(context: Context, gameMode: Int): String {
            return context.resources.getString(com.selrivio.inappmarket.R.string.sdk_you_left)
        }
    };

    fun id(): Int {
        return id
    }

    fun key(): String {
        return key
    }

    /**
     * Abstract, so each constant overrides both; true for every state except NONE and IN_PROCESS.
     */
    abstract fun isGameFinished(): Boolean
    abstract fun resultText(context: Context, gameMode: Int): String

}
