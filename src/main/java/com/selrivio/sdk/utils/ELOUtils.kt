package com.selrivio.sdk.utils

import com.selrivio.sdk.entity.SDKGameResult
import kotlin.math.pow
import kotlin.math.roundToLong

/** The Elo rating update of an online match. */
object ELOUtils {

    /** Fewer games than this count as provisional: the rating moves faster. */
    private const val PROVISIONAL_GAMES = 30
    /** Once the best rating reached this, the rating moves slower. */
    private const val SENIOR_RATING = 2400L

    /**
     * The rating after a match of [result] against [opponentElo], from [elo] with best rating [hi]
     * after [games] games. K is 40 while provisional, 10 once [hi] reached [SENIOR_RATING], else 20.
     */
    @JvmStatic
    fun calculateUpdatedELO(elo: Long, hi: Long, games: Int, result: SDKGameResult, opponentElo: Long): Long {
        val k = when {
            games < PROVISIONAL_GAMES -> 40.0
            hi >= SENIOR_RATING -> 10.0
            else -> 20.0
        }
        val expected = 1.0 / (1.0 + 10.0.pow((opponentElo - elo) / 400.0))
        val score = when (result) {
            SDKGameResult.WIN -> 1.0
            SDKGameResult.DRAW -> 0.5
            SDKGameResult.LOSE -> 0.0
        }
        return (elo + (k * (score - expected)).roundToLong()).coerceAtLeast(0L)
    }
}
