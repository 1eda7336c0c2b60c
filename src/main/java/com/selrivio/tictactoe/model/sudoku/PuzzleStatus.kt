/*
 * Defines the three puzzle statuses, each with a numeric id and a label, and a companion map from
 * id to constant so stored ids turn back into statuses.
 */
package com.selrivio.tictactoe.model.sudoku

import unnamed.ErrorThrower

enum class PuzzleStatus constructor(private val id: Int, private val description: String) {
    NEW(1, "New"),
    ACTIVE(2, "Active"),
    INACTIVE(3, "InActive");

    fun description(): String {
        // Strips any leading or trailing characters at or below a space.
        return description.trim { it <= ' ' }
    }

    fun id(): Int {
        return id
    }

    companion object {
        private val types = HashMap<Int, PuzzleStatus>()

        init {
            for (t in values()) {
                if (types[t.id] != null) {
                    ErrorThrower.errorOut("Duplicate id: " + t.id)
                    break
                }
                types[t.id] = t
            }
        }

        fun valueOf(id: Int): PuzzleStatus? {
            return types[id]
        }
    }
}
