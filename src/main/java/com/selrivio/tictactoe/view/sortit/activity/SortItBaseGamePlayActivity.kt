/*
 * Sets up the game-play screen for the SORTIT game type and leaves the board rules to subclasses
 * through four abstract hooks. onCreate inflates the layout, looks up each required view by id and
 * wraps them in binding. It then caps the board widths on wide screens, starts the banner and
 * rewarded ad loads, and builds the ad popup into resultPopupBinding. Finally it calls initViews
 * and schedules initBoard. The remaining overrides give BaseGamePlayActivity its ad settings from
 * the selected difficulty and GameModeHelper, and hand it the popup views that getAdViewHolder and
 * the ad loader need.
 */
package com.selrivio.tictactoe.view.sortit.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.airbnb.lottie.LottieAnimationView
import com.selrivio.inappmarket.data.entity.IAMDataRefreshCallback
import com.selrivio.sdk.utils.SDKTabletUtils
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.SoundGroup
import com.selrivio.tictactoe.model.sortit.BoardType
import com.selrivio.tictactoe.model.sortit.DifficultyLevel
import com.selrivio.tictactoe.view.activity.BaseGamePlayActivity
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import unnamed.AdViewHolder
import unnamed.ErrorThrower
import unnamed.GameModeHelper
import unnamed.GameType
import unnamed.NativeAdViews
import unnamed.SortItActionPopupBinding
import unnamed.RewardPreloadTrigger
import unnamed.SortItBoard
import unnamed.SortItGamePlayBinding
import unnamed.ViewFinder

/**
 * Also implements IAMDataRefreshCallback, so concrete subclasses must supply its callbacks along
 * with initBoard, handleTouch, resetBoard and setTimerRunning.
 */
