package com.selrivio.sdk.callback

import java.util.Calendar

/**
 * The leaderboard ids of each game variant, each the name of the board's collection: one
 * lifetime board, one ELO board, and a new monthly and weekly board each month and week.
 */
open class LeaderboardCallback {
    open fun lifetimeLeaderboardId(gameVariant: Int): String = "leaderboard_lifetime_$gameVariant"

    open fun eloLeaderboardId(gameVariant: Int): String = "leaderboard_elo_$gameVariant"

    open fun monthlyLeaderboardId(gameVariant: Int): String {
        val now = Calendar.getInstance()
        return "leaderboard_monthly_${gameVariant}_${now.get(Calendar.YEAR)}_${now.get(Calendar.MONTH) + 1}"
    }

    open fun weeklyLeaderboardId(gameVariant: Int): String {
        val now = Calendar.getInstance()
        return "leaderboard_weekly_${gameVariant}_${now.get(Calendar.YEAR)}_${now.get(Calendar.WEEK_OF_YEAR)}"
    }
}
