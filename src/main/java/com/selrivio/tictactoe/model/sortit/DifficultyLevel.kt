/*
 * Defines the three difficulty levels, EASY to HARD, each with a numeric id, an image, a text
 * colour and a localized name fetched through ErrorLogger.getString on every call. BoardType
 * stores these ids in preferences, so changing one would map saved choices to the wrong level.
 */
package com.selrivio.tictactoe.model.sortit

import com.selrivio.tictactoe.R
import unnamed.ErrorLogger

enum class DifficultyLevel(private val id:Int, private val description:String) {
    EASY(1,"Easy") {
        // Levels step up one at a time; HARD ends the chain with null.
        override fun nextLevel(): DifficultyLevel? = MEDIUM
        override fun levelName() = ErrorLogger.getString(R.string.easy_mode)
        override fun levelImage(): Int =R.drawable.easy_mode
        // Reads the same string resource as levelName.
        override fun levelDescription() = ErrorLogger.getString(R.string.easy_mode)
        override fun textColor(): Int = R.color.white
    },
    MEDIUM(2,"Medium") {
        override fun nextLevel(): DifficultyLevel? = HARD
        override fun levelName() = ErrorLogger.getString(R.string.medium_mode)
        override fun levelImage(): Int =R.drawable.medium_mode
        override fun levelDescription() = ErrorLogger.getString(R.string.medium_mode)
        override fun textColor(): Int = R.color.white
    },
    HARD(3,"Hard"){
        override fun nextLevel(): DifficultyLevel? = null
        override fun levelName() = ErrorLogger.getString(R.string.hard_mode)
        override fun levelImage(): Int =R.drawable.hard_mode
        override fun levelDescription() = ErrorLogger.getString(R.string.hard_mode)
        override fun textColor(): Int = R.color.white
    };

    fun description() = description

    fun id() = this.id

    abstract fun nextLevel(): DifficultyLevel?
    abstract fun levelName(): String
    abstract fun levelImage(): Int
    abstract fun levelDescription(): String
    abstract fun textColor(): Int

    companion object {
        private val levels = HashMap<Int, DifficultyLevel>()

        init {
            for (level in values()) {
                levels[level.id] = level
            }
        }

        /**
         * An unknown id throws NullPointerException from the !! operator.
         */
        fun valueOf(id: Int): DifficultyLevel {
            return levels[id]!!
        }

        fun displayLevels(): List<DifficultyLevel> {
            // All three arguments are non-null, so the result is always EASY, MEDIUM, HARD in that
            // order.
            return listOfNotNull(EASY, MEDIUM, HARD)
        }
    }
}
