package com.selrivio.tictactoe.view.watersort.activity

import com.selrivio.tictactoe.db.watersort.PuzzleDao
import com.selrivio.tictactoe.model.watersort.DifficultyLevel
import com.selrivio.tictactoe.model.watersort.Puzzle

/** The WaterSort puzzles the selection screen lists, read from the puzzle database. */
object WaterSortPuzzleStore {

    /** Every active puzzle of every level, each level's in creation order. */
    fun getAllPuzzles(): List<Puzzle> = DifficultyLevel.values().flatMap { PuzzleDao.getActivePuzzles(it) }
}

/** One cell of the selection grid: its position in the level's list and its puzzle. */
data class WaterSortPuzzleItem(val id: Int, val puzzleData: Puzzle)
