/*
 * Lists the puzzle statuses, each with an integer id and a label, and looks a status up by id
 * through a map that the companion fills once from values().
 */
package com.selrivio.tictactoe.model.watersort

enum class PuzzleStatus(private val id: Int, private val description: String) {
    NEW(1, "New"),
    ACTIVE(2, "Active"),
    INACTIVE(3, "InActive");

    fun id(): Int {
        return id
    }

    fun description(): String {
        return description.trim { it <= ' ' }
    }

    companion object {
        private val types = hashMapOf<Int, PuzzleStatus>()

        init {
            for (status in values()) {
                // Two constants sharing an id would fail here when the companion loads.
                require(types[status.id] == null) { "Duplicate id: ${status.id}" }
                types[status.id] = status
            }
        }

        /**
         * Returns null for an id that no constant has.
         */
        fun valueOf(id: Int): PuzzleStatus? = types[id]
    }
}
