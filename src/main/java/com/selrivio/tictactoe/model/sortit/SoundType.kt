/*
 * Names the sounds the sort game can request, each with a numeric id and a description. It also
 * maps an id back to its value.
 */
package com.selrivio.tictactoe.model.sortit

enum class SoundType(private val id: Int, private val description: String) {

     MOVE(1, "Move Piece Sort"), WIN_GAME(2, "win Game Sort"), LOOSE_GAME(3, "Loose Game Sort"), CHAT(4, "Chat Sort")
    , BEAT(5,"beat Sort"), TICK(6,"tick Sort");

    fun description(): String {
        return description
    }

    fun id(): Int {
        return id
    }

    companion object {
        private val sounds = java.util.HashMap<Int, SoundType>()
        /**
         * Looks up a value by numeric id rather than by name. For example, valueOf(5) gives BEAT,
         * while an id outside 1 to 6 makes the !! throw NullPointerException.
         */
        fun valueOf(id: Int): SoundType {
            return sounds[id]!!
        }


        init {
            for (sound in values()) {
                sounds[sound.id] = sound
            }
        }
    }
}
