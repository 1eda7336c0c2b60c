/*
 * Shows the challenge level trail. onCreate inflates the layout, checks that each required view
 * exists, and wires the close button, banner ads, background art and a reverse-ordered
 * RecyclerView with dashed separators and a scroll listener. Each onResume syncs ChallengeLevels
 * progress into the adapter and scrolls the trail to the unlocked level when that level has
 * changed. It also schedules hideHintRunnable unless the tap hint was already shown or dismissed.
 * onPause and hideTapHint cancel that scheduled runnable and hide the hint, so a pending callback
 * does not outlive the visible screen.
 */
package com.selrivio.tictactoe.view.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.ChallengeLevels
import com.selrivio.tictactoe.view.ParallaxBackgroundView
import unnamed.DispatchRunnable3
import unnamed.BindingFailure
import unnamed.ChallengeTrailAdapter
import unnamed.CloseClickListener
import unnamed.CrashReporter
import unnamed.DashConfig
import unnamed.DashedSeparatorDecoration
import unnamed.ExceptionRecorder
import unnamed.GameAnalytics
import unnamed.TictactoeActivityChallengeBinding
import unnamed.PositionProvider
import unnamed.ScrollToPositionRunnable
import unnamed.PrefUtils as SharedPreferencesHelper
import unnamed.TrailClickHandler
import unnamed.TrailScrollListener
import unnamed.ViewFinder
import unnamed.ViewUtils

class TicTacToeChallengeActivity : BaseActivity() {

    /**
     * Set only after every required view has been found in onCreate; onResume checks isInitialized
     * before touching it.
     */
    lateinit var binding: TictactoeActivityChallengeBinding
    var trailAdapter: ChallengeTrailAdapter? = null
    /**
     * Last level the trail was scrolled to. Starting at 0, which is below the clamped range of
     * 1..200, makes the first onResume always scroll.
     */
    var shownLevel = NO_VALUE
    var scrollOffset = 0f
    /**
     * When true, onResume stops scheduling hideHintRunnable.
     */
    var hintDismissed = false
    val hideHintRunnable = DispatchRunnable3(this, 21)

    companion object {
        private const val NO_VALUE = 0
        const val INITIAL_VALUE = 0
    }

