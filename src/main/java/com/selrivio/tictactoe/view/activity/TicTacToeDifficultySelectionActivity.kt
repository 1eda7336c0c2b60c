/*
 * Lets the player pick a board variant from a swipeable pager and, in single-player mode, a
 * difficulty level with its win, loss and draw counts, then starts a game or returns a result. The
 * launching intent's "request_code" drives most of the behaviour: getGameMode maps it to a mode,
 * and that mode decides the title and whether the difficulty cards show. onClick uses the code
 * again to choose between starting a gameplay activity and finishing with RESULT_OK. onCreate must
 * finish building binding before anything else touches views; onResume and the ad or popup hooks
 * rely on it. populateVariants rebuilds the pager from the stored board and align types whenever
 * the screen is created or resumed.
 */
package com.selrivio.tictactoe.view.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.selrivio.inappmarket.service.analytics.IAMGoogleAnalytics
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.AlignType
import com.selrivio.tictactoe.model.BoardType
import com.selrivio.tictactoe.model.GameVariant
import com.selrivio.tictactoe.model.Level
import com.selrivio.tictactoe.model.product.BoardTheme
import java.util.LinkedList
import unnamed.AppTheme
import unnamed.AppThemes
import unnamed.BoardPageTransformer
import unnamed.BoardPickerPopup
import unnamed.BoardVariantAdapter
import unnamed.BoardVariantPageCallback
import unnamed.FirebaseLogger
import unnamed.GameAnalytics
import unnamed.PagerAction
import unnamed.PagerStartTask
import unnamed.StringFormatter
import unnamed.TictactoeActivityDifficultySelectionBinding
import unnamed.ViewFinder
import unnamed.tintHeader

// #region class
class TicTacToeDifficultySelectionActivity : TicTacToeBaseActivity(), View.OnClickListener {

    /**
     * Assigned only after every required view is found in onCreate. If a view is missing, onCreate
     * returns early and this stays uninitialized, so any method reading it (adLoaderView,
     * popupView, onClick) would throw UninitializedPropertyAccessException; onResume checks for
     * this.
     */
    lateinit var binding: TictactoeActivityDifficultySelectionBinding
    /**
     * Replaced on every populateVariants call that has at least one variant to show; movePager
     * does nothing while it is null.
     */
    private var variantAdapter: BoardVariantAdapter? = null
    /**
     * Kept so the next populateVariants can unregister it before registering a new one; otherwise
     * callbacks would pile up on the pager with each onResume.
     */
    private var pageCallback: BoardVariantPageCallback? = null

    /**
     * 101 is the default used when the intent carries no "request_code"; onCreate overwrites it,
     * and getGameMode and onClick both branch on it.
     */
    private var requestCode = 101
    /**
     * Read from AlignType.selectedAlignType in onCreate and onResume; populateVariants matches it
     * together with boardType to pick the starting page.
     */
    var alignType = AlignType.THREE
    var boardType = BoardType.THREE_X_THREE
    /**
     * Starts at LEVEL_1, is replaced by the stored level in onCreate, and changes on each
     * difficulty card tap.
     */
    private var level = Level.LEVEL_1
    /**
     * Reset to THEME_1 in onResume; onCreate uses it to tint the difficulty texts.
     */
    private var theme: AppTheme = AppThemes.THEME_1
    // #endregion class

