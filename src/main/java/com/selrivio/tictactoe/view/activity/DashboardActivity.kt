/*
 * Home hub for the games: it routes taps through ActionGate to analytics events and game launches,
 * and it shows the home, exit, settings, rate and reward popups. Every popup shares one container,
 * binding.popupView. Most show paths first clear it with hidePopup and then add their own child.
 * onBackPressed inspects the same container to decide whether to forward the press, close the
 * popup or offer to exit. onCreate wires listeners, ads, analytics and the notification permission
 * request, and may jump straight to the Tic Tac Toe dashboard. onResume decides whether the visit
 * counts as a fresh start, and that flag drives the ad refresh, the home popup and
 * AdPopupManager's state.
 */
package com.selrivio.tictactoe.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import res.R

import com.selrivio.inappmarket.data.entity.IAMDataRefreshCallback
import com.selrivio.inappmarket.data.entity.IAMProduct
import com.selrivio.inappmarket.data.entity.IAMStoreViewCallback
import com.selrivio.inappmarket.ui.store.IAMView
import com.selrivio.tictactoe.SelriVioApplication
import com.selrivio.tictactoe.model.Callback
import com.selrivio.tictactoe.model.SettingStatus
import com.selrivio.tictactoe.model.SettingType
import com.selrivio.tictactoe.model.SoundManager
import com.selrivio.tictactoe.model.SoundType
import com.selrivio.tictactoe.model.sortit.BoardType
import com.selrivio.tictactoe.model.unblockit.DisplayLevel
import com.selrivio.tictactoe.model.watersort.DifficultyLevel
import com.selrivio.tictactoe.remoteconfig.RemoteConfigHelper
import com.selrivio.tictactoe.view.sortit.activity.SortItDifficultySelectionActivity
import com.selrivio.tictactoe.view.sortit.activity.SortItPuzzleGamePlayActivity
import com.selrivio.tictactoe.view.sudoku.activity.SudokuDifficultySelectionActivity
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItDifficultySelectionActivity
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItGamePlayActivity
import com.selrivio.tictactoe.view.watersort.activity.WaterSortDifficultySelectionActivity
import com.selrivio.tictactoe.view.watersort.activity.WaterSortPuzzleGamePlayActivity

import common.AppLinks
import common.AppSessionStore
import common.NetworkMonitor

import unnamed.GameAnalytics

import market.AdPopupManager

import notification.AppInitializer

import databinding.ActivityDashboardBinding
import databinding.NativeAdPopupBinding
import databinding.SettingsPopupBinding

import helper.PopupPresenter
import unnamed.PrefUtils as SharedPreferenceHelper

import utils.ActionGate
import com.selrivio.sdk.utils.SDKLoggingHelper as ExceptionLogger
import utils.SystemClock
import utils.TextEffects

import theme.ThemeConfig

import ads.NativeAdViewBinder

