/*
 * Both sign-in paths start a Firebase Auth task whose activity-scoped listener hands the result to
 * complete. complete either logs any exception and reports failure, or takes isNewUser from the
 * result and reports success once the SDK's userLoaded task finishes.
 */
package com.selrivio.sdk.client.signin

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.utils.SDKLoggingHelper

/** Signs the player in to Firebase Auth: as a guest, or with a Google account. */
object SignInHelper {

    interface SignInCallback {
        fun onSignInSuccess(isNewUser: Boolean)

        fun onSignInFailure()
    }

    fun guestLogin(activity: Activity, callback: SignInCallback) {
        FirebaseAuth.getInstance().signInAnonymously()
            .addOnCompleteListener(activity) { complete(it, callback) }
    }

    fun firebaseAuthWithGoogle(account: GoogleSignInAccount, activity: Activity, callback: SignInCallback) {
        val credential = try {
            // Only the ID token is given. If building the credential throws, the failure is logged
            // and reported, and no sign-in task is started.
            GoogleAuthProvider.getCredential(account.idToken, null)
        } catch (e: IllegalArgumentException) {
            SDKLoggingHelper.logException("SignInHelper", e)
            callback.onSignInFailure()
            return
        }
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(activity) { complete(it, callback) }
    }

    private fun complete(task: Task<AuthResult>, callback: SignInCallback) {
        if (task.isSuccessful) {
            // The sign-in is complete once the player's record (their name) is read.
            val isNewUser = task.result.additionalUserInfo.isNewUser
            // The success callback runs when userLoaded completes, whether or not that task
            // succeeded, because its outcome is not checked.
            SelriVioSDK.getInstance().userLoaded().addOnCompleteListener { callback.onSignInSuccess(isNewUser) }
        } else {
            // A failed task may carry no exception, and the failure callback is still called in
            // that case.
            task.exception?.let { SDKLoggingHelper.logException("SignInHelper", it) }
            callback.onSignInFailure()
        }
    }
}
