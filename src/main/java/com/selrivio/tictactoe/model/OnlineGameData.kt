/*
 * Online move position and draw flag; only the column can be reassigned.
 */
package com.selrivio.tictactoe.model

class OnlineGameData(val row: Int, var col: Int, val draw: Boolean)