    // #region met<BaseActivity>
    override fun isAppOpenAdAllowed(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is created in portrait from the start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        
        val inflater = layoutInflater
        // Inflated with no parent, so the root's own layout params come from the XML alone until
        // setContentView attaches it.
        val _rootView = inflater.inflate(R.layout.tictactoe_activity_difficulty_selection, null, false)
        
        // Each lookup follows the same rule: when the id is absent, the error is reported and
        // onCreate returns with binding never assigned. The "as Type?" cast lets null through, but
        // a view of a different class throws ClassCastException instead of being reported.
        val adLoaderViewRootImpl = ViewFinder.findChildViewById(R.id.adLoaderViewRoot, _rootView) as FrameLayout? ?: return _rootView.reportMissingView(R.id.adLoaderViewRoot)
        val bannerAdContainerImpl = ViewFinder.findChildViewById(R.id.bannerAdContainer, _rootView) as FrameLayout? ?: return _rootView.reportMissingView(R.id.bannerAdContainer)
        // Lookups whose result is dropped only check that the view exists; they do not feed the
        // binding.
        ViewFinder.findChildViewById(R.id.bgBoardType, _rootView) ?: return _rootView.reportMissingView(R.id.bgBoardType)
        ViewFinder.findChildViewById(R.id.bgDifficultyLevel, _rootView) ?: return _rootView.reportMissingView(R.id.bgDifficultyLevel)
        val bgEasyModeImpl = ViewFinder.findChildViewById(R.id.bgEasyMode, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.bgEasyMode)
        val bgHardModeImpl = ViewFinder.findChildViewById(R.id.bgHardMode, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.bgHardMode)
        val bgMediumModeImpl = ViewFinder.findChildViewById(R.id.bgMediumMode, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.bgMediumMode)
        val boardThemeViewImpl = ViewFinder.findChildViewById(R.id.boardThemeView, _rootView) as View? ?: return _rootView.reportMissingView(R.id.boardThemeView)
        ViewFinder.findChildViewById(R.id.boardTypeSpaceView, _rootView) ?: return _rootView.reportMissingView(R.id.boardTypeSpaceView)
        val btnOnDifficultyNextImpl = ViewFinder.findChildViewById(R.id.btnOnDifficultyNext, _rootView) as Button? ?: return _rootView.reportMissingView(R.id.btnOnDifficultyNext)
        val clEasyImpl = ViewFinder.findChildViewById(R.id.cl_easy, _rootView) as ConstraintLayout? ?: return _rootView.reportMissingView(R.id.cl_easy)
        val clHardImpl = ViewFinder.findChildViewById(R.id.cl_hard, _rootView) as ConstraintLayout? ?: return _rootView.reportMissingView(R.id.cl_hard)
        val clMediumImpl = ViewFinder.findChildViewById(R.id.cl_medium, _rootView) as ConstraintLayout? ?: return _rootView.reportMissingView(R.id.cl_medium)
        // Throws ClassCastException if the layout's root is not a ConstraintLayout. This value is
        // passed twice into the binding below, once as the root and once among the child views.
        val container = _rootView as ConstraintLayout
        ViewFinder.findChildViewById(R.id.difficultyLevelSpaceView, _rootView) ?: return _rootView.reportMissingView(R.id.difficultyLevelSpaceView)
        val difficultyLevelViewsImpl = ViewFinder.findChildViewById(R.id.difficultyLevelViews, _rootView) as Group? ?: return _rootView.reportMissingView(R.id.difficultyLevelViews)
        ViewFinder.findChildViewById(R.id.fadeBoardLeft, _rootView) ?: return _rootView.reportMissingView(R.id.fadeBoardLeft)
        ViewFinder.findChildViewById(R.id.fadeBoardRight, _rootView) ?: return _rootView.reportMissingView(R.id.fadeBoardRight)
        ViewFinder.findChildViewById(R.id.fgEasyMode, _rootView) ?: return _rootView.reportMissingView(R.id.fgEasyMode)
        ViewFinder.findChildViewById(R.id.fgHardMode, _rootView) ?: return _rootView.reportMissingView(R.id.fgHardMode)
        ViewFinder.findChildViewById(R.id.fgMediumMode, _rootView) ?: return _rootView.reportMissingView(R.id.fgMediumMode)
        val ivBoardNextImpl = ViewFinder.findChildViewById(R.id.ivBoardNext, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.ivBoardNext)
        val ivBoardPrevImpl = ViewFinder.findChildViewById(R.id.ivBoardPrev, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.ivBoardPrev)
        ViewFinder.findChildViewById(R.id.ivBoardThemeCaret, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.ivBoardThemeCaret)
        val ivDifficultyCloseImpl = ViewFinder.findChildViewById(R.id.ivDifficultyClose, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.ivDifficultyClose)
        ViewFinder.findChildViewById(R.id.iv_easy_level, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.iv_easy_level)
        val ivEasySelectedImpl = ViewFinder.findChildViewById(R.id.iv_easy_selected, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.iv_easy_selected)
        ViewFinder.findChildViewById(R.id.iv_hard_level, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.iv_hard_level)
        val ivHardSelectedImpl = ViewFinder.findChildViewById(R.id.iv_hard_selected, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.iv_hard_selected)
        ViewFinder.findChildViewById(R.id.iv_medium_level, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.iv_medium_level)
        val ivMediumSelectedImpl = ViewFinder.findChildViewById(R.id.iv_medium_selected, _rootView) as ImageView? ?: return _rootView.reportMissingView(R.id.iv_medium_selected)
        val popupViewImpl = ViewFinder.findChildViewById(R.id.popupView, _rootView) as FrameLayout? ?: return _rootView.reportMissingView(R.id.popupView)
        ViewFinder.findChildViewById(R.id.status_bar_overlay, _rootView) ?: return _rootView.reportMissingView(R.id.status_bar_overlay)
        val tvBoardThemeImpl = ViewFinder.findChildViewById(R.id.tvBoardTheme, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tvBoardTheme)
        ViewFinder.findChildViewById(R.id.tvBoardThemeSelect, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tvBoardThemeSelect)
        val tvBoardTypeSelectImpl = ViewFinder.findChildViewById(R.id.tvBoardTypeSelect, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tvBoardTypeSelect)
        val tvDifficultyLevelSelectImpl = ViewFinder.findChildViewById(R.id.tvDifficultyLevelSelect, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tvDifficultyLevelSelect)
        val tvDifficultyTitleImpl = ViewFinder.findChildViewById(R.id.tvDifficultyTitle, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tvDifficultyTitle)
        val tvEasyImpl = ViewFinder.findChildViewById(R.id.tv_easy, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_easy)
        val tvEasyDrawImpl = ViewFinder.findChildViewById(R.id.tv_easy_draw, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_easy_draw)
        val tvEasyDrawCountImpl = ViewFinder.findChildViewById(R.id.tv_easy_draw_count, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_easy_draw_count)
        val tvEasyLoseImpl = ViewFinder.findChildViewById(R.id.tv_easy_lose, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_easy_lose)
        val tvEasyLoseCountImpl = ViewFinder.findChildViewById(R.id.tv_easy_lose_count, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_easy_lose_count)
        val tvEasyWinImpl = ViewFinder.findChildViewById(R.id.tv_easy_win, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_easy_win)
        val tvEasyWinCountImpl = ViewFinder.findChildViewById(R.id.tv_easy_win_count, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_easy_win_count)
        val tvHardImpl = ViewFinder.findChildViewById(R.id.tv_hard, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_hard)
        val tvHardDrawImpl = ViewFinder.findChildViewById(R.id.tv_hard_draw, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_hard_draw)
        val tvHardDrawCountImpl = ViewFinder.findChildViewById(R.id.tv_hard_draw_count, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_hard_draw_count)
        val tvHardLoseImpl = ViewFinder.findChildViewById(R.id.tv_hard_lose, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_hard_lose)
        val tvHardLoseCountImpl = ViewFinder.findChildViewById(R.id.tv_hard_lose_count, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_hard_lose_count)
        val tvHardWinImpl = ViewFinder.findChildViewById(R.id.tv_hard_win, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_hard_win)
        val tvHardWinCountImpl = ViewFinder.findChildViewById(R.id.tv_hard_win_count, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_hard_win_count)
        val tvMediumImpl = ViewFinder.findChildViewById(R.id.tv_medium, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_medium)
        val tvMediumDrawImpl = ViewFinder.findChildViewById(R.id.tv_medium_draw, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_medium_draw)
        val tvMediumDrawCountImpl = ViewFinder.findChildViewById(R.id.tv_medium_draw_count, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_medium_draw_count)
        val tvMediumLoseImpl = ViewFinder.findChildViewById(R.id.tv_medium_lose, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_medium_lose)
        val tvMediumLoseCountImpl = ViewFinder.findChildViewById(R.id.tv_medium_lose_count, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_medium_lose_count)
        val tvMediumWinImpl = ViewFinder.findChildViewById(R.id.tv_medium_win, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_medium_win)
        val tvMediumWinCountImpl = ViewFinder.findChildViewById(R.id.tv_medium_win_count, _rootView) as TextView? ?: return _rootView.reportMissingView(R.id.tv_medium_win_count)
        val vpBoardVariantsImpl = ViewFinder.findChildViewById(R.id.vpBoardVariants, _rootView) as ViewPager2? ?: return _rootView.reportMissingView(R.id.vpBoardVariants)

        // Argument order must match the binding constructor's parameter order. Several views
        // checked above are left out of this list.
        binding = TictactoeActivityDifficultySelectionBinding(
            container, adLoaderViewRootImpl, bannerAdContainerImpl, bgEasyModeImpl, bgHardModeImpl,
            bgMediumModeImpl, boardThemeViewImpl, btnOnDifficultyNextImpl, clEasyImpl, clHardImpl,
            clMediumImpl, container, difficultyLevelViewsImpl, ivBoardNextImpl, ivBoardPrevImpl,
            ivDifficultyCloseImpl, ivEasySelectedImpl, ivHardSelectedImpl, ivMediumSelectedImpl,
            popupViewImpl, tvBoardThemeImpl, tvBoardTypeSelectImpl, tvDifficultyLevelSelectImpl,
            tvDifficultyTitleImpl, tvEasyImpl, tvEasyDrawImpl, tvEasyDrawCountImpl,
            tvEasyLoseImpl, tvEasyLoseCountImpl, tvEasyWinImpl, tvEasyWinCountImpl, tvHardImpl,
            tvHardDrawImpl, tvHardDrawCountImpl, tvHardLoseImpl, tvHardLoseCountImpl, tvHardWinImpl,
            tvHardWinCountImpl, tvMediumImpl, tvMediumDrawImpl, tvMediumDrawCountImpl, tvMediumLoseImpl,
            tvMediumLoseCountImpl, tvMediumWinImpl, tvMediumWinCountImpl, vpBoardVariantsImpl
        )
        // The activity shows the already inflated container, so the views held in binding are the
        // ones on screen.
        setContentView(container)

        setupSystemBarBehavior()
        GameAnalytics.instance.logSelectItem("DifficultySelection_TicTacToe")
        loadAds(binding.bannerAdContainer)
        // Example: a launch with request_code 104 keeps 104 here. getGameMode then falls to its
        // else branch and returns 1, so the title reads play with computer and the button gets the
        // save_theme label set below.
        requestCode = intent.getIntExtra("request_code", 101)
        if (requestCode == 104) {
            binding.btnOnDifficultyNext.text = resources.getString(R.string.save_theme)
        }
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        } else {
            // Deprecated in API 30
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        // Each card stores its level and then calls selectDifficulty, which stores it again,
        // passes it to Level.setDifficultyLevel and redraws the selection marks.
        binding.clEasy.setOnClickListener { level = Level.LEVEL_1; selectDifficulty(level) }
        binding.clMedium.setOnClickListener { level = Level.LEVEL_2; selectDifficulty(level) }
        binding.clHard.setOnClickListener { level = Level.LEVEL_3; selectDifficulty(level) }

        // boardType and alignType must be loaded before populateVariants, because that call uses
        // them to choose the starting page.
        val variants = GameVariant.gameVariants(getGameMode())
        boardType = BoardType.selectedBoardType()
        alignType = AlignType.selectedAlignType()
        level = Level.selectedDifficultyLevel()

        populateVariants(variants)

        // Both views go to the shared onClick, which tells them apart by id.
        binding.btnOnDifficultyNext.setOnClickListener(this)
        binding.ivDifficultyClose.setOnClickListener(this)

        // Example: requestCode 103 gives mode 2 and the multiplayer title. Codes 102 and 9017 give
        // 5, and codes 9015 and 9016 give 4, so all four get the online title.
        val title = when (getGameMode()) {
            1 -> R.string.badge_category_play_with_computer
            2 -> R.string.badge_category_multiplayer
            5, 4, 3 -> R.string.badge_category_online_mode
            else -> R.string.badge_category_play_with_computer
        }
        binding.tvDifficultyTitle.setText(title)

        // movePager clamps the target page, so tapping at either end does nothing.
        binding.ivBoardPrev.setOnClickListener { movePager(false) }
        binding.ivBoardNext.setOnClickListener { movePager(true) }
        // Shows the currently stored board theme's title before any picker interaction; iamClose
        // refreshes it later.
        updateBoardThemeTitle()
        binding.boardThemeView.setOnClickListener { showBoardPicker() }
        binding.tvBoardTheme.setOnClickListener { showBoardPicker() }

        binding.rootLayout.background = resources.getDrawable(R.drawable.bg_app)

        binding.tvBoardTypeSelect.setTextColor(resources.getColor(R.color.white))
        binding.tvDifficultyLevelSelect.setTextColor(resources.getColor(R.color.white))

        // The same header tint with R.color.white is applied to each difficulty label, count and
        // caption.
        theme.tintHeader(resources, R.color.white, binding.tvEasy)
        theme.tintHeader(resources, R.color.white, binding.tvEasyWinCount)
        theme.tintHeader(resources, R.color.white, binding.tvEasyWin)
        theme.tintHeader(resources, R.color.white, binding.tvEasyLoseCount)
        theme.tintHeader(resources, R.color.white, binding.tvEasyLose)
        theme.tintHeader(resources, R.color.white, binding.tvEasyDrawCount)
        theme.tintHeader(resources, R.color.white, binding.tvEasyDraw)
        theme.tintHeader(resources, R.color.white, binding.tvMedium)
        theme.tintHeader(resources, R.color.white, binding.tvMediumWinCount)
        theme.tintHeader(resources, R.color.white, binding.tvMediumWin)
        theme.tintHeader(resources, R.color.white, binding.tvMediumDrawCount)
        theme.tintHeader(resources, R.color.white, binding.tvMediumDraw)
        theme.tintHeader(resources, R.color.white, binding.tvMediumLoseCount)
        theme.tintHeader(resources, R.color.white, binding.tvMediumLose)
        theme.tintHeader(resources, R.color.white, binding.tvHard)
        theme.tintHeader(resources, R.color.white, binding.tvHardDrawCount)
        theme.tintHeader(resources, R.color.white, binding.tvHardDraw)
        theme.tintHeader(resources, R.color.white, binding.tvHardLoseCount)
        theme.tintHeader(resources, R.color.white, binding.tvHardLose)
        theme.tintHeader(resources, R.color.white, binding.tvHardWinCount)
        theme.tintHeader(resources, R.color.white, binding.tvHardWin)

        // All three tick and card background images are set up here, but selectDifficulty controls
        // which of them are visible.
        binding.ivHardSelected.setImageDrawable(resources.getDrawable(R.drawable.ic_selected_corner_tick))
        binding.ivMediumSelected.setImageDrawable(resources.getDrawable(R.drawable.ic_selected_corner_tick))
        binding.ivEasySelected.setImageDrawable(resources.getDrawable(R.drawable.ic_selected_corner_tick))
        binding.bgEasyMode.setImageDrawable(resources.getDrawable(R.drawable.level_card_selected_bg))
        binding.bgMediumMode.setImageDrawable(resources.getDrawable(R.drawable.level_card_selected_bg))
        binding.bgHardMode.setImageDrawable(resources.getDrawable(R.drawable.level_card_selected_bg))

        binding.btnOnDifficultyNext.setTextColor(resources.getColor(R.color.primary_dark))
        binding.btnOnDifficultyNext.background = resources.getDrawable(R.drawable.primary_button_bg)
    }

