package com.selrivio

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.selrivio.badges.data.BadgesService
import com.selrivio.inappmarket.InAppMarket
import com.selrivio.inappmarket.gameplay.IamGameplayApi
import com.selrivio.inappmarket.gameplay.RealIamGameplayApi
import com.selrivio.inappmarket.ui.store.IAMView
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.data.entity.IAMProductType
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback
import com.selrivio.sdk.callback.ClientCallback
import com.selrivio.sdk.client.GGAchievementClient
import com.selrivio.sdk.client.InAppReviewClient
import com.selrivio.sdk.client.multiplayer.friends.inbox.InvitationReceiver
import com.selrivio.sdk.client.OnlineElo
import com.selrivio.sdk.entity.Client
import com.selrivio.sdk.entity.PlayerProfile
import com.selrivio.sdk.entity.User
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.sdk.utils.GameServiceUtils
import com.selrivio.sdk.utils.PrefDao
import com.selrivio.sdk.utils.SDKUiUtils
import com.selrivio.tictactoe.SelriVioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.AdManager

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

    /** The online match history's client: the intents of its results screen, for [context]. */
    fun onlineMatchResultClient(context: Context): com.selrivio.sdk.client.OnlineMatchResultClient =
        com.selrivio.sdk.client.OnlineMatchResultClient(context)

    /** Work that must outlive a screen, such as syncing the user, runs here. */
    val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Whether the user bought Remove Ads in the in-app market. There is no billing here, so no
     * purchase is ever recorded and ads stay on.
     */
    fun isRemoveAdsPurchased(): Boolean = false

    /**
     * The store's base64 public key that purchase signatures are checked with. None is set up here,
     * so IAMSecurityUtils.verifyPurchase rejects every purchase.
     */
    fun getPublicKey(): String? = null

    /** The in-app market: its products and the player's gem balance. */
    val market: InAppMarket by lazy { InAppMarket(appContext) }

    fun hintProduct(): IAMProduct? = market.hintProduct()

    fun undoProduct(): IAMProduct? = market.undoProduct()

    fun gameCustomProduct(): IAMProduct? = market.gameCustomProduct()

    fun rewardProductById(productId: String): IAMProduct? = market.rewardProductById(productId)

    /** Spends the gems [productType] costs; false when the balance is short. */
    fun consumeGems(productType: IAMProductType): Boolean = market.consumeGems(productType)

    /** Grants reward product [productId]; false for an unknown product. */
    fun claimRewardProduct(productId: String, source: String): Boolean = market.claimRewardProduct(productId, source)

    val availableGems: Long get() = market.availableGems

    fun getAvailableGemsFormattedValue(): String = market.getAvailableGemsFormattedValue()

    fun showWatchAdRequestView(activity: Activity, rootView: ViewGroup, callback: IAMStoreViewCallback, source: String): Boolean =
        market.showWatchAdRequestView(activity, rootView, callback, source)

    /** The market's offer popup for [screenName]; the product file has no offers, so none shows. */
    fun showMarketPopup(activity: Activity, container: ViewGroup, callback: IAMStoreViewCallback, screenName: String): Boolean = false

    /** The remove-ads offer popup for [screenName]; the product file has no remove-ads product, so none shows. */
    fun showRemoveAdsPopupView(activity: Activity, container: ViewGroup, callback: IAMStoreViewCallback, type: Int, screenName: String): Boolean = false

    /** Opens the store on the products of [productType] in [container]. */
    fun showInAppMarketView(activity: Activity, container: FrameLayout, callback: IAMStoreViewCallback, productType: IAMProductType, screen: String) {
        container.removeAllViews()
        container.addView(IAMView(activity, callback, productType, screen))
        container.visibility = View.VISIBLE
    }

    /** Whether a rewarded ad is loaded and fresh, so it may be offered. */
    fun isRewardAdLoaded(): Boolean = AdManager.get().isRewardedAdFresh()

    /** Remote Config fetched new values: the ads take up the ones that concern them. */
    fun onRemoteConfigFetched() {
        AdManager.instance?.onConfigChanged(appContext as SelriVioApplication, isRemoveAdsPurchased())
    }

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
        userRecord = SDKRemoteDatabaseHelper.playersTable().whereIn("uid", listOf(uid)).get().continueWith { task ->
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

    /** The read of the signed-in player's players/<uid> record that [getUser] started. */
    private var userRecord: Task<Unit> = Tasks.forResult(Unit)

    /** Completes once the signed-in player's record has been read into [getUser]'s user. */
    fun userLoaded(): Task<Unit> {
        getUser()
        return userRecord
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
            "gameData" to gameData(),
        )
        SDKRemoteDatabaseHelper.playersTable().document(user.uid).set(record)
    }

    /** The game's own saved data (a JSON text the game reads and merges), or null before any save. */
    fun gameData(): String? = PrefDao.getStringVal(appContext, PREF_GAME_DATA)

    /**
     * Keeps [gameData]. The callers that ask [syncWithBackend] send the player's record themselves
     * (upSyncUser) right after, so it is written once.
     */
    fun saveGameData(gameData: String, syncWithBackend: Boolean) {
        PrefDao.saveStringVal(appContext, PREF_GAME_DATA, gameData)
    }

    /** The player's online ELO: the stored one, seeded from the lifetime record, else the starting rating. */
    val elo: Long
        get() = OnlineElo.getEloOrNull() ?: OnlineElo.BASELINE_ELO

    /** Unlocks the badges the player has earned by now. */
    suspend fun unlockBadges() = BadgesService.unlockBadges(false)

    /**
     * Shows [profile]'s avatar when the game's inventory has it, else the picture at its image URL.
     * [showAvatar] false skips the avatar.
     */
    fun setPlayerImage(activity: Activity, profile: PlayerProfile, imageView: ImageView, showAvatar: Boolean) =
        SDKUiUtils.showPlayerImage(imageView, profile.ai?.takeIf { showAvatar }, profile.pi)

    /** Hands game invitations to the screen in front. */
    private val invitationReceiver = InvitationReceiver()

    /** The Play in-app review prompt. */
    private val inAppReviewClient by lazy { InAppReviewClient(appContext) }

    /** Readies the SDK for a screen: nothing left to set up once [Companion.initialize] has run. */
    /** Each game screen calls it as it opens: Play Games starts for a player who signed in to it before. */
    fun initialize() {
        GGAchievementClient.instance.autoInitOnAppStart()
    }

    fun getInvitationReceiver(): InvitationReceiver = invitationReceiver

    fun inAppReviewClient(): InAppReviewClient = inAppReviewClient

    companion object {
        /** The SDK version the player's record carries; friend search skips players below 4. */
        const val SDK_VERSION = 111

        private const val PREF_GAME_DATA = "pref_game_data"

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
        fun sdkContext(): Context = getInstance().appContext

        /** What the game-play screens ask of the market. */
        @JvmStatic
        fun inAppMarket(): IamGameplayApi = RealIamGameplayApi
    }
}
