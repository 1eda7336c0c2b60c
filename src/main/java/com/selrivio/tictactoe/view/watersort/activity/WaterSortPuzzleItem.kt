package com.selrivio.tictactoe.view.watersort.activity

import com.selrivio.tictactoe.model.watersort.Puzzle

/** One cell of the selection grid: its position in the level's list and its puzzle. */
data class WaterSortPuzzleItem(val id: Int, val puzzleData: Puzzle)
