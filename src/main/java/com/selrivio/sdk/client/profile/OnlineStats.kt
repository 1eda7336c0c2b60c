/*
 * Loads leaderboard ranks and the lifetime score for the activity's game variant and shows them in
 * the profile's online-stats views. showOnlineStats runs fetchLifetimeLeaderboard on the IO
 * dispatcher, then sets the view text once withContext returns. The three rank refs are shared
 * with the caller, and each one is overwritten only when its fetched rank is above zero, so a
 * missing or zero rank keeps the caller's initial value.
 */
package com.selrivio.sdk.client.profile

import com.selrivio.sdk.client.LeaderboardClient
import com.selrivio.sdk.entity.LifetimeLeaderboard
import com.selrivio.sdk.utils.SDKUiUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Also stores the best monthly and weekly ranks in the given refs
suspend fun fetchLifetimeLeaderboard(
    activity: ProfileActivityV2,
    bestMonthlyRank: Ref.ObjectRef<String>,
    bestWeeklyRank: Ref.ObjectRef<String>
): LifetimeLeaderboard? {
    LeaderboardClient.bestMonthlyLeaderboard(activity.gameVariant)?.let {
        if (it.rank > 0) bestMonthlyRank.element = SDKUiUtils.formatAmount(it.rank)
    }
    LeaderboardClient.bestWeeklyLeaderboard(activity.gameVariant)?.let {
        if (it.rank > 0) bestWeeklyRank.element = SDKUiUtils.formatAmount(it.rank)
    }

    return LeaderboardClient.lifetimeLeaderboard(true, activity.gameVariant)
}

suspend fun showOnlineStats(
    activity: ProfileActivityV2,
    lifetimeRank: Ref.ObjectRef<String>,
    bestMonthlyRank: Ref.ObjectRef<String>,
    bestWeeklyRank: Ref.ObjectRef<String>
) {
    val lifetimeLeaderboard =
        withContext(Dispatchers.IO) {
            // The refs are written on an IO thread here, and the views read them only after this
            // block has finished.
            fetchLifetimeLeaderboard(activity, bestMonthlyRank, bestWeeklyRank)
        }

    lifetimeLeaderboard?.let {
        if (it.rank > 0) lifetimeRank.element = SDKUiUtils.formatAmount(it.rank)
    }
    activity.binding.apply {
        // A null leaderboard shows a score of zero.
        tvOnlineLifetimeScoreValue.text = SDKUiUtils.formatAmount(lifetimeLeaderboard?.score ?: 0L)
        tvOnlineBestMonthlyRankValue.text = bestMonthlyRank.element
        tvOnlineBestWeeklyRankValue.text = bestWeeklyRank.element
        tvOnlineLifetimeRankValue.text = lifetimeRank.element
    }
}