class DashboardActivity : TicTacToeBaseActivity(), View.OnClickListener, IAMDataRefreshCallback,
    IAMStoreViewCallback {

    /**
     * Assigned in onCreate; every other method reads views through it, so none of them may run
     * before onCreate has inflated it.
     */
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Cancelled in onPause when set, so a pending countdown does not keep running while the screen
     * is paused.
     */
    private var hideTimer: CountDownTimer? = null
    /**
     * Reset to false by most click handlers once ActionGate lets their action run.
     */
    private var actionBlocked = false

    /**
     * True for the first onResume of this activity instance; later resumes recompute it from the
     * stored resume time.
     */
    private var firstResume: Boolean = true
    /**
     * Reported to callers through isAppOpenAdAllowed.
     */
    private var appOpenAdAllowed: Boolean = true

    private var notificationRequested = false

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started; the callback clears the request flag and logs a
     * granted or denied event.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            notificationRequested = false

            if (isGranted) {
                GameAnalytics.instance.logCategoryEvent(
                    "NotificationPermission", "NotificationPermission_Granted",
                    "NotificationPermission_Granted", "NotificationPermission_Granted"
                )
            } else {
                GameAnalytics.instance.logCategoryEvent(
                    "NotificationPermission", "NotificationPermission_Denied",
                    "NotificationPermission_Denied", "NotificationPermission_Denied"
                )
            }
        }

    /**
     * Returns true when it launched a POST_NOTIFICATIONS request because AppInitializer reports
     * the permission as not granted, and false when nothing was requested; onCreate ignores the
     * result.
     */
    private fun requestNotificationPermission(): Boolean {
        return if (!AppInitializer.isNotificationPermissionGranted()) {
            GameAnalytics.instance.logCategoryEvent(
                "NotificationPermission", "NotificationPermission_Requesting",
                "NotificationPermission_Requesting", "NotificationPermission_Requesting"
            )
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            true
        } else {
            false
        }
    }

    /**
     * Exit confirmation with a native ad, the only popup here that also shows the dim overlay;
     * Leave calls SelriVioApplication.onExit and finishes the activity, Dismiss just clears the
     * container.
     */
    private fun showExitPopup() {
        hidePopup()
        GameAnalytics.instance.logCategoryEvent(
            "HomeBackPressPopup", "HomeBackPressPopup_Shown", "HomeBackPressPopup_Shown",
            "HomeBackPressPopup_Shown"
        )

        // Inflated with attachToParent false so the parent supplies layout params while the root
        // is added exactly once, at the end, after its ad views and buttons are set up.
        val popupInflater = NativeAdPopupBinding.inflate(layoutInflater, binding.popupView, false)

        // NativeAdViewBinder maps each ad slot (media, headline, call to action, icon, stars,
        // advertiser, body, store, price) to its view in the popup so adManager can fill them.
        adManager.populateNativeAd(
            popupInflater.nativeAdView,
            NativeAdViewBinder(
                mediaView = popupInflater.adMedia,
                headlineView = popupInflater.adHeadline,
                ctaView = popupInflater.adCallToAction,
                iconView = popupInflater.adAppIcon,
                starRatingView = popupInflater.adStars,
                advertiserView = popupInflater.adAdvertiser,
                bodyView = popupInflater.adBody,
                storeView = popupInflater.adStore,
                priceView = popupInflater.adPrice
            )
        )

        popupInflater.btnLeave.setOnClickListener {
            GameAnalytics.instance.logCategoryEvent(
                "HomeBackPressPopup", "HomeBackPressPopup_Leave", "HomeBackPressPopup_Leave",
                "HomeBackPressPopup_Leave"
            )
            SelriVioApplication.onExit()
            // The overlay is hidden before finish so it does not stay over the screen while the
            // activity closes.
            binding.dimOverlay.visibility = View.INVISIBLE
            finish()
        }

        popupInflater.btnDismiss.setOnClickListener {
            hidePopup()
            GameAnalytics.instance.logCategoryEvent(
                "HomeBackPressPopup", "HomeBackPressPopup_Dismiss", "HomeBackPressPopup_Dismiss",
                "HomeBackPressPopup_Dismiss"
            )
        }

        binding.popupView.addView(popupInflater.root)
        binding.popupView.visibility = View.VISIBLE
        binding.dimOverlay.visibility = View.VISIBLE
    }

    /**
     * If a popup with children is already showing, it is left alone; a visible but empty container
     * is cleared, and the container is cleared again in every case before a new popup is tried.
     */
    private fun showHomePopup(isFirstResume: Boolean) {
        if (binding.popupView.visibility == View.VISIBLE) {
            if (binding.popupView.childCount != 0) return
            hidePopup()
        }
        hidePopup()
        val callback = object : Callback {
            override fun call(vararg params: Any?) {
                // A missing first parameter counts as type 0; only type 0 closes the popup, and a
                // first parameter must be an Int for the cast to succeed.
                val type: Int = if (params.isNotEmpty()) params[0] as Int else 0
                if (type == 0) {
                    hidePopup()
                }
            }
        }
        // The ad popup is tried only on a fresh start, and the short circuit means showPopupAd is
        // not even called when isFirstResume is false; when that path does not show anything,
        // PopupPresenter gets a turn.
        if (!isFirstResume || !AdPopupManager.showPopupAd(
                this@DashboardActivity, binding.popupView, this,
                "HomePopup"
            )
        ) {
            // When neither presenter shows a popup, the method returns early and the container
            // stays invisible.
            if (!PopupPresenter.showPopup(this@DashboardActivity, binding.popupView, callback)) {
                return
            }
        }
        binding.popupView.visibility = View.VISIBLE
    }

    /**
     * Builds the settings popup with colours and drawables from the current theme, then wires the
     * close, privacy and sound controls before adding it to the container and animating it in.
     */
    private fun showSettingsPopup() {
        hidePopup()
        val popupInflater = SettingsPopupBinding.inflate(layoutInflater, binding.popupView, false)
        val themeCfg = ThemeConfig.current()

        popupInflater.popupBackground.background = resources.getDrawable(themeCfg.popupBackgroundRes())
        popupInflater.headerBackground.background = resources.getDrawable(themeCfg.headerBackgroundRes())

        popupInflater.tvSettingsHeading.setTextColor(resources.getColor(themeCfg.textColorRes()))
        popupInflater.tvMusic.setTextColor(resources.getColor(themeCfg.textColorRes()))
        popupInflater.tvPrivacy.setTextColor(resources.getColor(themeCfg.textColorRes()))
        popupInflater.btnSettingClose.setImageDrawable(resources.getDrawable(themeCfg.closeIconRes()))

        TextEffects.applyClickEffect(popupInflater.tvSettingsHeading, this)
        TextEffects.applyClickEffect(popupInflater.tvMusic, this)
        TextEffects.applyClickEffect(popupInflater.tvPrivacy, this)

        popupInflater.btnSettingClose.setOnClickListener {
            // Close goes through ActionGate with a CloseCallback, which hides the popup.
            ActionGate.run(popupInflater.btnSettingClose, this, CloseCallback(this))
        }

        // Captured by the sound button's listener, so each tap flips this local copy and persists
        // it, keeping the icon and the stored value in step while the popup is open.
        var settingStatus = AppSessionStore.getSettingStatus(this, SettingType.SOUND)

        popupInflater.tvPrivacy.setOnClickListener {
            try {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AppLinks.privacyPolicyUrl())
                )
                // The privacy event is logged only after startActivity returns, so a failed launch
                // is logged through ExceptionLogger rather than counted as a click.
                startActivity(browserIntent)
                GameAnalytics.instance.logCategoryEvent(
                    "PrivacyPolicyClick", "PrivacyPolicyClick", "PrivacyPolicyClick",
                    "PrivacyPolicyClick"
                )
            } catch (ex: java.lang.Exception) {
                ExceptionLogger.logException(DashboardActivity::class.java.simpleName, ex)
            }
        }

        popupInflater.btnSound.setOnClickListener {
            // Turning sound on stores ON, switches the icon and plays a confirmation beep; turning
            // it off stores OFF and switches the icon without a sound.
            if (settingStatus == SettingStatus.OFF) {
                GameAnalytics.instance.logCategoryEvent("SoundClick", "SoundClick", "SoundClick", "ON")
                settingStatus = SettingStatus.ON
                AppSessionStore.setSettingStatus(this, SettingType.SOUND, settingStatus)
                popupInflater.btnSound.setImageDrawable(this@DashboardActivity.resources.getDrawable(R.drawable.ic_sound_on))
                SoundManager.playBeep(this, SoundType.CHAT)
            } else {
                GameAnalytics.instance.logCategoryEvent("SoundClick", "SoundClick", "SoundClick", "OFF")
                settingStatus = SettingStatus.OFF
                AppSessionStore.setSettingStatus(this, SettingType.SOUND, settingStatus)
                popupInflater.btnSound.setImageDrawable(this@DashboardActivity.resources.getDrawable(R.drawable.ic_sound_off))
            }
        }
        // Sets the initial icon from the stored status, since the listener above only changes it
        // after a tap.
        if (settingStatus == SettingStatus.ON) {
            popupInflater.btnSound.setImageDrawable(this@DashboardActivity.resources.getDrawable(R.drawable.ic_sound_on))
        } else {
            popupInflater.btnSound.setImageDrawable(this@DashboardActivity.resources.getDrawable(R.drawable.ic_sound_off))
        }
        binding.popupView.addView(popupInflater.root)
        // The root is added to the container before animateIn runs on its inner layout, and the
        // container is made visible after that.
        PopupPresenter.animateIn(popupInflater.clSettingsPopupRoot)
        binding.popupView.visibility = View.VISIBLE
    }

    override fun adLoaderView(): ViewGroup {
        return binding.adLoader.adLoadingView
    }

    /**
     * Called at the start of onResume; it has no body here.
     */
    fun onPopupResume() {}

    /**
     * Removing all children means the next popup starts from an empty container; the container,
     * the dim overlay and the ad loader view are all hidden, whatever value animate has.
     */
    override fun hidePopup(animate: Boolean) {
        binding.popupView.removeAllViews()
        binding.popupView.visibility = View.INVISIBLE
        binding.dimOverlay.visibility = View.INVISIBLE
        binding.adLoader.adLoadingView.visibility = View.INVISIBLE
    }

    override fun popupView(): ViewGroup {
        return binding.popupView
    }

    /**
     * The in-app store closes by clearing the shared popup container.
     */
    override fun iamClose() {
        hidePopup()
    }

    override fun iamLoadRewardAd() {
    }

    override fun isAppOpenAdAllowed(): Boolean {
        return appOpenAdAllowed
    }

    override fun rewardAdStateChanged(isLoaded: Boolean) {}

    override fun notPermanentUser(product: IAMProduct) {
    }

    /**
     * Back handling in priority order: while the ad loader is showing, the press is swallowed; an
     * IAMView popup gets the press itself; any other visible popup is closed; with nothing open,
     * the exit popup appears. The super method is never called, so back alone never closes the
     * activity.
     */
    override fun onBackPressed() {
        if (isShowingAdLoaderView()) return
        // Only the first child is checked, since each popup path adds a single root to the
        // container.
        if (binding.popupView.visibility == View.VISIBLE && binding.popupView.childCount > 0 && binding.popupView.getChildAt(
                0
            ) is IAMView
        ) {
            (binding.popupView.getChildAt(0) as IAMView).onBackPressed()
            return
        }
        if (binding.popupView.visibility == View.VISIBLE) {
            hidePopup()
        } else {
            showExitPopup()
        }
    }

    /**
     * Views are matched by equality against the binding's views; each action runs inside a
     * Callback passed to ActionGate.run together with the tapped view.
     */
    override fun onClick(v: View) {
        when (v) {
            binding.clTicTacToeCTA -> {
                ActionGate.run(binding.clTicTacToeCTA, this, object : Callback {
                    override fun call(vararg params: Any?) {
                        GameAnalytics.instance.logCategoryEvent(
                            "TicTacToe_Dashboard_Icon_Click", "TicTacToe_Dashboard_Icon_Click",
                            "TicTacToe_Dashboard_Icon_Click", "TicTacToe_Dashboard_Icon_Click"
                        )
                        val mainIntent =
                            Intent(this@DashboardActivity, TicTacToeDashboardActivity::class.java)
                        startActivity(mainIntent)
                    }
                })
            }

            binding.clDiamondAndCoins -> {
                ActionGate.run(binding.clDiamondAndCoins, this, object : Callback {
                    override fun call(vararg params: Any?) {
                        actionBlocked = false
                        // The container is cleared and then made visible before showRewardPopup,
                        // so the reward popup is drawn into a shown, empty container.
                        hidePopup(false)
                        binding.popupView.visibility = View.VISIBLE
                        AdPopupManager.showRewardPopup(
                            this@DashboardActivity, binding.popupView, this@DashboardActivity,
                            "Home"
                        )
                        GameAnalytics.instance.logCategoryEvent(
                            "AddRewardClick_TicTacToe", "AddRewardClick_TicTacToe",
                            "AddRewardClick_TicTacToe", "AddRewardClick_TicTacToe"
                        )
                    }
                })
            }

            binding.clWaterSortCTA -> {
                ActionGate.run(binding.clWaterSortCTA, this, object : Callback {
                    override fun call(vararg params: Any?) {
                        actionBlocked = false
                        GameAnalytics.instance.logCategoryEvent(
                            "WaterSort_Dashboard_Icon_Click", "WaterSort_Dashboard_Icon_Click",
                            "WaterSort_Dashboard_Icon_Click", "WaterSort_Dashboard_Icon_Click"
                        )
                        // While the Water Sort hint preference is false, the player goes straight
                        // to an EASY gameplay session; otherwise the difficulty selection screen
                        // opens.
                        if (!SharedPreferenceHelper.getBoolean(
                                this@DashboardActivity,
                                "PREF_IS_FIRST_GAME_HINT_SHOWN_WATER_SORT"
                            )
                        ) {
                            DifficultyLevel.setDisplayLevel(DifficultyLevel.EASY)
                            GameAnalytics.instance.logCategoryEvent(
                                "HintGameClicked_WaterSort", "HomeScreen",
                                "HintGameClicked_WaterSort", "HintGameClicked_WaterSort"
                            )
                            val mainIntent = Intent(
                                this@DashboardActivity,
                                WaterSortPuzzleGamePlayActivity::class.java
                            )
                            startActivity(mainIntent)
                        } else {
                            val mainIntent = Intent(
                                this@DashboardActivity,
                                WaterSortDifficultySelectionActivity::class.java
                            )
                            startActivity(mainIntent)
                        }
                    }
                })
            }

            binding.clUnblockItCTA -> {
                ActionGate.run(binding.clUnblockItCTA, this, object : Callback {
                    override fun call(vararg params: Any?) {
                        actionBlocked = false
                        GameAnalytics.instance.logCategoryEvent(
                            "UnblockIt_Dashboard_Icon_Click", "UnblockIt_Dashboard_Icon_Click",
                            "UnblockIt_Dashboard_Icon_Click", "UnblockIt_Dashboard_Icon_Click"
                        )
                        // Same first-play rule as Water Sort: no hint flag means an EASY Unblock
                        // It game starts directly, otherwise difficulty selection opens.
                        if (!SharedPreferenceHelper.getBoolean(
                                this@DashboardActivity,
                                "PREF_IS_FIRST_GAME_HINT_SHOWN_UNBLOCK"
                            )
                        ) {
                            DisplayLevel.setDisplayLevel(DisplayLevel.EASY)
                            GameAnalytics.instance.logCategoryEvent(
                                "HintGameClicked_UnblockIt", "HomeScreen",
                                "HintGameClicked_UnblockIt", "HintGameClicked_UnblockIt"
                            )
                            val mainIntent = Intent(
                                this@DashboardActivity,
                                UnblockItGamePlayActivity::class.java
                            )
                            startActivity(mainIntent)
                        } else {
                            val mainIntent = Intent(
                                this@DashboardActivity,
                                UnblockItDifficultySelectionActivity::class.java
                            )
                            startActivity(mainIntent)
                        }
                    }
                })
            }

            binding.clSortItCTA -> {
                ActionGate.run(binding.clSortItCTA, this, object : Callback {
                    override fun call(vararg params: Any?) {
                        actionBlocked = false
                        GameAnalytics.instance.logCategoryEvent(
                            "SortIt_Dashboard_Icon_Click", "SortIt_Dashboard_Icon_Click",
                            "SortIt_Dashboard_Icon_Click", "SortIt_Dashboard_Icon_Click"
                        )
                        // The preference key is used exactly as written, double underscore
                        // included; changing it would read a different stored flag.
                        if (!SharedPreferenceHelper.getBoolean(
                                this@DashboardActivity,
                                "PREF_IS_FIRST_GAME_HINT_SHOWN_SORT__IT"
                            )
                        ) {
                            // Unlike the other hint paths, the Sort It hint game sets HARD on the
                            // board returned by BoardType.selectedBoard() before gameplay starts.
                            BoardType.selectedBoard()
                                .setDisplayLevel(com.selrivio.tictactoe.model.sortit.DifficultyLevel.HARD)
                            GameAnalytics.instance.logCategoryEvent(
                                "HintGameClicked_SortIt", "HomeScreen",
                                "HintGameClicked_SortIt", "HintGameClicked_SortIt"
                            )
                            val mainIntent = Intent(
                                this@DashboardActivity,
                                SortItPuzzleGamePlayActivity::class.java
                            )
                            startActivity(mainIntent)
                        } else {
                            val mainIntent = Intent(
                                this@DashboardActivity,
                                SortItDifficultySelectionActivity::class.java
                            )
                            startActivity(mainIntent)
                        }
                    }
                })
            }

            binding.clSudokuCTA -> {
                ActionGate.run(binding.clSudokuCTA, this, object : Callback {
                    override fun call(vararg params: Any?) {
                        GameAnalytics.instance.logCategoryEvent(
                            "Sudoku_Dashboard_Icon_Click", "Sudoku_Dashboard_Icon_Click",
                            "Sudoku_Dashboard_Icon_Click", "Sudoku_Dashboard_Icon_Click"
                        )
                        val mainIntent = Intent(
                            this@DashboardActivity,
                            SudokuDifficultySelectionActivity::class.java
                        )
                        startActivity(mainIntent)
                    }
                })
            }

            binding.rate -> {
                ActionGate.run(binding.rate, this, object : Callback {
                    override fun call(vararg params: Any?) {
                        actionBlocked = false
                        // Clears any open popup before the rate popup is drawn into the same
                        // container; its RateCallback hides it again.
                        hidePopup()
                        PopupPresenter.showRatePopup(
                            this@DashboardActivity, binding.popupView, "btnRate",
                            RateCallback(this@DashboardActivity)
                        )
                        GameAnalytics.instance.logCategoryEvent("AppRateClick", "AppRateClick", "AppRateClick", "AppRateClick")
                    }
                })
            }

            binding.share -> {
                ActionGate.run(binding.share, this, object : Callback {
                    override fun call(vararg params: Any?) {
                        actionBlocked = false
                        try {
                            val sendIntent = Intent()
                            // The text/plain ACTION_SEND intent is started directly, without a
                            // chooser; a failed launch is logged and the share event is skipped.
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.putExtra(
                                Intent.EXTRA_TEXT,
                                resources.getString(R.string.share_text)
                            )
                            sendIntent.type = "text/plain"
                            startActivity(sendIntent)
                            GameAnalytics.instance.logCategoryEvent("AppShareClick", "AppShareClick", "AppShareClick", "AppShareClick")
                        } catch (ex: java.lang.Exception) {
                            ExceptionLogger.logException(
                                DashboardActivity::class.java.simpleName,
                                ex
                            )
                        }
                    }
                })
            }

            binding.ivSettings -> {
                ActionGate.run(binding.ivSettings, this, object : Callback {
                    override fun call(vararg params: Any?) {
                        actionBlocked = false
                        showSettingsPopup()
                        GameAnalytics.instance.logCategoryEvent("SettingsClick", "SettingsClick", "SettingsClick", "SettingsClick")
                    }
                })
            }
        }
    }

    /**
     * The binding is inflated and set as content first because every later step reads views from
     * it; the window is then made fullscreen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDashboardBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setupSystemBarBehavior()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        binding.clTicTacToeCTA.setOnClickListener(this)
        binding.clWaterSortCTA.setOnClickListener(this)
        binding.clUnblockItCTA.setOnClickListener(this)
        binding.clSortItCTA.setOnClickListener(this)
        binding.clSudokuCTA.setOnClickListener(this)
        binding.rate.setOnClickListener(this)
        binding.share.setOnClickListener(this)
        binding.ivSettings.setOnClickListener(this)
        binding.clDiamondAndCoins.setOnClickListener(this)

        // An empty click listener makes the container clickable, so taps on an open popup's
        // background are consumed instead of reaching the buttons beneath it.
        binding.popupView.setOnClickListener { }

        // Registers this screen with AdPopupManager under the class's simple name before ads are
        // loaded.
        AdPopupManager.attachScreen(
            DashboardActivity::class.java.simpleName,
            this@DashboardActivity
        )

        loadAds(binding.bannerAdContainer)

        GameAnalytics.instance.logScreen("MainScreen")
        AppInitializer.initialize()
        requestNotificationPermission()

        // The FirstAppOpen event is logged once per install state, because the flag is set
        // immediately after the event is logged.
        if (!GameAnalytics.getFlag(this, "FIRSTTIME_APP_OPEN")) {
            GameAnalytics.instance.logCategoryEvent("FirstAppOpen", "FirstAppOpen", "FirstAppOpen", "FirstAppOpen")
            GameAnalytics.setFlag(this, "FIRSTTIME_APP_OPEN", true)
        }

        // Logs the current connectivity state and tells AdPopupManager whether the network is
        // available.
        if (NetworkMonitor.isOnline(this)) {
            GameAnalytics.instance.logCategoryEvent("NetworkAvailable", "NetworkAvailable", "NetworkAvailable", "NetworkAvailable")
            AdPopupManager.onNetworkAvailable(this)
        } else {
            GameAnalytics.instance.logCategoryEvent(
                "NetworkNotAvailable", "NetworkNotAvailable", "NetworkNotAvailable",
                "NetworkNotAvailable"
            )
            AdPopupManager.onNetworkUnavailable(this)
        }

        // The stored count is reduced by one, and a missing count reads as 0, giving -1. For
        // example, a stored 3 gives 2, and with a remote value of 2 the check 2 <= 2 opens the Tic
        // Tac Toe dashboard.
        val showCount =
            SharedPreferenceHelper.getInt(this, SharedPreferenceHelper.showCountKey(), 0) - 1

        // Open the Tic Tac Toe dashboard directly while the home screen has been shown only a few times
        if (showCount <= RemoteConfigHelper.getInt("home_screen_show_count")) {
            startActivity(Intent(this, TicTacToeDashboardActivity::class.java))
        }
    }

    /**
     * Once AdPopupManager reports ad-free, the banner and the diamond/coins button are hidden; the
     * balance text is updated on every call, and onResume also calls this.
     */
    override fun onDataRefreshed() {
        if (AdPopupManager.isAdFree()) {
            binding.bannerAdContainer.visibility = View.GONE
            binding.clDiamondAndCoins.visibility = View.GONE
        }
        binding.tvBalance.text = AdPopupManager.getBalanceText()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        if (hideTimer != null) {
            hideTimer!!.cancel()
        }
        super.onPause()
    }

    /**
     * Works out whether this resume is a fresh start, refreshes ads, may show the home popup, then
     * records the current time for the next resume.
     */
    override fun onResume() {
        super.onResume()
        onPopupResume()
        val now = SystemClock.currentTimeMillis()
        // Example: 2 * 60 * 60 * 1000 = 7,200,000 ms; with a stored time of 10,000,000 and now
        // 17,300,000, the cutoff is 10,100,000, and since the stored time is below it this resume
        // counts as fresh.
        if (!firstResume) {
            // A return after more than two hours counts as a fresh start
            firstResume = SharedPreferenceHelper.getLong(
                this,
                "app_home_resume_time"
            ) < now - 2 * 60 * 60 * 1000
        }
        // Ads are refreshed only on a non-fresh resume, while the banner is loaded on every
        // resume.
        if (!firstResume) {
            refreshAds()
        }
        loadAds(binding.bannerAdContainer)
        // The home popup is skipped when canShowInvitation is false; setting it true afterwards
        // lets the next resume show it.
        if (canShowInvitation) {
            showHomePopup(firstResume)
        }
        canShowInvitation = true

        // The app-open ad is shown only when AdPopupManager reports that a reward is ready and
        // adManager holds an app-open ad.
        if (AdPopupManager.isRewardReady()) {
            adManager.appOpenAd?.show(this)
        }

        // AdPopupManager receives this resume's flag before it is cleared below.
        AdPopupManager.setFirstResume(firstResume)
        AdPopupManager.registerRewardListener(this)

        // Clearing the flag and saving now means the next resume measures its two-hour gap from
        // this one.
        firstResume = false
        SharedPreferenceHelper.putLong(
            this,
            "app_home_resume_time",
            now
        )

        // Hides ad surfaces if ad-free and refreshes the balance; the line after it writes the
        // same balance text again.
        onDataRefreshed()
        binding.tvBalance.text = AdPopupManager.getBalanceText()
    }
}
