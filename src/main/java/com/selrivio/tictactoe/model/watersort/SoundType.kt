/*
 * Lists the water-sort game's sound effects with fixed ids 1 to 10 and labels, and maps an id back
 * to its entry.
 */
package com.selrivio.tictactoe.model.watersort

import java.util.HashMap

enum class SoundType(private val id: Int, private val description: String) {
    MOVE(
        1,
        "Move Piece Water"
    ),
    WIN_GAME(2, "win Game Water"),
    LOOSE_GAME(3, "Loose Game Water"),
    CHAT(4, "Chat Water"),
    BEAT(5, "beat Water"),
    TICK(6, "tick Water"),
    TUBE_FILL(7, "TubeFill Water"),
    WATER_DROP_ONE(8, "WaterDropOne Water"),
    WATER_DROP_TWO(9, "WaterDropTwo Water"),
    WATER_DROP_THREE(10, "WaterDropThree Water"),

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
         * An id outside 1 to 10 throws through the !! on the missing map entry.
         */
        fun valueOf(id: Int): SoundType {
            return sounds[id]!!
        }

        /**
         * Runs after all entries exist, so values() is complete; each id is distinct, so no entry
         * overwrites another.
         */
        init {
            for (s in values()) {
                sounds[s.id()] = s
            }
        }
    }

}
