/*
 * Holds a puzzle's starting numbers, its current numbers and optional hint moves together.
 */
package com.selrivio.tictactoe.model.sortit

class ErrorLog(val initialPuzzle: ArrayList<Int>,
               val currentState: ArrayList<Int>, val hintMoves: ArrayList<Move>?)