    /**
     * Returns Unit, which is what lets onCreate write "return x.reportMissingView(id)" to log and
     * leave in one step. The resource name is resolved from this view's resources.
     */
    private fun android.view.View.reportMissingView(id: Int) {
        FirebaseLogger.reportError("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    override fun onResume() {
        super.onResume()
        // If onCreate returned early over a missing view, binding was never set; without this
        // check the lines below would throw.
        if (!this::binding.isInitialized) return
        // Board type and align type are reloaded so choices stored while another screen was on top
        // show up here. The level is not reloaded.
        theme = AppThemes.THEME_1
        boardType = BoardType.selectedBoardType()
        alignType = AlignType.selectedAlignType()
        // Rebuilds the adapter and page callback, so the pager returns to the variant that matches
        // the stored types.
        populateVariants(GameVariant.gameVariants(getGameMode()))
    }

    override fun adLoaderView(): ViewGroup {
        // Requires binding to be initialized; it throws if onCreate returned early.
        return binding.adLoaderViewRoot
    }

    override fun popupView(): ViewGroup {
        return binding.popupView
    }

    override fun refreshUserInfo() {
    }

    override fun rewardAdStateChanged(isAdOpened: Boolean) {
    }

    override fun iamClose() {
        // Clears whatever the popup put into the container and hides it with INVISIBLE, which
        // keeps its layout space. The title is then refreshed so a theme picked in the popup
        // appears at once.
        binding.popupView.removeAllViews()
        binding.popupView.visibility = View.INVISIBLE
        updateBoardThemeTitle()
    }

    override fun hidePopup(refreshUserInfo: Boolean) {
    }
    // #endregion met<BaseActivity>

    // #region met<View.OnClickListener>
    override fun onClick(view: View) {
        // Only the two ids registered in onCreate reach this method; any other id falls through
        // with no action.
        when (view.id) {
            R.id.btnOnDifficultyNext -> {
                // The selected variant is read from GameVariant's stored selection, not from the
                // pager's current page.
                val variant = GameVariant.selectedGameVariant()
                val analytics = GameAnalytics.instance
                analytics.logCategoryEvent("selectedGameVariant_TicTacToe", "selectedGameVariant_TicTacToe", "SBT_" + variant, "SBT_" + variant)
                // 101 and 103 start a gameplay activity and leave this screen on the back stack.
                // Every other code sets RESULT_OK and finishes, returning control to the caller.
                when (requestCode) {
                    101 -> {
                        startActivity(Intent(this, TicTacToeSinglePlayerGamePlayActivity::class.java))
                        analytics.logCategoryEvent("DifficultyNextClicked_TicTacToe", "DifficultySelection_TicTacToe", variant.key, StringFormatter.join(variant.key, level.key()))
                        // The first-time event is logged only while the flag is unset, then the
                        // flag is set, so it fires once for each flag.
                        if (!GameAnalytics.getFlag(this, "FIRSTTIME_SINGLEPLAYER_DIFFICULTY")) {
                            analytics.logCategoryEvent("FirstDifficultyNextClicked_TicTacToe", "DifficultySelection_TicTacToe", variant.key, StringFormatter.join(variant.key, level.key()))
                            GameAnalytics.setFlagTrue(this, "FIRSTTIME_SINGLEPLAYER_DIFFICULTY")
                        }
                        return
                    }
                    // These codes share the FIRSTTIME_ONLINE_VARIANT flag with the 104 and else
                    // branches, so only the first of these paths to run logs its first-time event.
                    102, 9017, 9015, 9016 -> {
                        analytics.logCategoryEvent("QGameVariantNextClicked", "DifficultySelection", variant.key, variant.key)
                        if (!GameAnalytics.getFlag(this, "FIRSTTIME_ONLINE_VARIANT")) {
                            analytics.logCategoryEvent("FirstQGameVariantNextClicked", "DifficultySelection", variant.key, variant.key)
                            GameAnalytics.setFlagTrue(this, "FIRSTTIME_ONLINE_VARIANT")
                        }
                        setResult(RESULT_OK)
                        this.finish()
                        return
                    }
                    103 -> {
                        startActivity(Intent(this, TicTacToeMultiPlayerGamePlayActivity::class.java))
                        analytics.logCategoryEvent("MultiVariantNextClicked_TicTacToe", "DifficultySelection_TicTacToe", variant.key, variant.key)
                        if (!GameAnalytics.getFlag(this, "FIRSTTIME_MULTIPLAYER_VARIANT")) {
                            analytics.logCategoryEvent("FirstMultiVariantNextClicked_TicTacToe", "DifficultySelection_TicTacToe", variant.key, variant.key)
                            GameAnalytics.setFlagTrue(this, "FIRSTTIME_MULTIPLAYER_VARIANT")
                        }
                        return
                    }
                    104 -> {
                        // 104 is the save_theme launch set up in onCreate; the caller receives
                        // RESULT_OK and no game is started here.
                        analytics.logCategoryEvent("GameVariantDashboardUpdated_TicTacToe", "DifficultySelection_TicTacToe", variant.key, variant.key)
                        if (!GameAnalytics.getFlag(this, "FIRSTTIME_ONLINE_VARIANT")) {
                            analytics.logCategoryEvent("FirstGameVariantDashboardUpdated_TicTacToe", "DifficultySelection_TicTacToe", variant.key, variant.key)
                            GameAnalytics.setFlagTrue(this, "FIRSTTIME_ONLINE_VARIANT")
                        }
                        setResult(RESULT_OK)
                        this.finish()
                        return
                    }
                    else -> {
                        analytics.logCategoryEvent("OnlineVariantNextClicked", "DifficultySelection", variant.key, variant.key)
                        if (!GameAnalytics.getFlag(this, "FIRSTTIME_ONLINE_VARIANT")) {
                            analytics.logCategoryEvent("FirstOnlineVariantNextClicked_TicTacToe", "DifficultySelection_TicTacToe", variant.key, variant.key)
                            GameAnalytics.setFlagTrue(this, "FIRSTTIME_ONLINE_VARIANT")
                        }
                        setResult(RESULT_OK)
                        this.finish()
                        return
                    }
                }
            }
            // Finishes without calling setResult, so a caller expecting a result gets the default
            // canceled result.
            R.id.ivDifficultyClose -> finish()
        }
    }
    // #endregion met<View.OnClickListener>

    // #region met<>
    fun populateVariants(list: LinkedList<GameVariant>) {
        // Only variants whose boardPreview differs from NONE are shown in the pager.
        val displayList = ArrayList<GameVariant>()
        for (variant in list) {
            if (variant.boardPreview() != NONE) {
                displayList.add(variant)
            }
        }
        // With nothing to show, the method returns before touching the pager, so the adapter,
        // transformer and callback from an earlier call stay in place.
        if (displayList.isEmpty()) return

        val pager = binding.vpBoardVariants
        // A fresh adapter is built on every call, so page state from an earlier adapter is not
        // carried over.
        val adapter = BoardVariantAdapter(displayList, PagerAction(pager, 3))
        variantAdapter = adapter

        // Keeps one page on each side of the current one laid out, so neighbouring boards can be
        // drawn by the page transformer.
        pager.offscreenPageLimit = 1
        val composite = CompositePageTransformer()
        // The margin transformer runs first and adds the padding_12 gap between pages;
        // BoardPageTransformer is applied after it.
        composite.addTransformer(MarginPageTransformer(resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.padding_12)))
        composite.addTransformer(BoardPageTransformer())
        pager.setPageTransformer(composite)

        // Replace the previous page callback with one for the new adapter.
        pageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
        pageCallback = BoardVariantPageCallback(adapter, this)
        // Registered after the old callback is removed, so exactly one callback from this method
        // is attached at a time.
        pager.registerOnPageChangeCallback(pageCallback!!)

        // Picks the first shown variant whose board type and align type both match the stored
        // choice.
        val desiredVariant = displayList.firstOrNull { it.boardType() == boardType && it.alignType() == alignType }
        // The index is looked up in the adapter's variants. No match gives null, and an index of
        // -1 is turned into null by takeIf; both fall back to 0. Example: with variants [3x3, 4x4,
        // 5x5] and a stored 4x4 match, the start page is 1.
        val startIndex = desiredVariant?.let { adapter.variants.indexOf(it) }.takeIf { it != -1 } ?: 0

        // Posted so the start task runs on the UI thread after the current message, not in the
        // middle of this setup.
        pager.post(PagerStartTask(startIndex, 2, pager, adapter, this))
    }

