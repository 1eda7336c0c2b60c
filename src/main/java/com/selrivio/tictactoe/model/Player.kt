/*
 * Identifies a board side, with NONE for neither; the helpers map sides to opponents and ordinals.
 */
package com.selrivio.tictactoe.model

enum class Player {
    NONE, PLAYER_ONE, PLAYER_TWO;

    /**
     * NONE is not special-cased, so its opponent is PLAYER_ONE.
     */
    fun opponentPlayer(): Player {
        return if (this == PLAYER_ONE)
            PLAYER_TWO
        else
            PLAYER_ONE
    }

    fun player(ordinal: Int): Player {
        return when (ordinal) {
            PLAYER_ONE.ordinal -> {
                PLAYER_ONE
            }
            PLAYER_TWO.ordinal -> {
                PLAYER_TWO
            }
            else -> {
                NONE
            }
        }
    }

}
