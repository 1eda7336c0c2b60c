/*
 * Lists the user settings, each with a numeric id and a label, and maps ids back to constants
 * through a table filled once at class load.
 */
package com.selrivio.tictactoe.model

import java.util.HashMap

enum class SettingType(private val id: Int, private val description: String) {
    SOUND(1, "Sound"),
    VIBRATION(2, "Vibration");

    fun description(): String = description

    fun id(): Int = id

    companion object {

        private val settings = HashMap<Int, SettingType>()

        init {
            for (it in values()) {
                settings[it.id] = it
            }
        }

        /**
         * Returns null for an id that no constant carries.
         */
        fun valueOf(id: Int): SettingType? = settings[id]
    }
}
