/*
 * Saved game snapshot with variant, mode, data and save time; opponent info may be null or set
 * later.
 */
package com.selrivio.tictactoe.model

import com.selrivio.sdk.entity.PlayerInfo

class SavedGame(
    val gameId: Int,
    val gameTitle: String,
    val gameVariant: GameVariant,
    val gameMode: Int,
    val gameData: GameData,
    val savedTime: Long,
    var opponentInfo: PlayerInfo? = null
)
