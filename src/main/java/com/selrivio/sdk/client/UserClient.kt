package com.selrivio.sdk.client

import android.app.Activity
import android.content.Intent
import com.selrivio.sdk.utils.GameServiceUtils

/** The signed-in player's screens. */
object UserClient {

    /** The Google sign-in screen; its result comes back to [activity] for firebaseAuthWithGoogle. */
    @JvmStatic
    fun getSignInIntent(activity: Activity): Intent = GameServiceUtils.googleApiClient(activity).signInIntent
}
