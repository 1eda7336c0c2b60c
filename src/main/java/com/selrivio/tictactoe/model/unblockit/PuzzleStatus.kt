/*
 * Defines the puzzle statuses NEW, ACTIVE and INACTIVE with numeric ids. The companion object
 * indexes them by id when the class loads.
 */
package com.selrivio.tictactoe.model.unblockit

import unnamed.ErrorThrower

enum class PuzzleStatus(private val id: Int, private val description: String) {

    NEW(1, "New"),
    ACTIVE(2, "Active"),
    INACTIVE(3, "InActive");

    fun description(): String {
        return description.trim()
    }

    fun id(): Int {
        return id;
    }

    companion object {
        private val types = HashMap<Int, PuzzleStatus>()

        init {
            for (type in PuzzleStatus.values()) {
                // A repeated id is passed to ErrorThrower.fail, and the break then stops the
                // indexing loop.
                if (types[type.id] != null) {
                    ErrorThrower.fail("Duplicate id: " + type.id)
                    break
                }
                types[type.id] = type
            }
        }

        /**
         * Returns null for an unknown id, unlike the lookups in Level and DisplayLevel, which
         * throw.
         */
        fun valueOf(id: Int): PuzzleStatus? {
            return types[id]
        }
    }
}
