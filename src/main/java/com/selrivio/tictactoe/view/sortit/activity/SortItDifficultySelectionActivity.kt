/*
 * Lets the player pick a board type and a difficulty level, then opens the gameplay activity.
 * onCreate inflates the layout and looks up each required child view by id to build the binding,
 * failing with the resource name of the first missing id. It then wires the clicks, loads the
 * banner ad, measures the screen width and reads the stored board and its level from BoardType.
 * refreshSelectionViews rebuilds both horizontal card lists from scratch, sizing cards from
 * screenWidth; tapping a card changes selectedBoard or selectedDifficulty and rebuilds. The start
 * button writes both choices back to BoardType before leaving.
 */
package com.selrivio.tictactoe.view.sortit.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.sortit.BoardType
import com.selrivio.tictactoe.model.sortit.DifficultyLevel
import unnamed.ErrorThrower
import unnamed.GameAnalytics
import unnamed.SortItDifficultyItemBinding
import unnamed.SortItDifficultySelectionBinding
import unnamed.SortItGameModeItemBinding
import unnamed.ViewFinder
import unnamed.ViewUtils

class SortItDifficultySelectionActivity : SortItBaseActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Stays 0 until onCreate measures the display; card sizes are derived from it, so a rebuild
     * before that would give zero-width cards.
     */
    var screenWidth: Int = DEFAULT_VALUE
    lateinit var binding: SortItDifficultySelectionBinding
    /**
     * These defaults are replaced in onCreate by the values stored in BoardType before the first
     * rebuild.
     */
    var selectedDifficulty = DifficultyLevel.HARD
    var selectedBoard = BoardType.THREE_X_THREE

    override fun popupView(): ViewGroup? {
        return null
    }

    override fun adLoaderView(): ViewGroup? {
        return binding.adLoaderViewRoot
    }

    override fun hidePopup(animate: Boolean) {
    }

    override fun isAppOpenAdAllowed(): Boolean {
        return true
    }

    override fun rewardAdStateChanged(isRewarded: Boolean) {

    }

    override fun refreshUserInfo() {

    }

    /**
     * Only the start button is routed through this listener; the back arrow has its own lambda set
     * in onCreate.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvStartGameCTA -> {
                // startGame is handed to clickWithAnimation as a callback rather than called here.
                ViewUtils.clickWithAnimation(binding.tvStartGameCTA, this) { startGame(binding.tvStartGameCTA) }
            }
        }
    }

    /**
     * The board is stored as the selected one first, then the chosen difficulty is set on that
     * same board object, so the gameplay screen can read both through BoardType.
     */
    private fun startGame(startGameCTA: TextView) {
        trackGameStart()
        BoardType.setSelectedBoard(selectedBoard)
        selectedBoard.setDisplayLevel(selectedDifficulty)
        // The trailing lambda passed to backWithAd is empty, so nothing extra runs in this
        // activity after the navigation request.
        backWithAd(SortItPuzzleGamePlayActivity::class.java) {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is locked to portrait before super.onCreate, so the screen never builds in
        // landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.sortit_activity_difficulty_selection, null, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = 0
        // Each lookup exits the labelled block with null on the first absent view. Views such as
        // cl_difficultyLevel, status_bar_overlay and tvSortTitle are only checked for presence and
        // are not kept in the binding.
        val viewBinding = run lookup@{
            missingId = R.id.adLoaderViewRoot
            val adLoaderViewRoot = ViewFinder.findChildViewById(missingId, view) as FrameLayout? ?: return@lookup null
            missingId = R.id.bannerAdContainer
            val bannerAdContainer = ViewFinder.findChildViewById(missingId, view) as FrameLayout? ?: return@lookup null
            missingId = R.id.cl_difficultyLevel
            if (ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? == null) return@lookup null
            missingId = R.id.cl_difficultyMode
            if (ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? == null) return@lookup null
            // This cast is not null-checked; if the inflated root were not a ConstraintLayout it
            // would throw instead of reaching the missing-view report.
            val root = view as ConstraintLayout
            missingId = R.id.ivBackSort
            val ivBackSort = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
            missingId = R.id.llDifficulty
            val llDifficulty = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@lookup null
            missingId = R.id.llDifficulty_mode
            val llDifficultyMode = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@lookup null
            missingId = R.id.status_bar_overlay
            if (ViewFinder.findChildViewById(missingId, view) == null) return@lookup null
            missingId = R.id.sv_difficulty
            val svDifficulty = ViewFinder.findChildViewById(missingId, view) as HorizontalScrollView? ?: return@lookup null
            missingId = R.id.sv_difficulty_mode
            val svDifficultyMode = ViewFinder.findChildViewById(missingId, view) as HorizontalScrollView? ?: return@lookup null
            missingId = R.id.tv_difficulty_level
            val tvDifficultyLevel = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup null
            missingId = R.id.tv_difficulty_mode
            val tvDifficultyMode = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup null
            missingId = R.id.tvSortTitle
            if (ViewFinder.findChildViewById(missingId, view) as TextView? == null) return@lookup null
            missingId = R.id.tvStartGameCTA
            val tvStartGameCTA = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup null
            SortItDifficultySelectionBinding(
                root,
                adLoaderViewRoot,
                bannerAdContainer,
                ivBackSort,
                llDifficulty,
                llDifficultyMode,
                svDifficulty,
                svDifficultyMode,
                tvDifficultyLevel,
                tvDifficultyMode,
                tvStartGameCTA
            )
        }
        // After reporting, the method returns with binding never assigned, so any later access to
        // binding would throw.
        if (viewBinding == null) {
            ErrorThrower.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return
        }
        binding = viewBinding
        setContentView(binding.root)
        binding.let { binding ->
            binding.ivBackSort.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        // setupSystemBarBehavior and the ad loading run only after setContentView, once the
        // binding's views are attached.
        setupSystemBarBehavior()
        GameAnalytics.instance.logSelectItem("DifficultySelection_SortIt")

        loadAds(binding.bannerAdContainer)

        val displayMetrics = DisplayMetrics()
        // On API 30+ the activity's display may be null, in which case the metrics stay zero and
        // screenWidth becomes 0. getRealMetrics reports the full display size, while the older
        // getMetrics can exclude system decoration, so widths may differ slightly between the two
        // paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.let {
                // Use the new method to get the metrics of the display where the activity is displayed
                it.getRealMetrics(displayMetrics)
            }
        } else {
            // For devices below API level 30, use the deprecated method
            @Suppress("DEPRECATION")
            val display = windowManager.defaultDisplay
            display.getMetrics(displayMetrics)
        }

        // Get the width of the screen
        screenWidth = displayMetrics.widthPixels
        // The start button is wired only after screenWidth is set, just before the first rebuild.
        binding.tvStartGameCTA.setOnClickListener(this)

        // The difficulty comes from the stored board's own selectedLevel, so each board keeps its
        // own last level.
        selectedBoard = BoardType.selectedBoard()
        selectedDifficulty =
            BoardType.selectedBoard().selectedLevel()

        refreshSelectionViews()
    }

    /**
     * onResume also runs right after onCreate, so on first launch the selection is read and both
     * lists are rebuilt twice; later resumes pick up choices stored while away.
     */
    override fun onResume() {
        super.onResume()

        selectedBoard = BoardType.selectedBoard()
        selectedDifficulty =
            BoardType.selectedBoard().selectedLevel()

        refreshSelectionViews()
    }

    /**
     * Clears and refills both lists on every call, marking only the card equal to the current
     * selection. Each card click calls this method again.
     */
    fun refreshSelectionViews() {
        binding.llDifficultyMode.removeAllViews()
        // Mode cards are two fifths of the screen wide with a 3:2 aspect ratio; for a 1080 px
        // screen the width is 2160 / 5.0 = 432 and the height is 864 / 3.0 = 288.
        val modeParentViewWidth = (screenWidth * 2 / 5.0f).toInt()
        val modeParentViewHeight = (modeParentViewWidth * 2 / 3.0f).toInt()
        // One card is added per board type, in the order boardTypes returns them.
        BoardType.boardTypes().forEach {
            val view = layoutInflater.inflate(
                R.layout.sortit_game_mode_item,
                binding.llDifficultyMode,
                false
            )
            var missingId = 0
            val modeBinding = run lookup@{
                missingId = R.id.bgGameMode
                val bgGameMode = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
                val root = view as ConstraintLayout
                missingId = R.id.fgGameMode
                val fgGameMode = ViewFinder.findChildViewById(missingId, view) ?: return@lookup null
                missingId = R.id.ivGameModeIcon
                val ivGameModeIcon = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
                missingId = R.id.ivGameModeSelected
                val ivGameModeSelected = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
                missingId = R.id.tvGameMode
                val tvGameMode = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup null
                SortItGameModeItemBinding(root, bgGameMode, fgGameMode, ivGameModeIcon, ivGameModeSelected, tvGameMode)
            }
            // Returning here leaves the whole method, so the mode list stays partly filled and the
            // difficulty list is not rebuilt.
            if (modeBinding == null) {
                ErrorThrower.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
                return
            }
            modeBinding.apply {

                // Every card is first drawn unselected; only the card matching selectedBoard is
                // switched to the selected look below.
                ivGameModeSelected.visibility = View.INVISIBLE

                bgGameMode.setImageDrawable(
                    resources.getDrawable(R.drawable.t1_rounded_bg_disbaled_sortit)
                )

                fgGameMode.background = resources.getDrawable(R.drawable.t1_rounded_fg_small_sortit)

                ivGameModeSelected.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_selected_corner_tick)
                )

                ivGameModeIcon.setImageDrawable(
                    resources.getDrawable(it.modeIcon())
                )

                tvGameMode.text = it.boardName().toString()

                // The root's tag carries the board's description.
                root.tag = it.description()

                // The lambda captures this card's board, so a tap selects it and rebuilds both
                // lists. The difficulty stats depend on the board, so they refresh too.
                root.setOnClickListener { _ ->
                    selectedBoard = it

                    refreshSelectionViews()
                }
                // Inflating with the list as parent but without attaching gives the root layout
                // params from that parent, so they are non-null here.
                val params = root.layoutParams
                params.width = modeParentViewWidth
                params.height = modeParentViewHeight
                root.layoutParams = params
                binding.llDifficultyMode.addView(root)

                if (selectedBoard == it) {
                    selectedBoard = it
                    ivGameModeSelected.visibility = View.VISIBLE
                    bgGameMode.setImageDrawable(
                        resources.getDrawable(R.drawable.sortit_t1_popup_bg)
                    )

                    binding.tvDifficultyMode.setText(R.string.select_game_mode)
                    // Posted so the scroll runs after layout; before layout root.left is still 0
                    // and the selected card would not be brought into view.
                    root.post {
                        binding.svDifficultyMode.smoothScrollTo(root.left, 0)
                    }
                }
            }
        }
        binding.llDifficulty.removeAllViews()
        // Difficulty cards are a third of the screen wide, e.g. 2160 / 6.0 = 360 px on a 1080 px
        // screen; their height wraps the content.
        val modeParentViewWidth2 = (screenWidth * 2 / 6.0f).toInt()
        // One card is added per entry of displayLevels, each showing that level's best time and
        // win count for the currently selected board.
        DifficultyLevel.displayLevels().forEach {
            val view = layoutInflater.inflate(
                R.layout.sortit_difficulty_item,
                binding.llDifficulty,
                false
            )
            var missingId = 0
            val modeBinding2 = run lookup@{
                missingId = R.id.bgDifficultyMode
                val bgDifficultyMode = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
                missingId = R.id.clDifficulty
                if (ViewFinder.findChildViewById(missingId, view) as ConstraintLayout? == null) return@lookup null
                val root = view as ConstraintLayout
                missingId = R.id.fgDifficultyMode
                val fgDifficultyMode = ViewFinder.findChildViewById(missingId, view) ?: return@lookup null
                missingId = R.id.iv_difficulty_meter
                val ivDifficultyMeter = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
                missingId = R.id.ivDifficultySelected
                val ivDifficultySelected = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@lookup null
                missingId = R.id.tvDifficulty
                val tvDifficulty = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup null
                missingId = R.id.tvRecord
                if (ViewFinder.findChildViewById(missingId, view) as TextView? == null) return@lookup null
                missingId = R.id.tvRecord_count
                val tvRecordCount = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup null
                missingId = R.id.tvWin
                if (ViewFinder.findChildViewById(missingId, view) as TextView? == null) return@lookup null
                missingId = R.id.tvWin_count
                val tvWinCount = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@lookup null
                SortItDifficultyItemBinding(
                    root,
                    bgDifficultyMode,
                    fgDifficultyMode,
                    ivDifficultyMeter,
                    ivDifficultySelected,
                    tvDifficulty,
                    tvRecordCount,
                    tvWinCount
                )
            }
            if (modeBinding2 == null) {
                ErrorThrower.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
                return
            }
            // As with the mode cards, each card starts unselected and only the one equal to
            // selectedDifficulty is highlighted further down.
            modeBinding2.apply {

                ivDifficultySelected.visibility = View.INVISIBLE

                fgDifficultyMode.background = resources.getDrawable(R.drawable.t1_rounded_fg_small_sortit)

                bgDifficultyMode.setImageDrawable(
                    resources.getDrawable(R.drawable.t1_rounded_bg_disbaled_sortit)
                )

                ivDifficultySelected.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_selected_corner_tick)
                )

                tvDifficulty.text = it.levelName()

                ivDifficultyMeter.setImageResource(it.levelImage())

                // The stored value is divided by 1000 and shown as mm:ss. For 125000: time = 125,
                // min = 2, giving "02", sec = 5, giving "05", so the text is "02:05". For 45000 it
                // is "00:45". Minutes above 9 are not padded, so 600000 gives "10:00".
                val time = selectedBoard.bestTime(it)/1000
                val minute = if (time < 60) {
                    "00"
                } else {
                    val min = time/60
                    if (min > 9) min else "0$min"
                }
                val sec = time%60
                tvRecordCount.text = "$minute:${if (sec > 9) sec else "0$sec"}"

                // Win counts are looked up per level on selectedBoard, so switching board changes
                // every number in this list.
                tvWinCount.text = selectedBoard.winCount(it).toString()

                root.tag = it.description()

                // The lambda captures this card's level; a tap stores it and rebuilds so the
                // highlight moves to the tapped card.
                root.setOnClickListener { _ ->
                    selectedDifficulty = it

                    refreshSelectionViews()
                }
                val params = root.layoutParams
                params.width = modeParentViewWidth2
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                root.layoutParams = params
                binding.llDifficulty.addView(root)

                // Only one card can match selectedDifficulty, so exactly one card ends up
                // highlighted and scrolled into view, provided the stored level is among
                // displayLevels.
                if (selectedDifficulty == it) {
                    selectedDifficulty = it
                    ivDifficultySelected.visibility = View.VISIBLE
                    bgDifficultyMode.setImageDrawable(
                        resources.getDrawable(R.drawable.sortit_t1_popup_bg)
                    )
                    binding.tvDifficultyLevel.setText(R.string.select_difficulty)
                    // Deferred until after layout for the same reason as the mode list, so
                    // root.left holds the card's real position.
                    root.post {
                        binding.svDifficulty.smoothScrollTo(root.left, 0)
                    }
                }
            }
        }
    }

}
