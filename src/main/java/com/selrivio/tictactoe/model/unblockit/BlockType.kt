/*
 * Lists the kinds of board content, from empty to prisoner, each with a numeric id, and resolves
 * ids back to constants through a companion map.
 */
package com.selrivio.tictactoe.model.unblockit

import unnamed.ErrorThrower

enum class BlockType constructor(private val id: Int, private val description: String) {
    EMPTY(0, "empty"),
    BLOCK(1, "Block"),
    FIXED_BLOCK(2, "Fixed Block"),
    PRISONER(3, "Prisoner");

    fun description(): String {
        // Drops leading and trailing characters at or below a space, so the stored labels come
        // back unchanged.
        return description.trim { it <= ' ' }
    }

    fun id(): Int {
        return id
    }

    companion object {
        private val types = HashMap<Int, BlockType>()

        init {
            for (t in values()) {
                if (types[t.id] != null) {
                    ErrorThrower.errorOut("Duplicate id: " + t.id)
                    break
                }
                types[t.id] = t
            }
        }

        fun valueOf(id: Int): BlockType? {
            return types[id]
        }
    }
}
