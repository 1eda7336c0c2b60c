/*
 * Drives the SDK's social screens inside the TicTacToe app under Robolectric, starting each screen
 * by hand from the intent the previous one started and forwarding activity results up the chain
 * itself. Shared helpers seed the state a screen reads: match results and scores, invitations and
 * shared rooms made through the SDK's room creators, and Firebase Cloud Messaging data messages
 * handed straight to the messaging service. Every test except the one named aSignedOut first signs
 * in a guest, whose id is kept in uid. The main looper only moves when runFor idles it, so each
 * step that waits on callbacks is followed by a runFor call.
 */
package com.selrivio.sdk.client

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.messaging.RemoteMessage
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.sdk.client.leaderboard.LeaderboardActivity
import com.selrivio.sdk.client.matchresult.OnlineMatchResultActivity
import com.selrivio.sdk.client.multiplayer.friends.inbox.InvitationInboxActivity
import com.selrivio.sdk.client.multiplayer.friends.listing.FriendsActivity
import com.selrivio.sdk.client.multiplayer.friends.room.create.InvitationRoomCreator
import com.selrivio.sdk.client.multiplayer.friends.room.create.InvitationRoomCreatorCallback
import com.selrivio.sdk.client.multiplayer.friends.room.create.SharableRoomCreator
import com.selrivio.sdk.client.multiplayer.friends.room.create.SharableRoomCreatorCallback
import com.selrivio.sdk.client.multiplayer.friends.room.join.JoinRoomActivity
import com.selrivio.sdk.client.profile.ProfileActivityV2
import com.selrivio.sdk.dao.PlayerDao
import com.selrivio.sdk.entity.LeaderboardType
import com.selrivio.sdk.entity.MatchRoom
import com.selrivio.sdk.entity.OnlineMatchResult
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.entity.SDKGameResultMethod
import com.selrivio.sdk.firebase.SDKFirebaseMessagingService
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper
import com.selrivio.tictactoe.AppHost
import com.selrivio.tictactoe.view.activity.GameStatsActivity
import com.selrivio.tictactoe.view.activity.TicTacToeDashboardActivity
import com.selrivio.tictactoe.view.activity.TicTacToeOnlineGamePlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The social screens, on the backend stand-ins, for a signed-in guest. */
@RunWith(RobolectricTestRunner::class)
class SocialScreensTest {

    /**
     * Advances the paused main looper's clock by the given seconds, running every task that falls
     * due in that span; callbacks queued by the SDK only fire inside these calls.
     */
    private fun runFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Set only in signIn, so a test skipped there must not read it; a lateinit read before
     * assignment throws.
     */
    private lateinit var uid: String

    @get:Rule
    val test = TestName()

    /**
     * Runs before each test; an online device is needed by every test, signed out or not.
     */
    @Before
    fun signIn() {
        AppHost.markOnline()
        // Only the test whose name starts with aSignedOut stays signed out; renaming it changes
        // that.
        if (test.methodName.startsWith("aSignedOut")) return
        // A bare activity is enough to host the guest sign-in.
        AppHost.guestLogin(Robolectric.buildActivity(Activity::class.java).setup().get())
        // One second of clock lets the sign-in callbacks finish, so userId below is set.
        runFor(1)
        // Throws if the sign-in did not complete within that second.
        uid = SelriVioSDK.getInstance().userId()!!
    }

    /**
     * setup takes the activity through create, start and resume; the two seconds then let its
     * loads and callbacks land before the caller reads the screen.
     */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T =
        Robolectric.buildActivity(type, intent).setup().get().also { runFor(2) }

    /**
     * A getter, so each use fetches the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The TicTacToe home, whose buttons open the social screens. */
    private fun home() = open(Intent(app, TicTacToeDashboardActivity::class.java), TicTacToeDashboardActivity::class.java)

    /** The screen [from] started last, as Android would start it. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T = open(shadowOf(from).nextStartedActivity, type)

    /** A match's end as the online game records it: its score on the leaderboards, its result in the history. */
    private fun finishMatch(opponent: String, result: SDKGameResult, points: Int, time: Long) {
        // The same "uid-" opponent id goes to the leaderboard and to the stored match result, so
        // both screens name the same opponent.
        LeaderboardClient.submitScore(app, points, result, "uid-$opponent", 0, "game-$opponent", SDKGameResultMethod.NORMAL.id())
        // matchTime orders the history; a later time sorts first.
        PlayerDao.insertOnlineMatchResult(null, OnlineMatchResult.Builder().opponentPlayerUid("uid-$opponent")
            .opponentPlayerName(opponent).gameResult(result).gameResultMethod(SDKGameResultMethod.NORMAL)
            .pointsWon(points).gameVariant(1).matchTime(time).build())
    }

