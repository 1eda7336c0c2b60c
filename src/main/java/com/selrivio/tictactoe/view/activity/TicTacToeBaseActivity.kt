/*
 * Base activity for the tic-tac-toe screens: it forces portrait, keeps the system bars hidden in
 * sticky immersive mode, and shows a snackbar for incoming online-game invitations. In onCreate it
 * installs the UI-visibility listener, takes the SDK invitation receiver (except on the online
 * gameplay screen) and logs analytics when launched with a notification extra. The invitation
 * callback is attached in onResume and detached in onPause, so it is registered only while the
 * activity is resumed. Accepting an invitation opens the dashboard with a deeplink extra, and
 * rejecting one notifies the opponent through the multiplayer client.
 */
package com.selrivio.tictactoe.view.activity

import unnamed.GameAnalytics
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selrivio.SelriVioSDK
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.sdk.client.RealTimeMultiplayerClient
import com.selrivio.sdk.client.UserClient
import com.selrivio.sdk.client.multiplayer.friends.inbox.InvitationCallback
import com.selrivio.sdk.client.multiplayer.friends.inbox.InvitationReceiver
import com.selrivio.sdk.entity.PushNotification
import com.selrivio.tictactoe.model.FirebasePushNotificationType
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import databinding.InvitationSnackbarBinding
import font.TypefaceHelper
import rating.AppRater
import store.ProductStore

abstract class TicTacToeBaseActivity : BaseActivity() {
    companion object

    /**
     * Set in onCreate for the single-player, difficulty-selection and multiplayer gameplay
     * screens. On those screens, accepting an invitation finishes the activity instead of only
     * dismissing the snackbar.
     */
    private var isGamePlayScreen = false
    /**
     * Set when a delayed hide is posted and cleared by hideSystemUi, so at most one delayed hide
     * is pending from onUiVisibilityChanged.
     */
    private var isUiHideScheduled = false
    /**
     * Stays null on the online gameplay screen, which makes the register and unregister calls in
     * onResume and onPause no-ops there.
     */
    private var invitationReceiver: InvitationReceiver? = null
    private var invitationSnackbar: Snackbar? = null

    var canShowInvitation = true

