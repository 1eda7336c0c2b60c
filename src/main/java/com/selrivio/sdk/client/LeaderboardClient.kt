package com.selrivio.sdk.client

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.entity.LifetimeLeaderboard
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.utils.PrefDao
import unnamed.JsonConverter

/**
 * The leaderboards of the online game. The player's own lifetime entry of a variant is kept
 * under [lifetimeLeaderboardKey] in the SDK's preferences when the leaderboard is fetched.
 */
object LeaderboardClient {

    fun lifetimeLeaderboardKey(gameVariant: Int) = "pref_lifetime_leaderboard_$gameVariant"

    /** A player's document on a board (a Firestore collection named by the board's id). */
    private class BoardEntry(
        val uid: String? = null, val pn: String? = null, val pi: String? = null, val ai: String? = null,
        val cc: String? = null, val score: Long = 0L,
    )

    /** The board [leaderboardId], best score first. */
    private fun board(leaderboardId: String) =
        FirebaseFirestore.getInstance().collection(leaderboardId).orderBy("score", com.google.firebase.firestore.Query.Direction.DESCENDING)

    /** The leaders of the board [leaderboardId], best score first, ranked from 1; the first three stand apart. */
    fun requestLeadersList(
        leaderboardType: com.selrivio.sdk.entity.LeaderboardType,
        leaderboardId: String,
        onSuccess: (com.selrivio.sdk.entity.LeaderboardData) -> Unit,
        onFailure: () -> Unit
    ) {
        board(leaderboardId).limit(100).get()
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener onFailure()
                val documents = task.result?.documents ?: return@addOnCompleteListener onFailure()
                val rows = documents.mapIndexed { index, document ->
                    val entry = document.toObject(BoardEntry::class.java)!!
                    com.selrivio.sdk.entity.LeaderBoardRow(entry.uid ?: document.id, entry.pn, entry.pi, entry.ai, entry.cc, entry.score, index + 1L)
                }
                onSuccess(com.selrivio.sdk.entity.LeaderboardData(rows.take(3), rows.drop(3)))
            }
    }

    /** The signed-in player's rank and score on the board [leaderboardId], or null when not on it. */
    private fun playerEntry(leaderboardId: String): LifetimeLeaderboard? {
        val uid = SelriVioSDK.getInstance().userId() ?: return null
        val task = board(leaderboardId).get()
        if (!task.isSuccessful) return null
        val documents = task.result.documents
        val index = documents.indexOfFirst { it.id == uid }
        if (index < 0) return null
        return LifetimeLeaderboard().apply {
            rank = index + 1L
            score = documents[index].toObject(BoardEntry::class.java)!!.score
        }
    }

    /** The player's place on this month's board of [gameVariant], or null before a score there. */
    fun bestMonthlyLeaderboard(gameVariant: Int): LifetimeLeaderboard? =
        playerEntry(SelriVioSDK.getInstance().leaderboardCallback().monthlyLeaderboardId(gameVariant))

    /** The player's place on this week's board of [gameVariant], or null before a score there. */
    fun bestWeeklyLeaderboard(gameVariant: Int): LifetimeLeaderboard? =
        playerEntry(SelriVioSDK.getInstance().leaderboardCallback().weeklyLeaderboardId(gameVariant))

    /**
     * The player's kept lifetime entry of [gameVariant] (the default variant when left out), or null;
     * without [fromCache], with the player's rank on the board now.
     */
    @JvmOverloads
    fun lifetimeLeaderboard(
        fromCache: Boolean,
        gameVariant: Int = SelriVioSDK.getInstance().client.defaultGameVariant()
    ): LifetimeLeaderboard? {
        val saved = PrefDao.getStringVal(SelriVioSDK.sdkContext(), lifetimeLeaderboardKey(gameVariant)) ?: return null
        val entry = JsonConverter().fromJson(LifetimeLeaderboard::class.java, saved)
        // Not from the cache: the player's rank is read from the board now, and kept.
        if (!fromCache) keepWithRank(gameVariant, entry)
        return entry
    }

    /** Gives [entry] the player's place on the lifetime board of [gameVariant], when on it, and keeps it. */
    private fun keepWithRank(gameVariant: Int, entry: LifetimeLeaderboard) {
        playerEntry(SelriVioSDK.getInstance().leaderboardCallback().lifetimeLeaderboardId(gameVariant))?.let { entry.rank = it.rank }
        PrefDao.saveStringVal(SelriVioSDK.sdkContext(), lifetimeLeaderboardKey(gameVariant), JsonConverter().toJson(entry))
    }

    private const val PREF_LAST_SUBMITTED_GAME = "pref_last_submitted_game"

    /** Writes the player's [score] on the board [leaderboardId], under the player's uid. */
    private fun writeEntry(leaderboardId: String, score: Long, extra: Map<String, Any?> = emptyMap()) {
        val user = SelriVioSDK.getInstance().getUser() ?: return
        FirebaseFirestore.getInstance().collection(leaderboardId).document(user.uid).set(
            hashMapOf<String, Any?>(
                "uid" to user.uid,
                "pn" to user.playerName,
                "pi" to user.playerImg,
                "ai" to user.avatarId,
                "score" to score,
            ) + extra
        )
    }

    /** Adds [points] to the player's score on the period board [leaderboardId] (kept per board id). */
    private fun addToPeriodBoard(context: Context, leaderboardId: String, points: Int) {
        val key = "pref_board_score_$leaderboardId"
        val score = (PrefDao.getStringVal(context, key)?.toLongOrNull() ?: 0L) + points
        PrefDao.saveStringVal(context, key, score.toString())
        writeEntry(leaderboardId, score)
    }

    /** The player's current ELO on the ELO board of the default variant. */
    fun submitElo(elo: Long) {
        val gameVariant = SelriVioSDK.getInstance().client.defaultGameVariant()
        writeEntry(SelriVioSDK.getInstance().leaderboardCallback().eloLeaderboardId(gameVariant), elo)
    }

    /**
     * Adds a finished match of the default variant to the player's lifetime entry: [myScore] points
     * and one win, loss or draw. A match ([uGameId]) is counted once. The entry is kept for
     * [lifetimeLeaderboard] and written to the board under the player's uid, and the points are
     * added on this month's and this week's boards. [opponentUid],
     * [playerType] (the opponent's, 4 a bot) and [gameResultMethod] (an SDKGameResultMethod id) go
     * with it as the last match.
     */
    fun submitScore(
        context: Context,
        myScore: Int,
        gameResult: SDKGameResult,
        opponentUid: String?,
        playerType: Int,
        uGameId: String,
        gameResultMethod: Int,
    ) {
        if (uGameId.isNotEmpty() && PrefDao.getStringVal(context, PREF_LAST_SUBMITTED_GAME) == uGameId) return
        PrefDao.saveStringVal(context, PREF_LAST_SUBMITTED_GAME, uGameId)
        val gameVariant = SelriVioSDK.getInstance().client.defaultGameVariant()
        val entry = lifetimeLeaderboard(true, gameVariant) ?: LifetimeLeaderboard()
        entry.score += myScore
        when (gameResult) {
            SDKGameResult.WIN -> entry.wCnt++
            SDKGameResult.LOSE -> entry.lCnt++
            SDKGameResult.DRAW -> entry.dCnt++
        }
        val boards = SelriVioSDK.getInstance().leaderboardCallback()
        addToPeriodBoard(context, boards.monthlyLeaderboardId(gameVariant), myScore)
        addToPeriodBoard(context, boards.weeklyLeaderboardId(gameVariant), myScore)
        writeEntry(
            boards.lifetimeLeaderboardId(gameVariant), entry.score,
            hashMapOf<String, Any?>(
                "wCnt" to entry.wCnt,
                "lCnt" to entry.lCnt,
                "dCnt" to entry.dCnt,
                "lastOpponentUid" to opponentUid,
                "lastOpponentType" to playerType,
                "lastResultMethod" to gameResultMethod,
            )
        )
        // The kept entry takes the player's place on the board with the new score.
        keepWithRank(gameVariant, entry)
    }
}
