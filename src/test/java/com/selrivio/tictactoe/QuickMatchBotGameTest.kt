package com.selrivio.tictactoe

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.client.multiplayer.MultiPlayerDataCache
import com.selrivio.sdk.client.leaderboard.LeaderboardActivity
import com.selrivio.sdk.client.multiplayer.quickmatch.QuickMatchActivity
import com.selrivio.sdk.client.profile.ProfileActivityV2
import com.selrivio.sdk.dao.PlayerDao
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.utils.ELOUtils
import com.selrivio.tictactoe.model.GameResult
import com.selrivio.tictactoe.model.Player
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity
import com.selrivio.tictactoe.view.activity.TicTacToeDifficultySelectionActivity
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The TicTacToe home's quick match, with nobody else online, ends in a bot match that is
 * played to its result, which is kept in the match history and moves the player's Elo against the
 * bot's (served near the player's own); play again opens quick match, which starts the next match.
 * The guest who signs in from quick match's popup has their name on the waiting room's
 * card, and the profile's lifetime rank is the leaderboard's own row's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the online board gets no room on the default 470dp
class QuickMatchBotGameTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The room the game was started with, its bot, and this player's taking the first free cell
     * until the match ends; this player's entry in the room carries their Elo, and after the match
     * it has moved by the result against the bot's.
     */
    private fun playAgainstTheBot(game: TicTacToeOnlineGamePlayActivity, elo: Long, hi: Long, games: Int) {
        val room = MultiPlayerDataCache.getInstance().getCurrentMatchRoom(game, game.intent.getStringExtra("match_room_id"))
        assertEquals(4, room.joinerPlayerInfo.playerType)
        assertEquals(elo, room.ownerPlayerInfo.elo)
        var chatted = games > 0
        repeat(900) {
            val board = game.gameController
            if (board == null || !board.gameResult.isGameFinished()) idle(100)
            if (board != null && board.gameResult == GameResult.IN_PROCESS && board.turnPlayer == Player.PLAYER_ONE && board.gameActive) {
                // On the first match's first turn the player sends a phrase from the chat popup; it shows by their picture.
                if (!chatted) {
                    AppHost.tap(game.gameBinding().ivEmojiChat)
                    idle(100)
                    AppHost.tap(game.findViewById<RecyclerView>(R.id.rvTextChat).getChildAt(0))
                    assertEquals(View.VISIBLE, game.gameBinding().bottomEmojiView.visibility)
                    chatted = true
                }
                val cell = (0 until board.boardType.squares()).first { board.isCellEmpty(board.boardType.row(it), board.boardType.col(it)) }
                game.onBoardTapped(board.boardType.row(cell), board.boardType.col(cell))
            }
        }
        val result = game.gameController!!.gameResult
        assertTrue(result.isGameFinished())
        idle(3000)
        assertNotNull(game.resultPopupBinding!!.root.parent)
        val sdkResult = when (result) {
            GameResult.PLAYER_ONE_WON, GameResult.PLAYER_TWO_LEFT -> SDKGameResult.WIN
            GameResult.DRAW -> SDKGameResult.DRAW
            else -> SDKGameResult.LOSE
        }
        assertEquals(ELOUtils.calculateUpdatedELO(elo, hi, games, sdkResult, room.joinerPlayerInfo.elo), SelriVioSDK.getInstance().elo)
    }

    @Test
    fun quickMatchFromTheHomeWithNobodyElseEndsInABotMatchPlayedToItsResult() {
        AppHost.markOnline()
        val home = AppHost().start(3)
        assertEquals(TicTacToeDashboardActivity::class.java, home.javaClass)

        // Quick match asks for the board variant first, then, signed out, how to sign in: as a
        // guest, whose name shows on the waiting room's own card. It searches; nobody else plays,
        // so after the room wait the backend serves a bot room.
        home.findViewById<View>(R.id.btnQuickMatch).performClick()
        val pick = shadowOf(home).nextStartedActivityForResult
        val selection = Robolectric.buildActivity(TicTacToeDifficultySelectionActivity::class.java, pick.intent).setup().get()
        AppHost.tap(selection.findViewById(R.id.btnOnDifficultyNext))
        shadowOf(home).receiveResult(pick.intent, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        val search = shadowOf(home).nextStartedActivityForResult
        val quickMatch = Robolectric.buildActivity(QuickMatchActivity::class.java, search.intent).setup().get()
        AppHost.tap(quickMatch.findViewById(R.id.btnGuestLogin))
        assertTrue(quickMatch.findViewById<TextView>(R.id.tv_player).text.startsWith("Player"))
        val eloBefore = SelriVioSDK.getInstance().elo
        repeat(300) { if (!quickMatch.isFinishing) idle(100) }
        assertEquals(Activity.RESULT_OK, shadowOf(quickMatch).resultCode)

        // The home starts the online game with the room's extras.
        shadowOf(home).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(quickMatch).resultIntent)
        val game = Robolectric.buildActivity(TicTacToeOnlineGamePlayActivity::class.java,
            shadowOf(home).nextStartedActivity).setup().get()
        playAgainstTheBot(game, eloBefore, eloBefore, 0)
        assertEquals(1, PlayerDao.lastOnlineResults(10).size)
        val eloAfterOne = SelriVioSDK.getInstance().elo

        // Play again opens quick match, which starts the next game itself: the second match's Elo
        // moves from the first's.
        assertEquals(View.VISIBLE, game.resultPopupBinding!!.playAgainButton.visibility)
        AppHost.tap(game.resultPopupBinding!!.playAgainButton)
        val again = shadowOf(game).nextStartedActivity
        assertEquals(QuickMatchActivity::class.java.name, again.component!!.className)
        val nextSearch = Robolectric.buildActivity(QuickMatchActivity::class.java, again).setup().get()
        repeat(300) { if (!nextSearch.isFinishing) idle(100) }
        val next = Robolectric.buildActivity(TicTacToeOnlineGamePlayActivity::class.java,
            shadowOf(nextSearch).nextStartedActivity).setup().get()
        playAgainstTheBot(next, eloAfterOne, maxOf(eloBefore, eloAfterOne), 1)
        assertEquals(2, PlayerDao.lastOnlineResults(10).size)

        // The profile's lifetime rank is the player's place in the leaderboard's own row.
        home.findViewById<View>(R.id.adLoaderLayout).performClick()
        val rank = BoardPlayer.started(home, LeaderboardActivity::class.java).findViewById<TextView>(R.id.tvRank).text.toString()
        home.findViewById<View>(R.id.ivProfile).performClick()
        val profile = BoardPlayer.started(home, ProfileActivityV2::class.java)
        repeat(100) { if (profile.binding.tvOnlineLifetimeScoreValue.length() == 0) idle(100) }
        assertTrue(rank != "-")
        assertEquals(rank, profile.binding.tvOnlineLifetimeRankValue.text.toString())
    }
}
