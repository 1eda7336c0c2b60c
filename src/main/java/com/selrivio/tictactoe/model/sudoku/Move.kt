/*
 * One cell edit at row and col, stored in PausedGame.moveHistory.
 */
package com.selrivio.tictactoe.model.sudoku

class Move(val row: Int, val col: Int, var currentValue: Int, var lastValue: Int)
