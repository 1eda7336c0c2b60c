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
        val week = now.get(Calendar.WEEK_OF_YEAR)
        val year = if (week == 1 && now.get(Calendar.MONTH) == Calendar.DECEMBER) now.get(Calendar.YEAR) + 1 else now.get(Calendar.YEAR)
        return "leaderboard_weekly_${gameVariant}_${year}_${week}"
    }
}
