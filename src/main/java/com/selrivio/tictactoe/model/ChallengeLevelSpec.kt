/*
 * Describes a challenge level: variant, AI percentage bounds, tier and optional retry ranges.
 */
package com.selrivio.tictactoe.model

import kotlin.ranges.IntRange as RetrySlab

data class ChallengeLevelSpec(
    val level: Int,
    val variant: GameVariant,
    val aiPercentLo: Int,
    val aiPercentHi: Int,
    val tier: ChallengeTier,
    val retrySlabs: List<RetrySlab> = emptyList(),
) {
    val isFinale: Boolean get() = level == 200
    /**
     * Multiples of ten, including 200, are milestones.
     */
    val isMilestone: Boolean get() = level % 10 == 0
}
