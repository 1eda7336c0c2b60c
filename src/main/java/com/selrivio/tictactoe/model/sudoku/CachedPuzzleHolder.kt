/*
 * Turns cached puzzle records into Puzzle objects. buildPuzzles returns an empty list when puzzles
 * is null or empty, and otherwise one Puzzle per cached entry in the same order.
 */
package com.selrivio.tictactoe.model.sudoku

class CachedPuzzleHolder {

    var puzzles: ArrayList<CachedPuzzle>? = null

    fun buildPuzzles(): List<Puzzle> {
        val list = mutableListOf<Puzzle>()
        puzzles?.let {
            if (it.isEmpty())
                // This returns only from the let block, so the empty list below is still returned.
                return@let

            for (p in it) {
                list.add(
                    Puzzle().also { puzzle ->
                        puzzle.id = p.id
                        puzzle.difficultyLevelId = p.difficultyLevelId
                        puzzle.creationTime = p.creationTime
                        // Cached entries have no modification time, so the creation time is reused
                        // for it.
                        puzzle.lastModificationTime = p.creationTime
                        // Every built puzzle is marked active.
                        puzzle.statusId = PuzzleStatus.ACTIVE.id()
                        puzzle.data = p.data
                        puzzle.solution = p.solution
                    }
                )
            }
        }
        return list
    }

    class CachedPuzzle {
        var id: String? = null

        var difficultyLevelId: Int = 0

        var creationTime: Long = 0

        var data: ArrayList<Int>? = null

        var solution: ArrayList<Int>? = null
    }
}
