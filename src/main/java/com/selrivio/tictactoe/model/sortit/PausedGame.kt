/*
 * Bundles a paused game's board type, difficulty, AI data and paused game time.
 */
package com.selrivio.tictactoe.model.sortit

import unnamed.AiData

class PausedGame(
    val boardType: BoardType,
    val difficultyLevel: DifficultyLevel,
    val aiData: AiData,
    val pausedGameTime: Long
)
