/*
 * Holds one move as a from square, a to square and a block id, each -1 by default.
 */
package com.selrivio.tictactoe.model.unblockit

class Move(var fromSquare: Int = -1,
           var toSquare: Int = -1,
           var blockId: Int = -1)
