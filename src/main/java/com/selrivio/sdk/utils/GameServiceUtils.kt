package com.selrivio.sdk.utils

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.auth.FirebaseAuth

/**
 * The signed-in state: a user is logged in once Firebase Auth has one; a Google user is permanent,
 * a guest (anonymous) user is not.
 */
object GameServiceUtils {

    @JvmStatic
    fun isLoggedIn(context: Context): Boolean = FirebaseAuth.getInstance().currentUser != null

    @JvmStatic
    fun isPermanentLoggedIn(context: Context): Boolean =
        FirebaseAuth.getInstance().currentUser?.isAnonymous == false

    /** A guest login, which the SDK keeps only until the player signs in with Google. */
    @JvmStatic
    fun isDeprecatedGuestLoggedIn(): Boolean = FirebaseAuth.getInstance().currentUser?.isAnonymous == true

    /** The Google sign-in client, asking for the account's id, email and profile. */
    @JvmStatic
    fun googleApiClient(activity: Activity): GoogleSignInClient =
        GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())

    @JvmStatic
    fun logGooglePlayServicesAvailable(context: Context) {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        SDKLoggingHelper.log("GameServiceUtils", "Google Play services status: $status")
    }
}
