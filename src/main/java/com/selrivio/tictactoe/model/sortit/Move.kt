/*
 * Records one move as a source square, a target square and a direction.
 */
package com.selrivio.tictactoe.model.sortit

import unnamed.Direction

class Move(var fromSquare: Int, var toSquare: Int, var direction: Direction)
