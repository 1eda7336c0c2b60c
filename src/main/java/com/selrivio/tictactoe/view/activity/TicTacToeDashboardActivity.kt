package com.selrivio.tictactoe.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback
import com.selrivio.inappmarket.ui.network.NetworkManager
import com.selrivio.inappmarket.ui.network.NoNetworkPopupView
import com.selrivio.sdk.client.signin.SignInHelper
import com.selrivio.sdk.firebase.SDKRemoteDatabaseHelper
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.AppUpdateSection
import com.selrivio.tictactoe.model.Callback
import helper.PopupPresenter
import unnamed.DashboardBinding
import unnamed.DashboardCallback
import unnamed.DashboardClickCallback
import unnamed.DashboardClickListener
import unnamed.DashboardToolbarBinding
import unnamed.GameAnalytics
import unnamed.GameLauncher
import unnamed.GameMode
import unnamed.RangeChecks
import utils.ActionGate

/**
 * The TicTacToe home: play against the computer (request 101) or a friend on this device (103),
 * the challenge trail, online quick match and friends, invitations, the leaderboard, the profile or
 * sign-in, the shop, settings and the other games. Deeplinks from notifications ("deeplink" 1:
 * invitation inbox, 2: join a shared room) are followed on arrival. Every popup shows in one of
 * the binding's containers.
 */
class TicTacToeDashboardActivity : BaseDashboardActivity(), IAMStoreViewCallback {

    companion object {
        /** A home screen exists (created and not yet destroyed). */
        @JvmField
        var isRunning = false

        /** The sign-in request of the profile entry (DashboardClickListener mode 0) and of the store. */
        const val REQUEST_SIGN_IN = 9006
        const val REQUEST_JOIN_SHARED_ROOM = 9013
        const val REQUEST_INVITATIONS = 9014
        const val REQUEST_QUICK_MATCH = 9015
        const val REQUEST_FRIENDS = 9016

        /** The next resume is the first of this run of the app. */
        @JvmField
        var firstResume = true
    }

    lateinit var binding: DashboardBinding

    /** When false, the next resume refreshes the ads; screens left for a while set it false. */
    @JvmField
    var suppressAdOnResume = true

    /** The more-games nudge was shown on this screen. */
    @JvmField
    var moreGamesNudgeShown = false

    /** The home popup may show after the server time check (not while the store is open). */
    @JvmField
    var shouldShowPopup = true

    fun getToolbarBinding(): DashboardToolbarBinding = binding.toolbar

    /** The container the store view opens in. */
    fun getMarketContainer(): FrameLayout = binding.popupContainer

    /** The container of the update-required and no-network popups. */
    fun getPopupLayout(): FrameLayout = binding.popupLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupSystemBarBehavior()
        isRunning = true

        val toolbar = binding.toolbar
        toolbar.ivProfile.setOnClickListener(DashboardClickListener(this, 0))
        toolbar.menuIcon.setOnClickListener(DashboardClickListener(this, 1))
        toolbar.adLoaderLayout.setOnClickListener(DashboardClickListener(this, 2))
        toolbar.popupLayout.setOnClickListener(DashboardClickListener(this, 3))

        binding.btnSinglePlayer.setOnClickListener { ActionGate.run(it, this, DashboardClickCallback(this, 1)) }
        binding.btnMultiPlayer.setOnClickListener { ActionGate.run(it, this, DashboardClickCallback(this, 2)) }
        binding.btnChallenge.setOnClickListener { ActionGate.run(it, this, DashboardCallback(this, 2)) }
        binding.btnSettings.setOnClickListener { ActionGate.run(it, this, DashboardCallback(this, 1)) }
        binding.btnQuickMatch.setOnClickListener {
            ActionGate.run(it, this, onlineAction(AppUpdateSection.QUICK_MATCH,
                NoNetworkPopupView.NetworkRequiredActionType.QUICK_MATCH_CLICK, "QuickMatchClick_TicTacToe") {
                // The board variant is chosen first; its result starts the search (onActivityResult).
                SelriVioSDK.getInstance().clientCallback.requestGameVariantSelection(this, REQUEST_QUICK_MATCH)
            })
        }
        binding.btnFriends.setOnClickListener {
            ActionGate.run(it, this, onlineAction(AppUpdateSection.PLAY_WITH_FRIENDS,
                NoNetworkPopupView.NetworkRequiredActionType.PLAY_WITH_FRIENDS_CLICK, "PlayWithFriendsClick_TicTacToe") {
                startActivityForResult(SelriVioSDK.getInstance().multiplayerClient(this).getSocialScreenIntent(), REQUEST_FRIENDS)
            })
        }
        binding.btnMoreGames.setOnClickListener { ActionGate.run(it, this, object : Callback {
            override fun call(vararg params: Any?) = showMoreGames()
        }) }

        // The containers take the taps while they show, so nothing under a popup is pressed.
        binding.popupContainer.setOnClickListener { }
        binding.popupLayout.setOnClickListener { }

