/*
 * Holds an immutable pair of integers, a cap and a floor, compared by value.
 */
package com.selrivio.tictactoe.model

data class Band(val cap: Int, val floor: Int)