    /** [from] invites the signed-in player; what the inviter hears goes to [heard]. */
    private fun invite(from: String, heard: MutableList<String>) {
        // The inviter's uid and name are both from, so the inbox row shows that name.
        val inviter = PlayerInfo().apply { this.uid = from; playerName = from; sdkVersion = 111 }
        // Inside apply, plain uid would be the PlayerInfo's own; the qualified receiver picks the
        // signed-in guest's id.
        val me = PlayerInfo().apply { this.uid = this@SocialScreensTest.uid; playerName = "Me"; sdkVersion = 111 }
        // Only the decline and join callbacks are recorded, in the order they fire, which the
        // tests then compare.
        InvitationRoomCreator(1, inviter, me, object : InvitationRoomCreatorCallback {
            override fun onFail() { heard.add("$from declined") }
            override fun opponentJoined(matchRoom: MatchRoom) { heard.add("$from joined") }
            override fun opponentOldApp(matchRoom: MatchRoom) {}
            override fun roomExpired() {}
        }).createRoom(1)
        // Lets the room write and its listeners settle before the screens read it.
        runFor(1)
    }

    /** Firebase Cloud Messaging hands the app's messaging service a data message. */
    private fun push(vararg data: Pair<String, String>) {
        // create runs the service's onCreate; the message is then handed to it directly rather
        // than through a broadcast.
        Robolectric.buildService(SDKFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sdk@fcm.googleapis.com").setData(mapOf(*data)).build())
        // Gives the handling of the message, such as a notification or a snackbar, time to appear.
        runFor(1)
    }

    /**
     * Checks one pair of matches across four screens: the stats tab, recent players, the
     * leaderboard and the match history.
     */
    @Test
    @Config(qualifiers = "h1200dp") // tall enough for both matches' rows
    fun twoFinishedMatchesShowInTheStatsTabRecentPlayersOnTheLeaderboardAndItsPastResults() {
        // The name is set before scores are submitted, so the leaderboard row shows it.
        SelriVioSDK.getInstance().getUser()!!.playerName = "Lena"
        // Ada at time 1000 and Bo at 2000 make Bo the newer match.
        finishMatch("Ada", SDKGameResult.WIN, 30, 1000L)
        finishMatch("Bo", SDKGameResult.DRAW, 12, 2000L)

        val stats = open(Intent(app, GameStatsActivity::class.java), GameStatsActivity::class.java)
        // The second child of the tab strip, read here as the online tab.
        stats.findViewById<LinearLayout>(R.id.cvTabs).getChildAt(1).performClick()
        runFor(1)
        val online = AppHost.visibleTexts(stats)
        // Bo must appear before Ada: with Bo at 3 and Ada at 7, 3 lies in 0 until 7; if Bo is
        // missing, -1 fails, and if Ada is missing, the range 0 until -1 is empty.
        assertTrue(online.indexOf("Bo") in 0 until online.indexOf("Ada"))

        val home = home()
        home.findViewById<View>(R.id.btnFriends).performClick()
        // The friends screen lists recent opponents, newest first by the same rule.
        val recent = AppHost.visibleTexts(next(home, FriendsActivity::class.java))
        assertTrue(recent.indexOf("Bo") in 0 until recent.indexOf("Ada"))

        // The toolbar's ad loader layout is the home's way into the leaderboard.
        home.getToolbarBinding().adLoaderLayout.performClick()
        val board = next(home, LeaderboardActivity::class.java)
        // 42 is the sum of the two submitted scores, 30 and 12.
        assertTrue(AppHost.visibleTexts(board).containsAll(listOf("Lena", "42")))
        // a place on the board read from the backend (other tests' players may stand above)
        assertNotEquals("-", board.findViewById<TextView>(R.id.tvRank).text.toString())
        // The weekly tab is checked by the leaderboard type argument of the fragment it puts in
        // the container.
        AppHost.tap(board.findViewById(R.id.clTab3))
        assertEquals(LeaderboardType.WEEKLY_LEADERBOARD.id(),
            board.supportFragmentManager.findFragmentById(R.id.fl_leaders_container)!!.requireArguments().getInt("leaderboard_type"))

        // View past results opens the match history, newest first, through the SDK's client.
        AppHost.tap(board.findViewById(R.id.tvViewPastResults))
        val history = next(board, OnlineMatchResultActivity::class.java)
        val texts = AppHost.visibleTexts(history)
        assertTrue(texts.indexOf("Bo") in 0 until texts.indexOf("Ada"))
        // One win among two matches: 1 of 2 is 50.0%.
        assertEquals("1(50.0%)", history.findViewById<TextView>(R.id.tv_win_desc).text.toString())
    }

    @Test
    fun anInvitationInTheHomesInboxIsGoneOnceDeclinedAndAnotherAcceptedStartsTheOnlineGame() {
        // Records the inviters' side, so a decline and a join can be told apart.
        val heard = mutableListOf<String>()
        invite("Frida", heard)
        val home = home()
        // The popup layout opens the inbox; its intent is kept so the inbox's result can be handed
        // back to the home later.
        home.getToolbarBinding().popupLayout.performClick()
        val inboxIntent = shadowOf(home).nextStartedActivity
        val inbox = open(inboxIntent, InvitationInboxActivity::class.java)
        assertTrue(AppHost.visibleTexts(inbox).contains("Frida"))

        AppHost.tap(inbox.findViewById(R.id.tv_decline))
        runFor(2)
        // Declining must reach the inviter's callback within the two seconds run.
        assertEquals(listOf("Frida declined"), heard)
        // The declined invitation's row is gone from the inbox.
        assertFalse(AppHost.visibleTexts(inbox).contains("Frida"))

        // A second invitation arrives while the inbox is still open, and its accept button is then
        // tapped.
        invite("Gus", heard)
        AppHost.tap(inbox.findViewById(R.id.tv_accept))
        val joinIntent = shadowOf(inbox).nextStartedActivity
        val join = open(joinIntent, JoinRoomActivity::class.java)
        // Robolectric does not deliver results between activities, so they are passed by hand from
        // join to inbox, then from inbox to home; the inbox must handle its result first, because
        // its own result is read in the next line.
        shadowOf(inbox).receiveResult(joinIntent, shadowOf(join).resultCode, shadowOf(join).resultIntent)
        shadowOf(home).receiveResult(inboxIntent, shadowOf(inbox).resultCode, shadowOf(inbox).resultIntent)
        runFor(2)
        assertEquals(listOf("Frida declined", "Gus joined"), heard)
        // The home, given the joined room, starts the online game.
        assertEquals(TicTacToeOnlineGamePlayActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** Hana shares a room; its code is returned, and Hana's hearing of a joiner goes to [heard]. */
    private fun shareRoom(heard: MutableList<String>): String {
        // Stays null unless the room id arrives within the second run below; the !! on return then
        // throws.
        var code: String? = null
        SharableRoomCreator(1, PlayerInfo().apply { uid = "hana"; playerName = "Hana"; sdkVersion = 111 }, object : SharableRoomCreatorCallback {
            override fun onFail() {}
            override fun onRoomIdGenerateFailed() {}
            override fun onRoomIdGenerateSuccess(roomId: String) { code = roomId }
            // Records the joiner's uid so a test can compare it with whoever joined.
            override fun opponentJoined(matchRoom: MatchRoom) { heard.add("${matchRoom.joinerPlayerInfo.uid} joined") }
            override fun opponentOldApp(matchRoom: MatchRoom) {}
            override fun opponentRequested(opponentInfo: PlayerInfo) {}
            override fun roomExpired() {}
        }).createRoom()
        runFor(1)
        return code!!
    }

    /** With no screen of the game in front, the push of a shared room is posted as a notification, whose tap opens the home. */
    private fun homeFromSharedRoomPush(code: String): TicTacToeDashboardActivity {
        // The data message's path is join and it carries the shared room's code.
        push("notification_id" to "7", "path" to "join", "body" to "Hana shared a room", "room_id" to code)
        // single() fails unless exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification's PendingIntent keeps the intent it would start; the last one is opened
        // as the tap would.
        return open(shadowOf(posted.contentIntent).savedIntents.last(), TicTacToeDashboardActivity::class.java)
    }

    @Test
    fun aSharedRoomsPushOpensTheHomeWhichJoinsTheRoomByItsCodeAndStartsTheOnlineGame() {
        val heard = mutableListOf<String>()
        // The push opens the home, which by itself starts the join screen with the room code.
        val home = homeFromSharedRoomPush(shareRoom(heard))
        val joinIntent = shadowOf(home).nextStartedActivity
        val join = open(joinIntent, JoinRoomActivity::class.java)
        // The join screen's result is handed back to the home by hand.
        shadowOf(home).receiveResult(joinIntent, shadowOf(join).resultCode, shadowOf(join).resultIntent)
        runFor(2)
        // The joiner Hana hears is the signed-in guest.
        assertEquals(listOf("$uid joined"), heard)
        assertEquals(TicTacToeOnlineGamePlayActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSignedOutPlayerWhoOpensASharedRoomsPushAndPlaysAsGuestJoinsThatRoom() {
        val heard = mutableListOf<String>()
        // No one is signed in here, as signIn returned early for this test's name.
        val home = homeFromSharedRoomPush(shareRoom(heard))
        val join = open(shadowOf(home).nextStartedActivity, JoinRoomActivity::class.java)
        // The guest button on the join screen signs in and then joins the pending room.
        AppHost.tap(join.findViewById(R.id.btnGuestLogin))
        runFor(2)
        // uid was never set in this test, so the id is read from the SDK after the guest sign-in.
        assertEquals(listOf("${SelriVioSDK.getInstance().userId()} joined"), heard)
    }

    @Test
    fun aRoomCodeTypedIntoJoinRoomJoinsTheRoomAnotherPlayerSharedAndStartsTheOnlineGame() {
        val heard = mutableListOf<String>()
        // The room exists before the home opens, so the typed code refers to it.
        val code = shareRoom(heard)
        val home = home()
        home.findViewById<View>(R.id.btnFriends).performClick()
        val friendsIntent = shadowOf(home).nextStartedActivity
        val friends = open(friendsIntent, FriendsActivity::class.java)
        friends.findViewById<View>(R.id.tv_join_room_action).performClick()
        val joinIntent = shadowOf(friends).nextStartedActivity
        val join = open(joinIntent, JoinRoomActivity::class.java)
        // The code is typed into the field the join button reads.
        join.findViewById<EditText>(R.id.et_enter_room_id).setText(code)
        AppHost.tap(join.findViewById(R.id.tv_join_room_cta))
        runFor(2)
        assertEquals(listOf("$uid joined"), heard)

        // the friends screen hands the joined room to the home, which starts the online game
        shadowOf(friends).receiveResult(joinIntent, shadowOf(join).resultCode, shadowOf(join).resultIntent)
        // Passed after the friends screen has handled the join result, so its own result carries
        // the room to the home.
        shadowOf(home).receiveResult(friendsIntent, shadowOf(friends).resultCode, shadowOf(friends).resultIntent)
        runFor(2)
        assertEquals(TicTacToeOnlineGamePlayActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun anInvitationPushedWhileTheHomeShowsIsItsSnackbarWhoseAcceptOpensTheInbox() {
        // Ivy's invitation is stored so the inbox can list it; what Ivy hears is not checked here.
        invite("Ivy", mutableListOf())
        val home = home()
        // Pushed while the home is in front, the invitation shows on the home's snackbar rather
        // than as a notification.
        push("notification_id" to "8", "path" to "onlineinvite", "body" to "Ivy invites you to play", "opponent_uid" to "Ivy")
        assertTrue(AppHost.visibleTexts(home).contains("Ivy invites you to play"))

        home.findViewById<View>(R.id.tvInvitationPlayCTA).performClick()
        val again = shadowOf(home).nextStartedActivity
        // The snackbar's accept restarts the home with deeplink set to 1.
        assertEquals(1, again.getIntExtra("deeplink", 0))
        // That restarted home in turn opens the inbox.
        val inbox = next(open(again, TicTacToeDashboardActivity::class.java), InvitationInboxActivity::class.java)
        assertTrue(AppHost.visibleTexts(inbox).contains("Ivy"))
    }

    @Test
    fun aPlayerFoundByTheStartOfTheirNameIsAddedAsAFriendAndInvited() {
        // the guest, named Gilda, syncs its record (searchKey its lower-cased name) and is the player found
        SelriVioSDK.getInstance().getUser()!!.playerName = "Gilda"
        // Writes the guest's record to the backend so the search can find it.
        SelriVioSDK.getInstance().upSyncUser()
        // a Google account: a guest's friends tab offers sign-in instead of the search
        val account = Base64.encodeToString("""{"sub":"social-search"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        // The token has the three dot-separated parts of a JWT, with the payload in the middle;
        // this signs in a second account, not the guest.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h.$account.s", null))
        val home = home()
        home.findViewById<View>(R.id.btnFriends).performClick()
        val friends = next(home, FriendsActivity::class.java)
        // The game friends tab holds the search, which this Google sign-in makes available.
        AppHost.tap(friends.findViewById(R.id.clGameFriendsTab))
        runFor(1)
        AppHost.tap(friends.findViewById(R.id.tv_search))
        runFor(1)
        // An upper-case query must still find Gilda, whose search key is stored lower-cased.
        friends.findViewById<EditText>(R.id.et_search).setText("GIL")
        AppHost.tap(friends.findViewById(R.id.tv_search_action))
        runFor(1)
        // The first result row's play button adds that player as a friend and invites them.
        AppHost.tap(friends.findViewById<RecyclerView>(R.id.rv_search_result).getChildAt(0).findViewById(R.id.tv_play))
        runFor(1)

        val me = SelriVioSDK.getInstance().userId()!!
        // The Google account's friends list holds exactly one document, whose id is the guest's
        // uid.
        assertEquals(listOf(uid), SDKRemoteDatabaseHelper.friendsListRecord(me).get().result.documents.map { it.id })
        assertTrue(AppHost.visibleTexts(friends).contains("Gilda"))
    }

    @Test
    fun aTooShortOrTakenNameIsRefusedWithItsMessageAndAFreeOneAndAvatarAreSavedForTheNextStart() {
        // Seeds a player named Taken, so that name is refused as already used.
        SDKRemoteDatabaseHelper.playersTable().document("other").set(mapOf("uid" to "other", "playerName" to "Taken", "searchKey" to "taken"))
        val profile = open(Intent(RuntimeEnvironment.getApplication(), ProfileActivityV2::class.java), ProfileActivityV2::class.java)
        profile.findViewById<TextView>(R.id.tvEditProfile).performClick()
        runFor(1)

        // One character, under the minimum length; the error text is the message followed by the
        // minimum length read from remote config.
        profile.findViewById<EditText>(R.id.etPlayerName).setText("F")
        AppHost.tap(profile.findViewById(R.id.btnProceed))
        assertEquals(profile.getString(R.string.sdk_min_length_error) + SDKRemoteConfigHelper.playerNameMinLength(),
            profile.findViewById<TextView>(R.id.tvNameError).text.toString())

        // The taken-name check waits on the backend, hence the second run after the tap.
        profile.findViewById<EditText>(R.id.etPlayerName).setText("Taken")
        AppHost.tap(profile.findViewById(R.id.btnProceed))
        runFor(1)
        assertEquals(profile.getString(R.string.player_already_exist), profile.findViewById<TextView>(R.id.tvNameError).text.toString())

        profile.findViewById<EditText>(R.id.etPlayerName).setText("Freya")
        // The avatar grid sits two view groups deep inside the selection view.
        val avatars = (profile.findViewById<ViewGroup>(R.id.avatarSelectionView).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // Child 1 is the second avatar, matched at index 1 of the avatar items below.
        AppHost.tap(avatars.getChildAt(1))
        AppHost.tap(profile.findViewById(R.id.btnProceed))
        runFor(1)
        // The saved name shows on the profile once editing ends.
        assertEquals("Freya", profile.findViewById<TextView>(R.id.tvPlayerName).text.toString())

        // Initializing again with the same callback and client acts as the next start of the app.
        val restarted = SelriVioSDK.initialize(RuntimeEnvironment.getApplication(), SelriVioSDK.getInstance().clientCallback, SelriVioSDK.getInstance().client)
        val user = restarted.getUser()!!
        // The user was fetched above; the idle lets any pending load finish before its fields are
        // checked.
        runFor(1)
        assertEquals("Freya", user.playerName)
        // The saved avatar is the product at index 1, the one tapped in the grid.
        assertEquals(restarted.clientCallback.supportedInventoryItemList(IAMProductType.AVATAR)[1].productId(), user.avatarId)
    }
}
