package com.selrivio.sdk.entity

/** A leaderboard page: the top leaders shown apart, and the rows listed below them. */
data class LeaderboardData(
    val topLeaders: List<LeaderBoardRow> = emptyList(),
    val otherLeaders: List<LeaderBoardRow> = emptyList(),
)
