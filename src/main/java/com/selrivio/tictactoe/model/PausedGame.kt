/*
 * Holds a paused game's variant, mode, data and save time. gameId builds a key from the mode and
 * variant id, and returns an empty string for any mode other than 1 or 2.
 */
package com.selrivio.tictactoe.model

import unnamed.StringFormats

class PausedGame(
    val gameId: String,
    val gameVariant: GameVariant,
    val gameMode: Int,
    val gameData: GameData,
    val savedTime: Long,
) {

    companion object {
        fun gameId(gameMode: Int, gameVariant: GameVariant): String {
            if (gameMode == 1) {
                return StringFormats.concat(gameVariant.id(), "single_player_")
            }
            if (gameMode == 2) {
                return StringFormats.concat(gameVariant.id(), "multi_player")
            }
            return ""
        }
    }
}
