package com.selrivio.sdk.client.multiplayer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.selrivio.SelriVioSDK
import com.selrivio.tictactoe.AppHost
import com.selrivio.sdk.client.multiplayer.quickmatch.QuickMatchActivity
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoiner
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoinerCallback
import com.selrivio.sdk.entity.MatchRoom
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.dao.PlayerDao
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.entity.SDKGameResultMethod
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Quick match joins another player's open room, and that player's move shows on the board;
 * a player away from the live match for more than 10 minutes has left it when the screen comes back,
 * and the loss is in the match history. Of two players who pick the same room at once, one joins it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the online board gets no room on the default 470dp
class OnlinePlayTest {

    private fun runFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun quickMatchJoinsAnotherPlayersRoomTheirMoveShowsAndTenMinutesAwayLeavesTheMatch() {
        val app = RuntimeEnvironment.getApplication()
        AppHost.markOnline()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppHost.guestLogin(activity)
        runFor(100)
        // Ann's open room, as the server holds it
        SDKRemoteDatabaseHelper.quickMatchRooms(1).h("room1").n(mapOf(
            "roomId" to "room1", "gameId" to "game1", "gameVariant" to 1, "turn" to 1,
            "ownerPlayerInfo" to mapOf("uid" to "ann", "playerName" to "Ann", "sdkVersion" to 111),
            "createdAt" to System.currentTimeMillis()))

        val search = SelriVioSDK.getInstance().multiplayerClient(activity).getOnlineQuickMatchIntent(1)
        val quickMatch = Robolectric.buildActivity(QuickMatchActivity::class.java, search).setup().get()
        repeat(50) { if (!quickMatch.isFinishing) runFor(100) }
        val result = shadowOf(quickMatch).resultIntent
        assertEquals("ann", result.getStringExtra("opponent_uid"))

        val screen = Robolectric.buildActivity(TicTacToeOnlineGamePlayActivity::class.java,
            Intent(app, TicTacToeOnlineGamePlayActivity::class.java).putExtras(result)).setup()
        val game = screen.get()
        runFor(500)
        // Ann's client, as it joins the game and moves
        val record = SDKRemoteDatabaseHelper.gameRecord("game1")
        record.h("players").h("ann").n(true)
        record.h("moves").h("m0").n(mapOf("uid" to "ann", "data" to """{"row":0,"col":2,"draw":false}"""))
        runFor(2000)
        assertFalse(game.gameController!!.isCellEmpty(0, 2))

        // This player answers, leaves the app for 11 minutes and comes back to the match.
        game.onBoardTapped(1, 1)
        runFor(500)
        screen.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11))
        screen.restart().resume()
        assertTrue(game.isFinishing)
        val lost = PlayerDao.onlineMatchResultList(1, true).single()
        assertEquals("ann", lost.opponentPlayerId)
        assertEquals(SDKGameResult.LOSE, lost.gameResult)
        assertEquals(SDKGameResultMethod.PLAYER_LEFT, lost.gameResultMethod)
    }

    @Test
    fun ofTwoPlayersWhoPickTheSameOpenRoomAtOnceOnlyOneJoinsIt() {
        SDKRemoteDatabaseHelper.quickMatchRooms(1).h("room1").n(mapOf(
            "roomId" to "room1", "gameId" to "game1", "gameVariant" to 1, "turn" to 1,
            "ownerPlayerInfo" to mapOf("uid" to "ann", "playerName" to "Ann", "sdkVersion" to 111),
            "createdAt" to System.currentTimeMillis()))
        val joined = mutableListOf<String>()
        val searchOn = mutableListOf<String>()
        for (uid in listOf("bob", "cy")) {
            val player = PlayerInfo().apply { setUid(uid) }
            QuickMatchRoomJoiner(RuntimeEnvironment.getApplication(), 1, player, System.currentTimeMillis(),
                object : QuickMatchRoomJoinerCallback {
                    override fun onPlayerFound(matchRoom: MatchRoom) {}
                    override fun onMatchFound(matchRoom: MatchRoom) { joined += uid }
                    override fun queryAgain() { searchOn += uid }
                    override fun noRoomsAvailable() { searchOn += uid }
                    override fun onFail() {}
                }, 1, 0).queryRooms()
        }
        runFor(500)
        assertEquals(listOf("bob"), joined)
        assertEquals(listOf("cy"), searchOn)
    }
}