    // 1: single player, 2: multiplayer, 4 and 5: online modes
    fun getGameMode(): Int {
        // Example: request codes 102 and 9017 both give 5, while 104 is not listed and falls back
        // to 1.
        return when (requestCode) {
            101 -> 1
            102 -> 5
            103 -> 2
            9015, 9016 -> 4
            9017 -> 5
            else -> 1
        }
    }

    fun movePager(forward: Boolean) {
        val pager = binding.vpBoardVariants
        // Without an adapter there is no page count to clamp against, so the call does nothing.
        val adapter = variantAdapter ?: return
        // populateVariants only builds an adapter from a non-empty list, so the upper bound is at
        // least 0. Example: with 4 pages on page 3, forward gives 4, which is clamped to 3, and no
        // scroll happens.
        val target = (pager.currentItem + if (forward) 1 else -1).coerceIn(0, adapter.variants.size - 1)
        if (target != pager.currentItem) {
            pager.setCurrentItem(target, true)
        }
    }

    fun updateNavArrows(position: Int, total: Int) {
        // Example: with 3 pages, position 0 hides the back arrow, position 2 hides the forward
        // arrow, and position 1 shows both. INVISIBLE keeps each arrow's space so the layout does
        // not shift.
        binding.ivBoardPrev.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        binding.ivBoardNext.visibility = if (position < total - 1) View.VISIBLE else View.INVISIBLE
    }

