/*
 * Lists the unblock game's sound effects, each with a fixed numeric id and a label, and resolves
 * an id back to its entry through a map built once.
 */
package com.selrivio.tictactoe.model.unblockit

import java.util.HashMap

enum class SoundType(private val id: Int, private val description: String) {
    MOVE(
        1,
        "Move Piece Unblock"
    ),
    WIN_GAME(2, "win Game Unblock"),
    LOOSE_GAME(
        3,
        "Loose Game Unblock"
    ),
    CHAT(4, "Chat Unblock"),
    BEAT(5, "beat Unblock"),
    TICK(6, "tick Unblock"),
    BEEP_NORMAL(7, "beep Normal Unblock"),
    BEEP_FAST(8, "beep Fast Unblock"),

    ;

    fun description(): String {
        return description
    }

    fun id(): Int {
        return id
    }

    companion object {
        private val sounds =
            HashMap<Int, SoundType>()

        /**
         * Throws for an id not in 1 to 8, for example valueOf(9), because the !! meets a missing
         * map entry.
         */
        fun valueOf(id: Int): SoundType {
            return sounds[id]!!
        }

        init {
            for (s in values()) {
                sounds[s.id()] = s
            }
        }
    }

}
