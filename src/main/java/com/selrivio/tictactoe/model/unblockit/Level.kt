/*
 * Defines eight puzzle difficulty levels. Each has an inclusive range of move counts and belongs
 * to one DisplayLevel tier. getDifficulty classifies a move count by testing the ranges in order,
 * and the companion object indexes the levels by id for lookup.
 */
package com.selrivio.tictactoe.model.unblockit

enum class Level(private val id: Int, private val description: String) {
    LEVEL_1(1, "Level 1") {
        override fun minMoves() = 3
        override fun maxMoves() = 4
        override fun displayLevel() = DisplayLevel.EASY
    },
    LEVEL_2(2, "Level 2") {
        override fun minMoves() = 5
        override fun maxMoves() = 7
        override fun displayLevel() = DisplayLevel.EASY
    },
    LEVEL_3(3, "Level 3") {
        override fun minMoves() = 8
        override fun maxMoves() = 10
        override fun displayLevel() = DisplayLevel.MEDIUM
    },
    LEVEL_4(4, "Level 4") {
        override fun minMoves() = 15
        override fun maxMoves() = 18
        override fun displayLevel() = DisplayLevel.MEDIUM
    },
    LEVEL_5(5, "Level 5") {
        override fun minMoves() = 23
        override fun maxMoves() = 26
        override fun displayLevel() = DisplayLevel.HARD
    },
    LEVEL_6(6, "Level 6") {
        override fun minMoves() = 27
        override fun maxMoves() = 30
        override fun displayLevel() = DisplayLevel.HARD
    },
    LEVEL_7(7, "Level 7") {
        override fun minMoves() = 31
        override fun maxMoves() = 34
        override fun displayLevel() = DisplayLevel.EXPERT
    },
    LEVEL_8(8, "Level 8") {
        override fun minMoves() = 35
        override fun maxMoves() = 40
        override fun displayLevel() = DisplayLevel.EXPERT
    };

    /**
     * minMoves and maxMoves bound an inclusive range. The ranges do not overlap, but they leave
     * gaps.
     */
    abstract fun minMoves(): Int
    abstract fun maxMoves(): Int
    abstract fun displayLevel(): DisplayLevel

    open fun description(): String {
        return description.trim();
    }

    open fun id(): Int {
        return id;
    }

    companion object {
        private val levels = HashMap<Int, Level>()

        init {
            for (level in values()) {
                levels[level.id] = level;
            }
        }

        /**
         * Any id outside 1 to 8 hits the !! and throws a NullPointerException.
         */
        fun valueOf(id: Int): Level {
            return levels[id]!!;
        }

        /**
         * This returns the first level whose range holds the count, or null. Counts below 3, from
         * 11 to 14, from 19 to 22 and above 40 all get null. For example, 9 returns LEVEL_3 and 12
         * returns null.
         */
        fun getDifficulty(moves: Int): Level? {

            val level1 = LEVEL_1
            if (moves in level1.minMoves()..level1.maxMoves()) {
                return level1
            }

            val level2 = LEVEL_2
            if (moves in level2.minMoves()..level2.maxMoves()) {
                return level2
            }

            val level3 = LEVEL_3
            if (moves in level3.minMoves()..level3.maxMoves()) {
                return level3
            }

            val level4 = LEVEL_4
            if (moves in level4.minMoves()..level4.maxMoves()) {
                return level4
            }

            val level5 = LEVEL_5
            if (moves in level5.minMoves()..level5.maxMoves()) {
                return level5
            }

            val level6 = LEVEL_6
            if (moves in level6.minMoves()..level6.maxMoves()) {
                return level6
            }

            val level7 = LEVEL_7
            if (moves in level7.minMoves()..level7.maxMoves()) {
                return level7
            }

            val level8 = LEVEL_8
            if (moves in level8.minMoves()..level8.maxMoves()) {
                return level8
            }

            return null
        }

        /**
         * Each call builds a new mutable list in id order, so changes a caller makes to it do not
         * affect the enum.
         */
        fun levels(): ArrayList<Level> {
            return arrayListOf(LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8)
        }
    }
}
