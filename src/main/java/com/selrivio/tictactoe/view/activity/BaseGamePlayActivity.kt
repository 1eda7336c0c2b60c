package com.selrivio.tictactoe.view.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.ImageView
import com.selrivio.tictactoe.model.SoundGroup
import com.selrivio.tictactoe.model.SoundManager
import android.util.Log
import unnamed.NoArgFunction
import unnamed.SharedExecutors
import unnamed.AdPlacement
import unnamed.NativeAdViews

/**
 * The base of the puzzle game-play screens: keeps the screen on during play, holds the game's
 * sound group, runs the popup actions after an ad and carries the hooks the boards call.
 */
abstract class BaseGamePlayActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0

        /** Set while a game-play screen is up. */
        @JvmField
        var gameInProgress = false

        /** Set once an interstitial has been shown during play. */
        @JvmField
        var interstitialShown = false

        /** Grows [view] from nothing to its size. */
        @JvmStatic
        fun animateScaleIn(view: ImageView) {
            view.scaleX = 0f
            view.scaleY = 0f
            view.animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
        }
    }

    /** Set while the puzzle's data loads behind the ad loader. */
    @JvmField
    var sessionStarted = false

    /** The popup action to run once the interstitial is over. */
    @JvmField
    var pendingIndex = INITIAL_VALUE

    @JvmField
    var adWatched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gameInProgress = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        getSoundGroup()?.let { SoundManager.holdGroup(this, it) }
    }

    override fun onDestroy() {
        gameInProgress = false
        super.onDestroy()
    }

    /** The sounds the game plays; held while this screen lives. */
    open fun getSoundGroup(): SoundGroup? = null

    fun allowScreenOff() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun hidePopup(isBackPressed: Boolean) = dismissAllPopups()

    /** Closes the popups and lets the screen turn off, before the screen is left. */
    fun prepareExit() {
        dismissAllPopups()
        allowScreenOff()
    }

    open fun initViews() {}

    /** Games between two interstitials; null for the default. */
    open fun getAdInterval(): Int? = null

    open fun onAdCheckComplete() {}

    open fun isOnlineGame(): Boolean = false

    open fun shouldSkipAds(): Boolean = false

    /** The native ad's views in the result popup; null for none. */
    open fun getAdViewHolder(): Any? = null

    /** Fills the native ad views of [getAdViewHolder] with the loaded native ad (hidden when there is none). */
    fun loadNativeAd() {
        val views = getAdViewHolder() as? NativeAdViews ?: return
        getAdManager().populateNativeAd(views.adView, views.viewHolder)
    }

    open fun onAdWatched() {}

    open fun onLayoutReady() {}

    open fun handleBoardTouchEvent(event: MotionEvent) {}

    open fun onGameStart() {}

    open fun onGameFinished() {}

    open fun onHintResult(result: Boolean) {}

    /** Runs a popup action: the codes are the screen's. */
    open fun onPopupAction(action: Int) {}

    fun proceedWithAction(index: Int) = onPopupAction(index)

    /**
     * Runs popup action [action] after an interstitial tagged [tag]; with none ready, at once.
     */
    fun showInterstitialAd(action: Int, tag: String) {
        pendingIndex = action
        showAdThen(AdPlacement.GAME_FINISH, tag) { proceedWithAction(pendingIndex) }
    }

    fun navigateWithAd(action: Int, tag: String) = showInterstitialAd(action, tag)

    /**
     * Loads a game off the main thread: [load] runs on a background thread, then on the main
     * thread [onLoaded] runs, or [onFailed] when [load] threw or answered true (failed).
     */
    fun loadGameAsync(load: NoArgFunction, onLoaded: Runnable, onFailed: NoArgFunction) {
        SharedExecutors.executor.execute {
            val failed = try {
                load.invoke() == true
            } catch (e: Exception) {
                Log.e(javaClass.simpleName, "", e)
                true
            }
            runOnUiThread { if (failed) onFailed.invoke() else onLoaded.run() }
        }
    }

    /** As [loadGameAsync], for a [load] that fails only by throwing (its result goes where it puts it). */
    fun loadInBackground(load: Runnable, onFailed: Runnable, onLoaded: NoArgFunction) =
        loadGameAsync(NoArgFunction { load.run(); false }, Runnable { onLoaded.invoke() }, NoArgFunction { onFailed.run() })

    /** Runs [action] after the game-start ad tagged [tag]; with none ready, at once. */
    fun showAdThen(tag: String, action: () -> Any?) = showAdThen(AdPlacement.GAME_START, tag, action)
}
