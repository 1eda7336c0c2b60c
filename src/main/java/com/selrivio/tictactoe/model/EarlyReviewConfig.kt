/*
 * Holds an enabled switch and three other flags, all false by default.
 */
package com.selrivio.tictactoe.model

data class EarlyReviewConfig(
    val enabled: Boolean = false,
    val w1: Boolean = false,
    val ww2: Boolean = false,
    val twoWins3: Boolean = false,
)
