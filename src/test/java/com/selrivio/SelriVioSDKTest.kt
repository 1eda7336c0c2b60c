package com.selrivio

import android.app.Activity
import android.os.Looper
import com.google.firebase.firestore.QuerySnapshot
import com.selrivio.sdk.client.signin.SignInHelper
import com.selrivio.sdk.entity.Client
import com.selrivio.sdk.entity.User
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelriVioSDKTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aSyncedGuestIsFoundByFriendSearchAndReadBackAfterRestart() {
        SignInHelper.guestLogin(activity, object : SignInHelper.SignInCallback {
            override fun onSignInSuccess(isNewUser: Boolean) {}
            override fun onSignInFailure() {}
        })
        idle()
        var sdk = SelriVioSDK.initialize(activity, Client.ALIGN_IT_2)
        assertFalse(sdk.isPermanentUser())
        val uid = sdk.getUser()!!.uid
        sdk.getUser()!!.playerName = "Marta Kowal"
        sdk.upSyncUser()

        // FriendsActivity.searchPlayers: a prefix search on searchKey with the lowercased input.
        var found: QuerySnapshot? = null
        SDKRemoteDatabaseHelper.playersTable().orderBy("searchKey").startAt("mar").endAt("mar\uf8ff").get()
            .addOnCompleteListener { found = it.result }
        idle()
        assertEquals(listOf(uid), found!!.documents.map { it.toObject(User::class.java)!!.uid })

        sdk = SelriVioSDK.initialize(activity, Client.ALIGN_IT_2)
        val user = sdk.getUser()!!
        idle()
        assertEquals("Marta Kowal", user.playerName)
        assertEquals(uid, sdk.userId())
    }
}
