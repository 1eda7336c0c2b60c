package com.selrivio.inappmarket.ui.screen.leaderboard

/** One shown leaderboard row. */
class LeaderBoardRowUi(val rank: Int, val playerName: String, val score: Long)
