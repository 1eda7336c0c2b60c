package com.selrivio.sdk.client.signin

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selrivio.inappmarket.R
import com.selrivio.sdk.client.profile.ProfileActivityV2
import com.selrivio.sdk.utils.GameServiceUtils
import com.selrivio.tictactoe.AppHost
import gmsapp.SignInService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInHelperTest {
    @Test
    fun aGuestFromTheHomeIsNotPermanentAndTheHomeOpensTheirProfile() {
        val host = AppHost()
        val home = host.start(3)
        AppHost.markOnline()
        // Signed out, the home's leaderboard entry asks how to sign in; the player picks guest.
        home.findViewById<View>(R.id.adLoaderLayout).performClick()
        host.follow(2).findViewById<View>(R.id.btnGuestLogin).performClick()
        // The popup and its loader are gone from the leaderboard, which now shows, with the new
        // player's name in its own row.
        val leaderboard = host.follow(1)
        assertEquals(0, leaderboard.findViewById<ViewGroup>(R.id.fl_root).childCount)
        assertTrue(leaderboard.findViewById<TextView>(R.id.tvPlayerName).text.startsWith("Player"))
        assertTrue(GameServiceUtils.isLoggedIn(home))
        assertFalse(GameServiceUtils.isPermanentLoggedIn(home))
        assertTrue(GameServiceUtils.isDeprecatedGuestLoggedIn())

        // Signed in, the home's profile button opens the profile itself, not the sign-in popup.
        home.findViewById<View>(R.id.ivProfile).performClick()
        val profile = Robolectric.buildActivity(ProfileActivityV2::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.tvEditProfile).visibility)
    }

    @Test
    fun theHomesProfileButtonSignsInASignedOutPlayerWithGoogle() {
        val home = AppHost().start(3)
        AppHost.markOnline()
        home.findViewById<View>(R.id.ivProfile).performClick()
        // The Google Play services app answers the sign-in intent; its result comes back to the home.
        val signIn = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, SignInService.answer(signIn.intent))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GameServiceUtils.isPermanentLoggedIn(home))
        assertFalse(GameServiceUtils.isDeprecatedGuestLoggedIn())
    }
}
