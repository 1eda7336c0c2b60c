package com.selrivio

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.google.firebase.auth.FirebaseAuth
import com.selrivio.sdk.callback.ClientCallback
import com.selrivio.sdk.entity.Client
import com.selrivio.sdk.entity.PlayerProfile
import com.selrivio.sdk.entity.User
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.sdk.utils.GameServiceUtils
import com.selrivio.sdk.utils.SDKUiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK as the game reaches it: the application context, the game's [Client] settings, the
 * game's [ClientCallback] hooks and the scope its background work runs in. The application sets it
 * up once with [initialize].
 */
class SelriVioSDK private constructor(val appContext: Context, val client: Client) {

    /** The game's hooks: its analytics, ads, badges, store items and screens. */
    lateinit var clientCallback: ClientCallback
        private set

    private val leaderboards = com.selrivio.sdk.callback.LeaderboardCallback()

    /** The ids of the game's leaderboards. */
    fun leaderboardCallback(): com.selrivio.sdk.callback.LeaderboardCallback = leaderboards

    /** The online game's client: its screens' intents and its game managers, for [activity]. */
    fun multiplayerClient(activity: Activity): com.selrivio.sdk.client.RealTimeMultiplayerClient =
        com.selrivio.sdk.client.RealTimeMultiplayerClient(activity)

    /** Work that must outlive a screen, such as syncing the user, runs here. */
    val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Whether the user bought Remove Ads in the in-app market. There is no billing here, so no
     * purchase is ever recorded and ads stay on.
     */
    fun isRemoveAdsPurchased(): Boolean = false

    /** The signed-in player's record, read once per Firebase Auth user. */
    private var user: User? = null

    /**
     * The signed-in player: Firebase Auth's current user, with the name and image of its
     * players/<uid> record once that has been read; null when signed out.
     */
    fun getUser(): User? {
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return null
        user?.takeIf { it.uid == uid }?.let { return it }
        val signedIn = User().apply {
            this.uid = uid
            sdkVersion = SDK_VERSION
        }
        user = signedIn
        SDKRemoteDatabaseHelper.playersTable().whereIn("uid", listOf(uid)).get().addOnCompleteListener { task ->
            val record = if (task.isSuccessful) task.result?.documents?.firstOrNull()?.toObject(User::class.java) else null
            if (record != null && signedIn.playerName == null) {
                signedIn.playerName = record.playerName
                signedIn.playerImg = record.playerImg
                signedIn.avatarId = record.avatarId
                signedIn.emailId = record.emailId
            }
        }
        return signedIn
    }

    fun getCurrentUser(): User? = getUser()

    fun getPlayer(): User? = getUser()

    fun userId(): String? = getUser()?.uid

    /** Whether the player signed in with Google rather than as a guest. */
    fun isPermanentUser(): Boolean = GameServiceUtils.isPermanentLoggedIn(appContext)

    /**
     * Writes the signed-in player's record to players/<uid>; friend search matches the lowercased
     * name in searchKey. Does nothing when signed out.
     */
    fun upSyncUser() {
        val user = getUser() ?: return
        val record = hashMapOf<String, Any?>(
            "uid" to user.uid,
            "playerName" to user.playerName,
            "playerImg" to user.playerImg,
            "avatarId" to user.avatarId,
            "sdkVersion" to user.sdkVersion,
            "searchKey" to user.playerName?.lowercase(),
        )
        SDKRemoteDatabaseHelper.playersTable().document(user.uid).set(record)
    }

    /**
     * Shows [profile]'s avatar when the game's inventory has it, else the picture at its image URL.
     * [showAvatar] false skips the avatar.
     */
    fun setPlayerImage(activity: Activity, profile: PlayerProfile, imageView: ImageView, showAvatar: Boolean) =
        SDKUiUtils.showPlayerImage(imageView, profile.ai?.takeIf { showAvatar }, profile.pi)

    companion object {
        /** The SDK version the player's record carries; friend search skips players below 4. */
        const val SDK_VERSION = 111

        @Volatile
        private var sdk: SelriVioSDK? = null

        /** Sets the SDK up for [client]; the application calls it once, at start. */
        @JvmStatic
        fun initialize(context: Context, client: Client): SelriVioSDK =
            SelriVioSDK(context.applicationContext, client).also { sdk = it }

        /** Sets the SDK up for [client], with the game's hooks. */
        @JvmStatic
        fun initialize(context: Context, clientCallback: ClientCallback, client: Client): SelriVioSDK =
            initialize(context, client).also { it.clientCallback = clientCallback }

        @JvmStatic
        fun getInstance(): SelriVioSDK =
            sdk ?: throw IllegalStateException("SelriVioSDK.initialize was not called")

        @JvmStatic
        fun instance(): SelriVioSDK = getInstance()

        @JvmStatic
        fun get(): SelriVioSDK = getInstance()

        @JvmStatic
        fun sdk(): SelriVioSDK = getInstance()

        @JvmStatic
        fun sdkContext(): Context = getInstance().appContext
    }
}
