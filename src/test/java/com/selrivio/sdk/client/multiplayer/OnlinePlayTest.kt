package com.selrivio.sdk.client.multiplayer

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.selrivio.sdk.callback.GamePlayCallback
import com.selrivio.sdk.client.multiplayer.game.BotGamePlayManagerV5
import com.selrivio.sdk.client.multiplayer.game.GamePlayManagerV5
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoiner
import com.selrivio.sdk.client.multiplayer.quickmatch.joiner.QuickMatchRoomJoinerCallback
import com.selrivio.sdk.client.multiplayer.quickmatch.v2.MatchmakingV2Client
import com.selrivio.sdk.entity.EmojiChat
import com.selrivio.sdk.entity.MatchRoom
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.entity.SDKGameResultMethod
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.tictactoe.model.OnlineGameData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.JsonConverter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnlinePlayTest {

    private val me = PlayerInfo().apply { uid = "me"; playerName = "Me"; sdkVersion = 111 }

    private fun runFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** What the game screen hears from its manager. */
    private class Heard : GamePlayCallback {
        val events = mutableListOf<String>()
        override fun onEmojiSent(chat: EmojiChat) {}
        override fun onDrawRequestReceived(method: SDKGameResultMethod) {}
        override fun onDrawRequestDeclined() {}
        override fun onChatMessageReceived(message: String) {}
        override fun onEmojiReceived(chat: EmojiChat) {}
        override fun onMoveSent() { events.add("sent") }
        override fun onMoveReceived(moveData: String) { events.add(moveData) }
        override fun onTimeout() {}
        override fun onTick(millisUntilFinished: Long) {}
        override fun onError() {}
        override fun onNetworkLost() {}
        override fun opponentReady() { events.add("ready") }
        override fun opponentLeft() {}
        override fun quitGame() {}
    }

    @Test
    fun aQuickMatchWithNoOtherPlayerFallsBackToABotWhoAnswersMoves() {
        var botRoom: MatchRoom? = null
        val outcomes = mutableListOf<String>()
        MatchmakingV2Client(RuntimeEnvironment.getApplication(), 1, me, object : MatchmakingV2Client.Callback {
            override fun onSearching() {}
            override fun onOpponentFound(opponent: PlayerInfo) { outcomes.add("opponent") }
            override fun onBotMatchFound(customRoom: MatchRoom) { botRoom = customRoom; outcomes.add("bot") }
            override fun onMatchFound(matchRoom: MatchRoom) { outcomes.add("match") }
            override fun onNoPlayers() { outcomes.add("none") }
            override fun onFail() { outcomes.add("fail") }
        }).start()

        runFor(MatchmakingV2Client.DEFAULT_WAIT_SECONDS - 1L)
        assertTrue(outcomes.isEmpty())
        runFor(2)

        assertEquals(listOf("bot"), outcomes)
        val room = botRoom!!
        assertEquals("me", room.ownerPlayerInfo.uid)
        assertEquals(4, room.joinerPlayerInfo.playerType)
        // the waiting room was taken down before the bot came
        var rooms: Any? = "unread"
        SDKRemoteDatabaseHelper.quickMatchRooms(1).b(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { rooms = snapshot.getValue(Map::class.java) }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        runFor(1)
        assertNull(rooms)

        // the bot game: the owner moves first, the bot answers on a free square
        val heard = Heard()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = BotGamePlayManagerV5(activity, "me", room, heard)
        manager.startGame()
        runFor(2)
        assertTrue(manager.isTossWon)
        manager.sendMove("""{"row":1,"col":1,"draw":false}""")
        runFor(3)
        assertEquals(listOf("ready", "sent"), heard.events.take(2))
        val answer = JsonConverter().fromJson(OnlineGameData::class.java, heard.events[2])
        assertNotEquals(1 to 1, answer.row to answer.col)
    }

    @Test
    fun theJoinerJoinsAnotherPlayersRoomAndTheirMovesTravelBothWays() {
        SDKRemoteDatabaseHelper.quickMatchRooms(1).h("room1").n(mapOf(
            "roomId" to "room1", "gameId" to "game1", "gameVariant" to 1, "turn" to 1,
            "ownerPlayerInfo" to mapOf("uid" to "ann", "playerName" to "Ann", "sdkVersion" to 111),
            "createdAt" to System.currentTimeMillis()))
        val found = mutableListOf<MatchRoom>()
        QuickMatchRoomJoiner(RuntimeEnvironment.getApplication(), 1, me, System.currentTimeMillis(),
            object : QuickMatchRoomJoinerCallback {
                override fun onPlayerFound(matchRoom: MatchRoom) {}
                override fun onMatchFound(matchRoom: MatchRoom) { found.add(matchRoom) }
                override fun queryAgain() {}
                override fun noRoomsAvailable() {}
                override fun onFail() {}
            }, 1, 0).queryRooms()
        runFor(1)

        val room = found.single()
        assertEquals("me", room.joinerPlayerInfo.uid)
        assertEquals("ann", room.ownerPlayerInfo.uid)

        val heard = Heard()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = GamePlayManagerV5(activity, "me", room, heard)
        manager.startGame()
        assertFalse(manager.isTossWon)
        assertEquals("Ann", manager.opponentInfo().pn)
        // Ann's client, as it writes to the game
        val game = SDKRemoteDatabaseHelper.gameRecord("game1")
        game.h("players").h("ann").n(true)
        game.h("moves").h("m0").n(mapOf("uid" to "ann", "data" to """{"row":0,"col":2,"draw":false}"""))
        runFor(1)

        assertEquals(listOf("ready", """{"row":0,"col":2,"draw":false}"""), heard.events)
        manager.sendMove("""{"row":1,"col":1,"draw":false}""")
        var sent: Any? = null
        game.h("moves").h("m1").b(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) { sent = snapshot.getValue(Map::class.java) }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        runFor(1)
        assertEquals(mapOf("uid" to "me", "data" to """{"row":1,"col":1,"draw":false}"""), sent)
        manager.onDestroy()
    }
}
