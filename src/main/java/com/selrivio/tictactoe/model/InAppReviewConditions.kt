package com.selrivio.tictactoe.model

import kotlinx.serialization.Serializable

/** Thresholds used to decide when to ask for an in-app review. */
@Serializable
data class InAppReviewConditions(
    val tCGameWinPCutoffFinishedGames: Int = 10,
    val tCGameWinPCutoffWinGames: Int = 5,
    val tCGameWinP: Int = 60,
    val tCGameWinPSanity: Int = 30,
    val tOGameWinPCutoffFinishedGames: Int = 10,
    val tOGameWinPCutoffWinGames: Int = 5,
    val tOGameWinP: Int = 60,
    val tOGameWinPSanity: Int = 30,
    val sessionCount: Int = 20,
    val conDaysWhilePlayingGame: Int = 5,
    val shownDays: Int = 30,
    val notShownDays: Int = 15
)
