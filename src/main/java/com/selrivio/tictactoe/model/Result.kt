/*
 * Mutable line between two cells, with its type and owner.
 */
package com.selrivio.tictactoe.model

class Result (
    var fromRow: Int,
    var fromCol: Int,
    var toRow: Int,
    var toCol: Int,
    var lineType: Int,
    var player: Player
)