    fun showBoardPicker() {
        // The analytics event is sent before the popup opens, on every tap of either theme view.
        IAMGoogleAnalytics.sendCustomEvent("SelectBoardClick", "SelectBoardClick", "SelectBoardClick", "SelectBoardClick_Picker")
        // Shown before the popup is built; the popup's own callback then switches the container
        // between VISIBLE and GONE.
        binding.popupView.visibility = View.VISIBLE
        BoardPickerPopup(this, binding.popupView) { visible ->
            if (visible) binding.popupView.visibility = View.VISIBLE
            else binding.popupView.visibility = View.GONE
        }.show()
    }

    fun updateBoardThemeTitle() {
        // Reads the stored board theme each time, so it shows whatever was last saved, whether by
        // the picker or elsewhere.
        binding.tvBoardTheme.text = BoardTheme.selectedBoard().productTitle()
    }

    fun selectDifficulty(selectedLevel: Level) {
        // The field is updated and the level is also passed to Level.setDifficultyLevel, so a
        // later Level.selectedDifficultyLevel read in onCreate can return it.
        this.level = selectedLevel
        Level.setDifficultyLevel(selectedLevel)

        when {
            // Only mode 1 shows the difficulty cards; every other mode hides the whole group with
            // GONE, so it takes no space.
            getGameMode() == 1 -> {
                binding.difficultyLevelViews.visibility = View.VISIBLE
                // Counts are read from the current boardType for the current alignType and each of
                // the three levels. The cards therefore show stats for the board type held in the
                // field at the time of the tap.
                with(boardType) {
                    binding.tvEasyWinCount.text = singlePlayerWinCount(alignType, Level.LEVEL_1).toString()
                    binding.tvEasyLoseCount.text = singlePlayerLoseCount(alignType, Level.LEVEL_1).toString()
                    binding.tvEasyDrawCount.text = singlePlayerDrawCount(alignType, Level.LEVEL_1).toString()
                    binding.tvMediumWinCount.text = singlePlayerWinCount(alignType, Level.LEVEL_2).toString()
                    binding.tvMediumDrawCount.text = singlePlayerDrawCount(alignType, Level.LEVEL_2).toString()
                    binding.tvMediumLoseCount.text = singlePlayerLoseCount(alignType, Level.LEVEL_2).toString()
                    binding.tvHardDrawCount.text = singlePlayerDrawCount(alignType, Level.LEVEL_3).toString()
                    binding.tvHardLoseCount.text = singlePlayerLoseCount(alignType, Level.LEVEL_3).toString()
                    binding.tvHardWinCount.text = singlePlayerWinCount(alignType, Level.LEVEL_3).toString()
                }
                // All six markers are hidden first so only the chosen level's tick and background
                // show. A Level value other than the three handled below leaves all of them
                // hidden.
                binding.ivEasySelected.visibility = View.INVISIBLE
                binding.bgEasyMode.visibility = View.INVISIBLE
                binding.ivMediumSelected.visibility = View.INVISIBLE
                binding.bgMediumMode.visibility = View.INVISIBLE
                binding.ivHardSelected.visibility = View.INVISIBLE
                binding.bgHardMode.visibility = View.INVISIBLE
                when (level) {
                    Level.LEVEL_1 -> {
                        binding.ivEasySelected.visibility = View.VISIBLE
                        binding.bgEasyMode.visibility = View.VISIBLE
                    }
                    Level.LEVEL_2 -> {
                        binding.ivMediumSelected.visibility = View.VISIBLE
                        binding.bgMediumMode.visibility = View.VISIBLE
                    }
                    Level.LEVEL_3 -> {
                        binding.ivHardSelected.visibility = View.VISIBLE
                        binding.bgHardMode.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }
            else -> binding.difficultyLevelViews.visibility = View.GONE
        }
    }
    // #endregion met<>

    companion object {
        /**
         * Compared against each variant's boardPreview in populateVariants; variants equal to it
         * are left out of the pager.
         */
        const val NONE = 0
    }
}
