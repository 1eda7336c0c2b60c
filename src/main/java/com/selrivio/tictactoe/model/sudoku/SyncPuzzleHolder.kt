/*
 * Holds a list of SyncPuzzle records and turns them into Puzzle objects. It makes one Puzzle per
 * record, in the same order, by assigning every field across.
 */
package com.selrivio.tictactoe.model.sudoku

class SyncPuzzleHolder {
    private var puzzles: List<SyncPuzzle>? = null
    fun getPuzzles(): List<SyncPuzzle>? {
        return puzzles
    }

    fun setPuzzles(puzzles: List<SyncPuzzle>?) {
        this.puzzles = puzzles
    }

    /**
     * Builds a new list on each call. A null or empty source list gives an empty result, never
     * null.
     */
    fun buildPuzzles(): List<Puzzle> {
        val puzzles: MutableList<Puzzle> = ArrayList()
        val pList = this.puzzles
        if (pList != null && !pList.isEmpty()) {
            for (syncPuzzle in pList) {
                val puzzle = Puzzle()
                puzzle.id = syncPuzzle.id
                puzzle.data = syncPuzzle.data
                puzzle.solution = syncPuzzle.solution
                puzzle.difficultyLevelId = syncPuzzle.difficultyLevelId
                puzzle.creationTime = syncPuzzle.creationTime
                puzzle.lastModificationTime = syncPuzzle.lastModificationTime
                puzzle.statusId = syncPuzzle.statusId
                puzzles.add(puzzle)
            }
        }
        return puzzles
    }

    /**
     * A flat record for one puzzle. id, data and solution start as null, and the numeric fields
     * start at 0 until they are set.
     */
    class SyncPuzzle {
        var id: String? = null
        var statusId = 0
        var difficultyLevelId = 0
        var lastModificationTime: Long = 0
        var creationTime: Long = 0
        var data: ArrayList<Int>? = null
        var solution: ArrayList<Int>? = null
    }
}
