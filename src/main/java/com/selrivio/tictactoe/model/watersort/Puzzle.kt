/*
 * Holds one puzzle's id, times, best solution, masking flag and grid, keeping level and status as
 * enums behind integer properties.
 */
package com.selrivio.tictactoe.model.watersort

import java.util.ArrayList

class Puzzle() {
    var id: String? = null
    var isPuzzleUnlocked = false

    private var difficultyLevel: DifficultyLevel? = null
    /**
     * Reading before any level is set throws a NullPointerException, and setting an id outside 2
     * to 5 throws too.
     */
    var difficultyLevelId: Int
        get() = difficultyLevel!!.id()
        set(difficultyLevelId) {
            difficultyLevel = DifficultyLevel.valueOf(difficultyLevelId)
        }

    /** The level's name, as the selection screen filters by it; null while no level is set. */
    val difficulty: String?
        get() = difficultyLevel?.description()

    var creationTime: Long = 0
    private var status: PuzzleStatus? = null
    /**
     * Reading throws a NullPointerException until a status has been set.
     */
    var statusId: Int
        get() = status!!.id()
        set(statusId) {
            status = PuzzleStatus.valueOf(statusId)
        }

    var lastModificationTime: Long = 0
    var bestSolution = 0
    var isMasked = false

    var data = ArrayList<ArrayList<Int>>()
}
