/*
 * Immutable record of one placed mark: board row, column and player.
 */
package com.selrivio.tictactoe.model

class Move(val row: Int, val col: Int, val player: Player)
