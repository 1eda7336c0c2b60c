package com.selrivio.sdk.entity

/** The player's games against the computer: totals and the win percentage. */
data class OfflineStats(
    val totalCount: Int,
    val winCount: Int,
    val lostCount: Int,
    val winPercentage: Float,
)
