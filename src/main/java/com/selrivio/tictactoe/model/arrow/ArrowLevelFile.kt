package com.selrivio.tictactoe.model.arrow

/** Top level of a puzzle JSON file: its version [v] and its [levels]. */
data class ArrowLevelFile(val v: Int = 2, val levels: List<ArrowLevelData> = emptyList())