        loadAds(binding.bannerAdContainer)
        GameAnalytics.instance.logScreen("TicTacToeDashboard")
        handleDeeplink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleDeeplink(intent)
    }

    /** Follows a notification's deeplink: 1 opens the invitation inbox, 2 joins the shared room. */
    private fun handleDeeplink(intent: Intent) {
        when (intent.getIntExtra("deeplink", 0)) {
            1 -> startActivityForResult(SelriVioSDK.getInstance().multiplayerClient(this).getInvitationInboxIntent(),
                REQUEST_INVITATIONS)
            2 -> startActivityForResult(SelriVioSDK.getInstance().multiplayerClient(this)
                .getJoinRoomIntent(REQUEST_JOIN_SHARED_ROOM, intent.getStringExtra("room_id")), REQUEST_JOIN_SHARED_ROOM)
        }
        intent.removeExtra("deeplink")
    }

    /**
     * An online entry: stops when the section needs an app update, shows the no-network popup when
     * offline, else logs [event] and runs [open].
     */
    private fun onlineAction(section: AppUpdateSection, actionType: NoNetworkPopupView.NetworkRequiredActionType,
                             event: String, open: () -> Unit): Callback = object : Callback {
        override fun call(vararg params: Any?) {
            if (RangeChecks.handleUpdateRequired(section, this@TicTacToeDashboardActivity, binding.popupLayout)) return
            if (!NetworkManager.isConnected()) {
                showNoNetworkActionPopupView(actionType)
                return
            }
            GameAnalytics.instance.logCategoryEvent(event, event, event, event)
            suppressAdOnResume = false
            open()
        }
    }

    /**
     * The online screens (quick match, friends, invitations, join room) end with the match they
     * made: the online game starts from here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SIGN_IN) {
            // The profile entry's Google sign-in: the account signs in to the game's backend.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            val account = if (task.isSuccessful) task.result else null
            if (account != null) {
                SignInHelper.firebaseAuthWithGoogle(account, this, object : SignInHelper.SignInCallback {
                    override fun onSignInSuccess(isNewUser: Boolean) = refreshUserInfo()
                    override fun onSignInFailure() {}
                })
            }
        } else if (resultCode == RESULT_OK && data != null && data.hasExtra("match_room_id")) {
            SelriVioSDK.getInstance().clientCallback.startOnlineGame(this, data)
        } else if (requestCode == REQUEST_QUICK_MATCH && resultCode == RESULT_OK) {
            // The variant was chosen: quick match searches for a game of it.
            startActivityForResult(SelriVioSDK.getInstance().multiplayerClient(this)
                .getOnlineQuickMatchIntent(SelriVioSDK.getInstance().clientCallback.selectedGameVariant()), REQUEST_QUICK_MATCH)
        }
    }

    /** Lists the other games; a tap starts one through GameLauncher. */
    private fun showMoreGames() {
        hidePopup(false)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        list.setBackgroundResource(R.color.primary_dark)
        for (mode in GameMode.values()) {
            val item = layoutInflater.inflate(R.layout.more_games_row, list, false) as TextView
            item.text = mode.name.lowercase().split('_').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
            item.setOnClickListener {
                hidePopup(false)
                GameLauncher.launchGame(this, mode, "TicTacToeDashboard")
            }
            list.addView(item)
        }
        binding.popupContainer.addView(list, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        binding.popupContainer.visibility = View.VISIBLE
    }

    /** Tells the player that the [actionType] needs the internet. */
    fun showNoNetworkActionPopupView(actionType: NoNetworkPopupView.NetworkRequiredActionType) {
        val layout = binding.popupLayout
        layout.removeAllViews()
        layout.addView(NoNetworkPopupView(this, actionType) {
            layout.removeAllViews()
            layout.visibility = View.INVISIBLE
        })
        layout.visibility = View.VISIBLE
    }

    /** The server time is known (or could not be had): the home popup may show now. */
    fun onServerTimeChecked() {
        if (isFinishing || isDestroyed || !shouldShowPopup) return
        if (binding.popupContainer.visibility == View.VISIBLE && binding.popupContainer.childCount > 0) return
        val callback = object : Callback {
            override fun call(vararg params: Any?) = hidePopup(false)
        }
        if (PopupPresenter.showPopup(this, binding.popupContainer, callback)) {
            binding.popupContainer.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume && !suppressAdOnResume) refreshAds()
        firstResume = false
        suppressAdOnResume = true
        shouldShowPopup = true
        SDKRemoteDatabaseHelper.getServerTime(DashboardCallback(this, 2))
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }

    override fun popupView(): ViewGroup = binding.popupContainer

    override fun hidePopup(isBackPressed: Boolean) {
        binding.popupContainer.removeAllViews()
        binding.popupContainer.visibility = View.INVISIBLE
        binding.popupLayout.removeAllViews()
        binding.popupLayout.visibility = View.INVISIBLE
    }

    /** Back closes an open popup first; with none open it leaves the home. */
    override fun backPressed() {
        if (binding.popupContainer.visibility == View.VISIBLE || binding.popupLayout.visibility == View.VISIBLE) {
            hidePopup(true)
        } else {
            finish()
        }
    }

    override fun iamClose() {
        hidePopup(false)
    }

    override fun iamLoadRewardAd() {}

    override fun notPermanentUser(product: IAMProduct) {
        suppressAdOnResume = false
        startActivityForResult(com.selrivio.sdk.client.UserClient.getSignInIntent(this), REQUEST_SIGN_IN)
    }
}
