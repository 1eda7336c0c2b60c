/*
 * Holds the player statistics that badge computation reads, fixed at construction as read-only
 * properties. Per-variant counts are kept as maps, and the three helper methods sum their values
 * into totals; the other counters are stored as plain totals.
 */
package com.selrivio.tictactoe.model.badges

import com.selrivio.badges.model.BadgeComputationData
import com.selrivio.tictactoe.model.GameVariant

class BadgeComputationDataImpl(
    val computerVariantWiseWinCount: Map<GameVariant, Int>,
    val computerVariantWisePlayCount: Map<GameVariant, Int>,
    val localMultiplayerVariantWisePlayCount: Map<GameVariant, Int>,
    val onlineModeWinCount: Int,
    val onlineModePlayCount: Int,
    val onlineModeConsecutiveWinCount: Int,
    val consecutiveDaysWhilePlaying: Int,
    val hardModeWinCount: Int,
    val consecutiveWinCount: Int,
    val grandMasterWinCount: Int
) : BadgeComputationData {

    /**
     * Sums over every variant, so play counts of 4 and 6 give 10, and an empty map gives 0.
     */
    fun computerPlayCount(): Int {
        return computerVariantWisePlayCount.values.sum()
    }

    fun computerWinCount(): Int {
        return computerVariantWiseWinCount.values.sum()
    }

    fun localMultiplayerPlayCount(): Int {
        return localMultiplayerVariantWisePlayCount.values.sum()
    }
}
