package com.selrivio.sdk.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.client.profile.ProfileActivityV2
import com.selrivio.sdk.entity.PlayerInfo
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.sdk.utils.GameServiceUtils

/** The signed-in player's screens. */
object UserClient {

    /** The Google sign-in screen; its result comes back to [activity] for firebaseAuthWithGoogle. */
    @JvmStatic
    fun getSignInIntent(activity: Activity): Intent = GameServiceUtils.googleApiClient(activity).signInIntent

    /** The profile screen: the player's name and picture to edit, and their stats. */
    @JvmStatic
    fun getProfileIntent(context: Context): Intent = Intent(context, ProfileActivityV2::class.java)

    /**
     * Renames the signed-in player and sets their avatar (null keeps it), in their record on the
     * backend. A name another player holds (the same lowercased searchKey) is refused.
     */
    @JvmStatic
    fun editProfile(playerName: String, avatarId: String?, callback: EditProfileCallback) {
        val sdk = SelriVioSDK.getInstance()
        val user = sdk.getUser() ?: return callback.onFailure(EditProfileError.USER_NOT_FOUND)
        SDKRemoteDatabaseHelper.playersTable().whereIn("searchKey", listOf(playerName.lowercase())).get()
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener callback.onFailure(EditProfileError.NETWORK_ERROR)
                if (task.result.documents.any { it.id != user.uid }) {
                    return@addOnCompleteListener callback.onFailure(EditProfileError.USERNAME_ALREADY_EXISTS)
                }
                user.playerName = playerName
                if (avatarId != null) user.avatarId = avatarId
                sdk.upSyncUser()
                callback.onSuccess(user)
            }
    }

    /**
     * The signed-in player as rooms and friend lists show them: their record and their kept
     * lifetime entry of [gameVariant] (score and counts) and their online Elo. Empty when signed out.
     */
    @JvmStatic
    fun getPlayerInfo(gameVariant: Int): PlayerInfo {
        val info = PlayerInfo()
        val user = SelriVioSDK.getInstance().getUser() ?: return info
        info.uid = user.uid
        info.playerName = user.playerName
        info.imgUri = user.playerImg
        info.sdkVersion = SelriVioSDK.SDK_VERSION
        info.elo = SelriVioSDK.getInstance().elo
        LeaderboardClient.lifetimeLeaderboard(true, gameVariant)?.let {
            info.score = it.score
            info.winCount = it.wCnt
            info.lostCount = it.lCnt
            info.drawCount = it.dCnt
        }
        return info
    }
}
