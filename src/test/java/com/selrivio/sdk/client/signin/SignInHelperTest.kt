package com.selrivio.sdk.client.signin

import android.app.Activity
import android.os.Looper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.selrivio.sdk.client.UserClient
import com.selrivio.sdk.utils.GameServiceUtils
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
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val results = mutableListOf<Boolean?>()
    private val callback = object : SignInHelper.SignInCallback {
        override fun onSignInSuccess(isNewUser: Boolean) {
            results.add(isNewUser)
        }

        override fun onSignInFailure() {
            results.add(null)
        }
    }

    @Test
    fun aGuestIsLoggedInButNotPermanent() {
        SignInHelper.guestLogin(activity, callback)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Boolean?>(true), results)
        assertTrue(GameServiceUtils.isLoggedIn(activity))
        assertFalse(GameServiceUtils.isPermanentLoggedIn(activity))
        assertTrue(GameServiceUtils.isDeprecatedGuestLoggedIn())
    }

}