abstract class SortItBaseGamePlayActivity : BaseGamePlayActivity(),
    IAMDataRefreshCallback {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays null until a subclass assigns it. While it is null, getAdInterval falls back to the
     * level stored on the selected BoardType.
     */
    var board: SortItBoard? = null

    /**
     * Set only by inflateAdPopup once every popup view has been found. getAdViewHolder
     * dereferences it with !!, so it must not be called before that.
     */
    var resultPopupBinding: SortItActionPopupBinding? = null

    /**
     * Assigned only in onCreate after all required views are found. Reading it before then, or
     * after a failed lookup, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SortItGamePlayBinding

    /**
     * Invoked from onCreate through boardView.postDelayed, so it runs after onCreate has returned.
     * It is also invoked directly by restartGame.
     */
    abstract fun initBoard()
    abstract fun handleTouch(event: MotionEvent)
    abstract fun resetBoard()
    abstract fun setTimerRunning(state: Boolean)

    /** Starts the board again, once the game-start ad is over. */
    fun restartGame() = initBoard()

    /**
     * Uses the enum ordinal of the difficulty as the interval. For example, a level declared third
     * in DifficultyLevel yields 2. The live board's level takes precedence over the stored
     * selection, and the result is never null here even though the type allows it.
     */
    final override fun getAdInterval(): Int? {
        val boardLevel = board?.difficultyLevel?.ordinal ?: BoardType.selectedBoard().selectedLevel().ordinal
        return boardLevel
    }

    /**
     * Records GameType.SORTIT with GameModeHelper.set. shouldSkipAds later passes the same
     * GameType to GameModeHelper.check.
     */
    final override fun onAdCheckComplete() {
        GameModeHelper.set(this, GameType.SORTIT)
    }

    /**
     * Reads the stored board selection rather than the board field. The result is true only when
     * the selected level is EASY.
     */
    final override fun isOnlineGame(): Boolean =
        BoardType.selectedBoard().selectedLevel() == DifficultyLevel.EASY

    final override fun getSoundGroup(): SoundGroup? = SoundGroup.SLIDE_PUZZLE

    /**
     * The layout is inflated without a parent and attached by setContentView only after every
     * lookup succeeds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.sortit_activity_game_play, null, false)
        // Holds the id currently being looked up. When a lookup returns null, the block exits with
        // id still on that view, so the failure message below names the exact missing id.
        var id = R.id.adLoaderViewRoot
        // Leaves the block early when a required view is missing.
        run lookup@{
            val adLoaderViewRoot = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@lookup
            id = R.id.bannerAdContainer
            val bannerAdContainer = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@lookup
            id = R.id.boardBGView
            val boardBGView = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@lookup
            id = R.id.boardHintView
            val boardHintView = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@lookup
            id = R.id.boardView
            val boardView = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@lookup
            id = R.id.centerGuidelineScoreBoard
            // The result is discarded, but the view must still exist; otherwise the lookup aborts
            // like any other missing view.
            ViewFinder.findChildViewById(id, view) as Guideline? ?: return@lookup
            id = R.id.clHint
            val clHint = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@lookup
            id = R.id.clRestart
            val clRestart = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@lookup
            id = R.id.clScoreBoard
            ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@lookup
            id = R.id.clScoreTime
            ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@lookup
            id = R.id.clSound
            val clSound = ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@lookup
            id = R.id.congAnimView
            val congAnimView = ViewFinder.findChildViewById(id, view) as LottieAnimationView? ?: return@lookup
            // This is a hard cast, so a layout whose root is not a ConstraintLayout throws
            // ClassCastException here instead of reaching the failure message.
            val root = view as ConstraintLayout
            id = R.id.ivBackSort
            val ivBackSort = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.ivHint
            val ivHint = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.ivHint_diamond
            val ivHintDiamond = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.ivRestart
            val ivRestart = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.ivScoreBoard
            ViewFinder.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.ivSoundSortit
            val ivSoundSortit = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@lookup
            id = R.id.noNetworkAdView
            ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@lookup
            id = R.id.popupView
            val popupView = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@lookup
            id = R.id.status_bar_overlay
            ViewFinder.findChildViewById(id, view) ?: return@lookup
            id = R.id.timer
            val timer = ViewFinder.findChildViewById(id, view) as Chronometer? ?: return@lookup
            id = R.id.tvBest_Time
            val tvBestTime = ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.tvHint
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.tvHint_count
            val tvHintCount = ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.tvRecord
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.tvRestart
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.tvSortTitle
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.tvSound
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.tvTime
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.tvgameMode_type
            val tvGameModeType = ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup
            id = R.id.tvselected_board
            val tvSelectedBoard = ViewFinder.findChildViewById(id, view) as TextView? ?: return@lookup

            binding = SortItGamePlayBinding(
                root, adLoaderViewRoot, bannerAdContainer, boardBGView,
                boardHintView, boardView, clHint, clRestart,
                clSound, congAnimView, ivBackSort, ivHint, ivHintDiamond,
                ivRestart, ivSoundSortit, popupView, timer,
                tvBestTime, tvHintCount, tvGameModeType, tvSelectedBoard
            )
            // Content is set before the width capping, system-bar and ad calls below, because
            // those act on views in the attached hierarchy.
            setContentView(binding.root)
            val cappedViews = arrayOf<View>(binding.boardBGView, binding.boardHintView, binding.boardView)
            val maxWidth = SDKTabletUtils.contentMaxWidthPx(resources)
            // A null maximum width means no cap applies, and all three board layers keep their
            // constraint widths. Otherwise each of the three gets the same cap, so the background,
            // hint and board layers stay aligned.
            if (maxWidth != null) {
                for (cappedView in cappedViews) {
                    SDKTabletUtils.capMatchConstraintWidth(cappedView, maxWidth)
                }
            }
            setupSystemBarBehavior()
            loadAds(binding.bannerAdContainer)
            loadAds(binding.bannerAdContainer)
            // The activity is handed over before the load, so the manager has it when it begins.
            adManager.activity = this
            adManager.loadRewardedAd(this, RewardPreloadTrigger.GAME_PLAY)
            // Needs binding.popupView, so it can only run after binding is assigned above.
            inflateAdPopup()
            initViews()
            // An empty listener makes the popup container clickable, so it consumes taps instead
            // of letting them reach the board underneath.
            binding.popupView.setOnClickListener { }
            // Runs on the main thread at least 100 ms later, after onCreate has returned.
            binding.boardView.postDelayed({ initBoard() }, 100L)
            return
        }
        // Reached only when a lookup above returned null. The message uses the resource name of
        // the last id tried.
        ErrorThrower.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Requires binding to be initialised. The popup container is passed only for layout
     * parameters, since attachToRoot is false and the inflated view is not added to it here.
     */
    fun inflateAdPopup() {
        val popupView = layoutInflater.inflate(
            R.layout.sortit_game_play_action_popup_with_ad,
            binding.popupView,
            false
        )
        var id = R.id.ad_advertiser
        // Leaves the block early when a required view is missing.
        run lookup@{
            val adAdvertiser = ViewFinder.findChildViewById(id, popupView) as TextView? ?: return@lookup
            id = R.id.ad_app_icon
            val adAppIcon = ViewFinder.findChildViewById(id, popupView) as ImageView? ?: return@lookup
            id = R.id.ad_body
            val adBody = ViewFinder.findChildViewById(id, popupView) as TextView? ?: return@lookup
            id = R.id.ad_call_to_action
            val adCallToAction = ViewFinder.findChildViewById(id, popupView) as Button? ?: return@lookup
            id = R.id.ad_headline
            val adHeadline = ViewFinder.findChildViewById(id, popupView) as TextView? ?: return@lookup
            id = R.id.ad_media
            val adMedia = ViewFinder.findChildViewById(id, popupView) as MediaView? ?: return@lookup
            id = R.id.ad_price
            val adPrice = ViewFinder.findChildViewById(id, popupView) as TextView? ?: return@lookup
            id = R.id.ad_stars
            val adStars = ViewFinder.findChildViewById(id, popupView) as RatingBar? ?: return@lookup
            id = R.id.ad_store
            val adStore = ViewFinder.findChildViewById(id, popupView) as TextView? ?: return@lookup
            id = R.id.bgActionView_Sort
            // Only the presence of this view is checked; it is not kept.
            ViewFinder.findChildViewById(id, popupView) ?: return@lookup
            // Hard cast, as in onCreate: a non-ConstraintLayout root throws instead of reaching
            // the failure message.
            val root = popupView as ConstraintLayout
            id = R.id.cl_root
            ViewFinder.findChildViewById(id, popupView) as ConstraintLayout? ?: return@lookup
            id = R.id.nativeAdView
            val nativeAdView = ViewFinder.findChildViewById(id, popupView) as NativeAdView? ?: return@lookup
            id = R.id.space_view
            ViewFinder.findChildViewById(id, popupView) ?: return@lookup
            id = R.id.tvActionMsg_Sort
            val tvActionMsg = ViewFinder.findChildViewById(id, popupView) as TextView? ?: return@lookup
            id = R.id.tv_ad
            ViewFinder.findChildViewById(id, popupView) as TextView? ?: return@lookup
            id = R.id.tvQuitCTA_Sort
            val tvQuitCta = ViewFinder.findChildViewById(id, popupView) as TextView? ?: return@lookup
            resultPopupBinding = SortItActionPopupBinding(
                root, adAdvertiser, adAppIcon, adBody, adCallToAction,
                adHeadline, adMedia, adPrice, adStars, adStore, root,
                nativeAdView, tvActionMsg, tvQuitCta
            )
            return
        }
        // Reached only when a popup lookup returned null. resultPopupBinding then stays null, so a
        // later getAdViewHolder call throws.
        ErrorThrower.fail("Missing required view with ID: " + popupView.resources.getResourceName(id))
    }

    /**
     * Returns the container that BaseGamePlayActivity uses for its ad loader.
     */
    override fun adLoaderView(): ViewGroup = binding.adLoaderViewRoot

    /**
     * Returns the container that BaseGamePlayActivity uses for its popups.
     */
    override fun popupView(): ViewGroup = binding.popupView

    /**
     * Ignores hide and always calls dismissAllPopups, so a false argument also dismisses every
     * popup.
     */
    final override fun hidePopup(hide: Boolean) {
        dismissAllPopups()
    }

    final override fun onDestroy() {
        // Runs before super.onDestroy, while the activity is still being torn down.
        allowScreenOff()
        super.onDestroy()
    }

    /**
     * Maps the popup's native-ad views into an AdViewHolder and pairs it with the popup's
     * NativeAdView. Throws NullPointerException if inflateAdPopup never completed.
     */
    final override fun getAdViewHolder(): NativeAdViews {
        val popup = resultPopupBinding!!

        val adView = popup.nativeAdView

        val viewHolder = AdViewHolder(
            adMedia = popup.adMedia as MediaView,
            adHeadline = popup.adHeadline,
            adCallToAction = popup.adCallToAction as Button,
            adAppIcon = popup.adAppIcon,
            adStars = popup.adStars as RatingBar,
            adAdvertiser = popup.adAdvertiser,
            adBody = popup.adBody,
            adStore = popup.adStore,
            adPrice = popup.adPrice
        )
        return NativeAdViews(adView as NativeAdView, viewHolder)
    }

    /**
     * Checks GameModeHelper for GameType.SORTIT, the same type that onAdCheckComplete sets.
     */
    final override fun shouldSkipAds(): Boolean = GameModeHelper.check(this, GameType.SORTIT)

}
