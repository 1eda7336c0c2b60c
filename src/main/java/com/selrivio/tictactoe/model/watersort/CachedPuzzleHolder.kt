/*
 * Turns plain puzzle records into Puzzle objects, marking each active. A null or empty list yields
 * a new, empty list.
 */
package com.selrivio.tictactoe.model.watersort

import java.util.ArrayList

class CachedPuzzleHolder() {
    var puzzles: List<PuzzleTemp>? = null

    fun buildPuzzles(): List<Puzzle> {
        val puzzles = ArrayList<Puzzle>()
        if (this.puzzles == null || this.puzzles!!.isEmpty()) {
            return puzzles
        }

        for (puzzleTemp in this.puzzles!!) {
            val puzzle = Puzzle()
            puzzle.id = puzzleTemp.id
            // This goes through the Puzzle setter, so an unknown level id fails here with a
            // NullPointerException.
            puzzle.difficultyLevelId = puzzleTemp.difficultyLevelId
            puzzle.creationTime = puzzleTemp.creationTime
            // The record has no modification time, so its creation time is copied here.
            puzzle.lastModificationTime = puzzleTemp.creationTime
            puzzle.statusId = PuzzleStatus.ACTIVE.id()
            puzzle.bestSolution = puzzleTemp.bestSolution
            puzzle.isMasked = puzzleTemp.isMasked
            // The grid list is shared with the record, not copied.
            puzzle.data = puzzleTemp.data

            puzzles.add(puzzle)
        }

        return puzzles
    }

    // This is more like a copy of Puzzle class, with no behavior and only data.
    class PuzzleTemp {
        var id: String? = null
        var difficultyLevelId = 0
        var creationTime: Long = 0
        var bestSolution = 0
        var isMasked = false

        var data = ArrayList<ArrayList<Int>>()
    }
}
