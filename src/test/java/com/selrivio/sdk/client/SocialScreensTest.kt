package com.selrivio.sdk.client

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.R
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.sdk.client.matchresult.OnlineMatchResultActivity
import com.selrivio.sdk.client.multiplayer.PlayWithFriendsCache
import com.selrivio.sdk.client.multiplayer.friends.inbox.InvitationInboxActivity
import com.selrivio.sdk.client.multiplayer.friends.room.create.InvitationRoomCreator
import com.selrivio.sdk.client.multiplayer.friends.room.create.InvitationRoomCreatorCallback
import com.selrivio.sdk.client.profile.ProfileActivityV2
import com.selrivio.sdk.client.signin.SignInHelper
import com.selrivio.sdk.dao.PlayerDao
import com.selrivio.sdk.entity.MatchRoom
import com.selrivio.sdk.entity.OnlineMatchResult
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.entity.SDKGameResult
import com.selrivio.sdk.entity.SDKGameResultMethod
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.sdk.firebase.remotecofnig.SDKRemoteConfigHelper
import com.selrivio.tictactoe.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The social screens of issues 10, 12 and 13, on the backend stand-ins, for a signed-in guest. */
@RunWith(RobolectricTestRunner::class)
class SocialScreensTest {

    private fun runFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private lateinit var uid: String

    @Before
    fun signIn() {
        SignInHelper.guestLogin(Robolectric.buildActivity(Activity::class.java).setup().get(), object : SignInHelper.SignInCallback {
            override fun onSignInSuccess(isNewUser: Boolean) {}
            override fun onSignInFailure() {}
        })
        runFor(1)
        uid = SelriVioSDK.getInstance().userId()!!
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T =
        Robolectric.buildActivity(type, intent).setup().get().also { runFor(2) }

    private fun match(opponent: String, result: SDKGameResult, time: Long) = PlayerDao.insertOnlineMatchResult(
        playerInfo = null,
        onlineMatchResult = OnlineMatchResult.Builder().opponentPlayerUid("uid-$opponent").opponentPlayerName(opponent)
            .gameResult(result).gameResultMethod(SDKGameResultMethod.NORMAL).gameVariant(1).matchTime(time).build()
    )

    @Test
    fun aTooShortOrTakenNameIsRefusedWithItsMessageAndAFreeOneAndAvatarAreSavedForTheNextStart() {
        SDKRemoteDatabaseHelper.playersTable().document("other").set(mapOf("uid" to "other", "playerName" to "Taken", "searchKey" to "taken"))
        val profile = open(Intent(RuntimeEnvironment.getApplication(), ProfileActivityV2::class.java), ProfileActivityV2::class.java)
        profile.findViewById<TextView>(R.id.tvEditProfile).performClick()

        profile.findViewById<EditText>(R.id.etPlayerName).setText("F")
        profile.findViewById<TextView>(R.id.btnProceed).performClick()
        assertEquals(profile.getString(R.string.sdk_min_length_error) + SDKRemoteConfigHelper.playerNameMinLength(),
            profile.findViewById<TextView>(R.id.tvNameError).text.toString())

        profile.findViewById<EditText>(R.id.etPlayerName).setText("Taken")
        profile.findViewById<TextView>(R.id.btnProceed).performClick()
        runFor(1)
        assertEquals(profile.getString(R.string.player_already_exist), profile.findViewById<TextView>(R.id.tvNameError).text.toString())

        profile.findViewById<EditText>(R.id.etPlayerName).setText("Freya")
        val avatars = (profile.findViewById<ViewGroup>(R.id.avatarSelectionView).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        avatars.getChildAt(1).performClick()
        profile.findViewById<TextView>(R.id.btnProceed).performClick()
        runFor(1)
        assertEquals("Freya", profile.findViewById<TextView>(R.id.tvPlayerName).text.toString())

        val restarted = SelriVioSDK.initialize(RuntimeEnvironment.getApplication(), SelriVioSDK.getInstance().clientCallback, SelriVioSDK.getInstance().client)
        val user = restarted.getUser()!!
        runFor(1)
        assertEquals("Freya", user.playerName)
        assertEquals(restarted.clientCallback.supportedInventoryItemList(IAMProductType.AVATAR)[1].productId(), user.avatarId)
    }
}
