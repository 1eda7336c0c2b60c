/*
 * Enumerates the app's sections by numeric id, from 1 for the whole app to 8 for match history,
 * with a companion map for lookup by id.
 */
package com.selrivio.tictactoe.model

import java.util.HashMap

enum class AppUpdateSection(private val id: Int) {
    APP(1),

    SINGLE_PLAYER(2),

    MULTI_PLAYER(3),

    QUICK_MATCH(4),
    PLAY_WITH_FRIENDS(5),
    LEADERBOARD(6),
    PROFILE(7),
    MATCH_HISTORY(8);

    fun id(): Int = id

    companion object {
        private val sections = HashMap<Int, AppUpdateSection>()

        init {
            values().forEach {
                sections[it.id] = it
            }
        }

        /**
         * An unknown id, such as 0 or 9, makes the !! throw a NullPointerException instead of
         * returning null.
         */
        fun valueOf(id: Int): AppUpdateSection {
            return sections[id]!!
        }
    }
}