    /**
     * The cast requires adLoaderViewRoot to be a FrameLayout, which onCreate checks before binding
     * is set.
     */
    override fun adLoaderView(): ViewGroup = binding.adLoaderViewRoot as FrameLayout
    override fun refreshUserInfo() {}
    /**
     * This screen has no popup, so hidePopup has nothing to do.
     */
    override fun popupView(): ViewGroup? = null
    override fun hidePopup(animated: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate so the activity starts in that orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.tictactoe_activity_challenge, null, false)
        // Bind the layout's views one by one; the first missing one is reported below
        var missingId = R.id.adLoaderViewRoot
        val adLoaderViewRoot = ViewFinder.findChildViewById(R.id.adLoaderViewRoot, view) as FrameLayout?
        if (adLoaderViewRoot != null) {
            missingId = R.id.bannerAdContainer
            val bannerAdContainer = ViewFinder.findChildViewById(R.id.bannerAdContainer, view) as FrameLayout?
            if (bannerAdContainer != null) {
                val rootLayout = view as ConstraintLayout
                missingId = R.id.ivChallengeClose
                val ivChallengeClose = ViewFinder.findChildViewById(R.id.ivChallengeClose, view) as ImageView?
                if (ivChallengeClose != null) {
                    missingId = R.id.ivChallengeTapHint
                    val ivChallengeTapHint = ViewFinder.findChildViewById(R.id.ivChallengeTapHint, view) as ImageView?
                    if (ivChallengeTapHint != null) {
                        missingId = R.id.parallaxBackground
                        val parallaxBackground =
                            ViewFinder.findChildViewById(R.id.parallaxBackground, view) as ParallaxBackgroundView?
                        if (parallaxBackground != null) {
                            missingId = R.id.rvChallengeTrail
                            val rvChallengeTrail = ViewFinder.findChildViewById(R.id.rvChallengeTrail, view) as RecyclerView?
                            if (rvChallengeTrail != null) {
                                missingId = R.id.status_bar_overlay
                                // The status bar overlay and the title only have to exist; neither
                                // one is stored in the binding.
                                if (ViewFinder.findChildViewById(R.id.status_bar_overlay, view) != null) {
                                    missingId = R.id.tvChallengeTitle
                                    if ((ViewFinder.findChildViewById(R.id.tvChallengeTitle, view) as TextView?) != null) {
                                        val newBinding = TictactoeActivityChallengeBinding()
                                        newBinding.adLoaderViewRoot = adLoaderViewRoot
                                        newBinding.bannerAdContainer = bannerAdContainer
                                        newBinding.ivChallengeClose = ivChallengeClose
                                        newBinding.ivChallengeTapHint = ivChallengeTapHint
                                        newBinding.parallaxBackground = parallaxBackground
                                        newBinding.rvChallengeTrail = rvChallengeTrail
                                        binding = newBinding
                                        // The content view is set only after the binding is
                                        // complete, so the setup code below can use every binding
                                        // field.
                                        setContentView(rootLayout)
                                        setupSystemBarBehavior()

                                        GameAnalytics.instance.logSelectItem("Challenge_TicTacToe")
                                        loadAds(binding.bannerAdContainer as FrameLayout)
                                        (binding.parallaxBackground as ParallaxBackgroundView).setArt(R.drawable.bg_app)
                                        (binding.ivChallengeClose as ImageView).setOnClickListener(CloseClickListener(this, 2))

                                        // The adapter is kept in trailAdapter so onResume can push
                                        // new unlock state into it. The layout manager uses
                                        // reverseLayout, so position 0 sits at the bottom of the
                                        // trail.
                                        val adapter = ChallengeTrailAdapter(TrailClickHandler(this, 2))
                                        trailAdapter = adapter
                                        (binding.rvChallengeTrail as RecyclerView).layoutManager =
                                            LinearLayoutManager(this, RecyclerView.VERTICAL, true)
                                        (binding.rvChallengeTrail as RecyclerView).setHasFixedSize(true)
                                        (binding.rvChallengeTrail as RecyclerView).addItemDecoration(
                                            DashedSeparatorDecoration(
                                                resources, DashConfig(10),
                                                PositionProvider(adapter, 6),
                                                PositionProvider(this, 7),
                                            ),
                                        )
                                        (binding.rvChallengeTrail as RecyclerView).addOnScrollListener(TrailScrollListener(this))
                                        (binding.rvChallengeTrail as RecyclerView).adapter = adapter
                                        // Returning here skips the failure report below, which is
                                        // reached only when a lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        BindingFailure.raise("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // If onCreate raised before binding was set, there are no views to update.
        if (!::binding.isInitialized) return
        ChallengeLevels.syncFrontierWithUserGameData()
        trailAdapter?.let { adapter ->
            val frontier = ChallengeLevels.unlockedLevel()
            // The adapter is fully rebound only when the unlocked level differs, so a plain resume
            // does not redraw every row.
            if (frontier != adapter.unlockedLevel) {
                adapter.unlockedLevel = frontier
                adapter.notifyDataSetChanged()
            }
        }
        ChallengeLevels.retryPendingRewards()
        (binding.rvChallengeTrail as RecyclerView).invalidateItemDecorations()
        // Clamping keeps the scroll target inside 1..200: an unlocked level of 0 scrolls to 1, and
        // 250 scrolls to 200.
        val level = ChallengeLevels.unlockedLevel().coerceIn(1, 200)
        if (level != shownLevel) {
            // The scroll is posted to the RecyclerView rather than run at once, so it happens
            // after any pending layout work.
            shownLevel = level
            (binding.rvChallengeTrail as RecyclerView).post(ScrollToPositionRunnable(level, 8, this))
        }
        val hint: View = binding.ivChallengeTapHint as ImageView
        // Removing any earlier callback first keeps repeated resumes from queuing the runnable
        // twice.
        hint.removeCallbacks(hideHintRunnable)
        var alreadyShown = false
        // A failed preference read is recorded to the crash reporter and logged. alreadyShown then
        // stays false, so the hint is still scheduled.
        try {
            alreadyShown = getSharedPreferences("pref_table", MODE_PRIVATE).getBoolean("PREF_CHALLENGE_TAP_HINT_SHOWN", false)
        } catch (e: Exception) {
            val tag = SharedPreferencesHelper::class.java.simpleName
            val core = CrashReporter.getInstance().core
            ExceptionRecorder.record(core, e, core.workers.common)
            Log.e(tag, "", e)
        }
        // hideHintRunnable is posted 2000 ms after resume, and only while the preference flag is
        // unset and hintDismissed is false.
        if (!alreadyShown && !hintDismissed) {
            hint.postDelayed(hideHintRunnable, 2000)
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen cancels the pending hint callback and hides the hint.
        hideTapHint()
    }

    /**
     * Cancels the delayed hint callback, pauses the hint's animations and sets it to GONE so it
     * takes no layout space. hintDismissed is left unchanged.
     */
    fun hideTapHint() {
        (binding.ivChallengeTapHint as ImageView).apply {
            removeCallbacks(hideHintRunnable)
            ViewUtils.pauseAnimations(this)
            visibility = View.GONE
        }
    }

}
