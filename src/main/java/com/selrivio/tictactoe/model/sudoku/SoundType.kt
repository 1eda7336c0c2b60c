/*
 * Names the sounds the sudoku game can request, each with a numeric id and a description. A lookup
 * maps an id back to its value.
 */
package com.selrivio.tictactoe.model.sudoku

enum class SoundType(private val id: Int, private val description: String) {

     MOVE(1, "Move Piece Sudoku"), WIN_GAME(2, "win Game Sudoku"), LOOSE_GAME(3, "Loose Game Sudoku"), CHAT(4, "Chat Sudoku")
    , BEAT(5,"beat Sudoku"), TICK(6,"tick Sudoku");

    fun description(): String {
        return description
    }

    fun id(): Int {
        return id
    }

    companion object {
        private val sounds = java.util.HashMap<Int, SoundType>()
        /**
         * Finds the value by numeric id. For example, valueOf(2) gives WIN_GAME, while an id
         * outside 1 to 6 makes the !! throw NullPointerException.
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