    private fun hideSystemUi() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // Clearing the flag here lets the next visibility change schedule a fresh hide.
        isUiHideScheduled = false
    }

    private fun onUiVisibilityChanged(view: View, visibility: Int) {
        // Acts when the bars come back, meaning the FULLSCREEN bit is clear. For example, if the
        // user swipes the bars in, one hide is posted for 3000 ms later, and further changes in
        // that window are ignored because the flag is already set.
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0 && !isUiHideScheduled) {
            isUiHideScheduled = true
            view.postDelayed({
                hideSystemUi()
            }, 3000)
        }
    }

    private fun startSignIn() {
        // notPermanentUser stores the product in pendingProduct before it calls this.
        startActivityForResult(UserClient.getSignInIntent(this), 9006)
    }

    override fun rewardAdStateChanged(isLoaded: Boolean) {}

    private var isHintEnabled = true
    private var isFirstFocus = true

    /**
     * Held in a field so that onPause unregisters the same object that onResume registered.
     */
    private val invitationCallback = InvitationCallback {
        showInvitationSnackbar(it)
    }

    private fun showInvitationSnackbar(notification: PushNotification) {
        // The snackbar is indefinite, so it stays on screen until the accept or reject handler
        // dismisses it.
        invitationSnackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE)
        val view = invitationSnackbar?.view
        val snack = view as Snackbar.SnackbarLayout
        val textView = snack.findViewById<TextView>(R.id.snackbar_text)
        // The stock text is hidden, and the custom layout is inserted at index 0 with the padding
        // removed, so only the invitation view shows.
        textView.visibility = View.INVISIBLE

        val snackInflate = InvitationSnackbarBinding.inflate(layoutInflater)
        TypefaceHelper.applyTypeface(snackInflate.tvInvitationMessage, this)
        TypefaceHelper.applyTypeface(snackInflate.tvInvitationPlayCTA, this)
        TypefaceHelper.applyTypeface(snackInflate.tvInvitationDismissCTA, this)

        snackInflate.tvInvitationPlayCTA.setOnClickListener { onInvitationAccepted(it) }
        snackInflate.tvInvitationDismissCTA.setOnClickListener { onInvitationRejected(notification, it) }
        snackInflate.tvInvitationMessage.text = notification.body

        snack.setPadding(0, 0, 0, 0)
        snack.addView(snackInflate.root, 0)
        invitationSnackbar?.show()
        SoundManager.playBeep(this, SoundType.CHAT)
    }

    private fun onInvitationAccepted(view: View) {
        startActivity(Intent(this, TicTacToeDashboardActivity::class.java).apply {
            putExtra("deeplink", 1)
        })

        // If the activity finishes, the snackbar goes with it, so it is dismissed explicitly only
        // on other screens.
        if (isGamePlayScreen) {
           finish()
        } else {
            invitationSnackbar?.dismiss()
        }

        GameAnalytics.instance.logCategoryEvent("OnlineGameInvitationAccepted", "OnlineGameInvitationAccepted",
                "OnlineGameInvitationAccepted", "OnlineGameInvitationAccepted")
    }

    private fun onInvitationRejected(notification: PushNotification, view: View) {
        val data = notification.extras
        // The rejection is sent only when the extras carry opponent_uid. The snackbar is dismissed
        // in either case.
        if (data != null && data.containsKey("opponent_uid")) {
            val service = RealTimeMultiplayerClient(this)
            val opponentId = notification.extras["opponent_uid"] as String
            service.rejectInvitation(opponentId)
        }
        invitationSnackbar?.dismiss()

        GameAnalytics.instance.logCategoryEvent("OnlineGameInvitationRejected", "OnlineGameInvitationRejected",
                "OnlineGameInvitationRejected", "OnlineGameInvitationRejected")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        SelriVioSDK.getInstance().initialize()

        window.decorView.setOnSystemUiVisibilityChangeListener {
            onUiVisibilityChanged(window.decorView, it)
        }

        isGamePlayScreen = this is TicTacToeSinglePlayerGamePlayActivity || this is TicTacToeDifficultySelectionActivity ||
                this is TicTacToeMultiPlayerGamePlayActivity

        if (this !is TicTacToeOnlineGamePlayActivity) {
            invitationReceiver = SelriVioSDK.getInstance().getInvitationReceiver()
            invitationReceiver?.resetListener()
        }

        /* ////////// Analytics event ////////// */
        if (intent.hasExtra("notification_id")) {
            // A value of -1 covers an extra that is present but has no usable int, and that case
            // is logged as a deeplink click. For example, id 5 with no matching
            // FirebasePushNotificationType logs NotificationClicked_5.
            val id = intent.getIntExtra("notification_id", -1)
            if (id != -1) {
                val notificationType = FirebasePushNotificationType.valueOf(id)
                if (notificationType != null) {
                    GameAnalytics.instance.logCategoryEvent("PushNotificationClicked", "PushNotificationClicked",
                            "PushNotificationClicked_" + notificationType.description,
                            "PushNotificationClicked_" + notificationType.description)
                } else {
                    GameAnalytics.instance.logSelectContent("NotificationClicked_" + id, "NotificationClicked_" + id,
                            "NotificationClicked_" + id)
                    GameAnalytics.instance.logCategoryEvent("NotificationClicked", "NotificationClicked",
                            "NotificationClicked_" + id, "NotificationClicked_" + id)
                }
            } else {
                GameAnalytics.instance.logSelectContent("deeplinkClicked", "deeplinkClicked", "deeplinkClicked")
                GameAnalytics.instance.logCategoryEvent("deeplinkClicked", "deeplinkClicked", "deeplinkClicked", "deeplinkClicked")
            }
        }
        /* --------- Analytics event --------- */

        if (!AppRater.isEnabled && ProductStore.forContext(this).isReady) {
            AppRater.request("GR")
        }
    }

    /**
     * Holds the product passed to notPermanentUser while the sign-in started by startSignIn runs.
     */
    private var pendingProduct: IAMProduct? = null
    override fun notPermanentUser(product: IAMProduct) {
        pendingProduct = product
        startSignIn()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        invitationReceiver?.unregisterInvitationCallback(invitationCallback)
    }

    override fun onResume() {
        super.onResume()
        invitationReceiver?.registerInvitationCallback(invitationCallback)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The first focus always hides the bars. Later focus gains hide them only when no
            // delayed hide is pending, so a posted hide is not duplicated.
            if (isFirstFocus || !isUiHideScheduled) {
                isFirstFocus = false
                hideSystemUi()
            }
        }
    }
}
