/*
 * Mutable Sudoku puzzle record. difficultyLevelId and statusId convert between stored ints and
 * enum values; reading either before it is set throws a NullPointerException, and setting an
 * unknown level id throws in DifficultyLevel.valueOf.
 */
package com.selrivio.tictactoe.model.sudoku

class Puzzle {

    var id: String? = null
    private var difficultyLevel: DifficultyLevel? = null
    private var status: PuzzleStatus? = null
    var creationTime: Long = 0
    var lastModificationTime: Long = 0
    var data: ArrayList<Int>? = null
    var solution: ArrayList<Int>? = null
    var key: String? = null

    var difficultyLevelId: Int
        get() = difficultyLevel!!.id()
        set(statusId) {
            difficultyLevel = DifficultyLevel.valueOf(statusId)
        }

    var statusId: Int
        get() = status!!.id()
        set(statusId) {
            status = PuzzleStatus.valueOf(statusId)
        }
}
