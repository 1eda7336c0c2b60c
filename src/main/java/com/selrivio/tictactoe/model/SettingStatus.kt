/*
 * Two-state setting with a numeric id; the companion builds an id-to-constant table once and uses
 * it for reverse lookup.
 */
package com.selrivio.tictactoe.model

import java.util.HashMap

enum class SettingStatus(private val id: Int, private val description: String) {
    ON(1, "ON") {
        override fun isOn() = true
    },
    OFF(2, "OFF") {
        override fun isOn() = false
    };

    fun description(): String = description

    fun id(): Int = id

    abstract fun isOn(): Boolean

    companion object {
        private val statuses = HashMap<Int, SettingStatus>()

        init {
            for (status in values()) {
                statuses[status.id] = status
            }
        }

        /**
         * Returns null for any unknown id, e.g. valueOf(3), since only 1 and 2 are registered.
         */
        fun valueOf(id: Int): SettingStatus? {
            return statuses[id]
        }
    }
}
