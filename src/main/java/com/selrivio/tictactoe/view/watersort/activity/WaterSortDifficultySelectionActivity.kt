/*
 * Lets the player pick a Water Sort difficulty tab and shows that level's puzzles in a grid.
 * onCreate binds the layout, builds the grid with an empty adapter and registers this activity as
 * the click listener for the four tabs. onResume then calls selectLevel with the current
 * selectedLevel, which restyles the tabs, records the display level and starts a background load.
 * Later tab taps go through onClick, which logs an analytics event and calls selectLevel only when
 * the tapped level differs from the current one. selectedLevel is the state shared by the tab
 * styling, the adapter setup and the background task.
 */
package com.selrivio.tictactoe.view.watersort.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.sdk.utils.SDKTabletUtils
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.databinding.WatersortActivityDifficultySelectionBinding
import com.selrivio.tictactoe.model.watersort.DifficultyLevel
import unnamed.GameAnalytics
import unnamed.PuzzleGridAdapter
import unnamed.SharedExecutors
import unnamed.SwitchRunnable

class WaterSortDifficultySelectionActivity : WaterSortBaseActivity(), View.OnClickListener {

    /**
     * Read from DifficultyLevel.selectedLevel() when the activity is constructed, and overwritten
     * by each selectLevel call before the background task reads it.
     */
    @JvmField var selectedLevel: DifficultyLevel = DifficultyLevel.selectedLevel()
    /**
     * Null until onCreate builds it; the adapter starts with an empty list, so the grid is empty
     * until the first load fills it.
     */
    @JvmField var puzzleAdapter: PuzzleGridAdapter? = null

    companion object { const val DEFAULT_INDEX = 0 }
    /**
     * Assigned in onCreate; adLoaderView and selectLevel read it, so calling either before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WatersortActivityDifficultySelectionBinding
    override fun adLoaderView(): ViewGroup? {
        return binding.adLoaderViewRoot
    }

    /**
     * This screen has no popup container, so null is returned.
     */
    override fun popupView(): ViewGroup? {
        return null
    }

    /**
     * Base-class callbacks that this screen leaves empty.
     */
    override fun rewardAdStateChanged(available: Boolean) {}
    override fun navigateToPurchasePremium() {}
    override fun hidePopup(animate: Boolean) {}
    override fun isAppOpenAdAllowed(): Boolean = true
    /**
     * Any id other than the first three falls to the else branch and selects EXPERT; only the four
     * tabs use this listener, so that branch is reached from tvExpert. Tapping the tab that is
     * already selected neither logs nor reloads.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvEasy -> {
                if (selectedLevel != DifficultyLevel.EASY) {
                    GameAnalytics.instance.logCategoryEvent("EasyLevelButtonClick_WaterSort", "DifficultySelectionScreen_WaterSort", "EasyLevelButtonClick_WaterSort", "EasyLevelButtonClick_WaterSort")
                    selectLevel(DifficultyLevel.EASY)
                }
            }
            R.id.tvMedium -> {
                if (selectedLevel != DifficultyLevel.MEDIUM) {
                    GameAnalytics.instance.logCategoryEvent("MediumLevelButtonClick_WaterSort", "DifficultySelectionScreen_WaterSort", "MediumLevelButtonClick_WaterSort", "MediumLevelButtonClick_WaterSort")
                    selectLevel(DifficultyLevel.MEDIUM)
                }
            }
            R.id.tvHard -> {
                if (selectedLevel != DifficultyLevel.HARD) {
                    GameAnalytics.instance.logCategoryEvent("HardLevelButtonClick_WaterSort", "DifficultySelectionScreen_WaterSort", "HardLevelButtonClick_WaterSort", "HardLevelButtonClick_WaterSort")
                    selectLevel(DifficultyLevel.HARD)
                }
            }
            else -> {
                if (selectedLevel != DifficultyLevel.EXPERT) {
                    GameAnalytics.instance.logCategoryEvent("ExpertLevelButtonClick_WaterSort", "DifficultySelectionScreen_WaterSort", "ExpertLevelButtonClick_WaterSort", "ExpertLevelButtonClick_WaterSort")
                    selectLevel(DifficultyLevel.EXPERT)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lock orientation to portrait
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)

        // Inflate layout using ViewBinding
        binding = WatersortActivityDifficultySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The back arrow goes through onBackPressed, so it behaves like the system back action.
        binding.ivBackWaterSort.setOnClickListener { onBackPressed() }

        // Set up system bar behavior
        setupSystemBarBehavior()

        GameAnalytics.instance.logSelectItem("DifficultySelectionScreen_WaterSort")

        // Load banner ad into the ad container
        loadAds(binding.bannerAdContainer)

        val rv = findViewById<RecyclerView>(R.id.rvPuzzles)
        val grid = getResources()
        // Wider grid when a tablet content width applies
        val spanCount = if (SDKTabletUtils.contentMaxWidthPx(grid) != null) 5 else 4
        rv.layoutManager = GridLayoutManager(this, spanCount)
        // The grid's own size does not depend on how many puzzles the adapter holds.
        rv.setHasFixedSize(true)
        // selectedLevel is passed as it is at creation time, with an empty list and an empty map.
        puzzleAdapter = PuzzleGridAdapter(emptyList<Any>(), selectedLevel, HashMap<String, Any>(), this)
        rv.adapter = puzzleAdapter

        binding.tvEasy.setOnClickListener(this)
        binding.tvMedium.setOnClickListener(this)
        binding.tvHard.setOnClickListener(this)
        binding.tvExpert.setOnClickListener(this)

    }
    override fun onResume() {
        super.onResume()
        // Reapplying the current level here gives the first tab styling and puzzle load, and
        // reloads the puzzles each time the screen returns to the foreground.
        selectLevel(selectedLevel)
    }

    private fun loadPuzzles(){
        // The shown level's puzzles with their unlock flags and win counts, read off the main
        // thread (SwitchRunnable 14); DispatchRunnable 16 fills the grid with them on the main thread.
        SharedExecutors.executor.execute(SwitchRunnable(14, selectedLevel, this))
    }

    /**
     * Sets the field, records the level with DifficultyLevel.setDisplayLevel, gives exactly one
     * tab its selected drawable and the other three their normal drawables, then starts a load.
     * Every branch ends in loadPuzzles, so calling this with the level already shown still reloads
     * the grid.
     */
    private fun selectLevel(level: DifficultyLevel) {
        selectedLevel = level

        DifficultyLevel.setDisplayLevel(level)

        // Highlight the selected tab's background and reset the others
        if(level == DifficultyLevel.EASY){
            // Easy and Expert have their own drawables, while Medium and Hard share the tab
            // background and differ only by its selected variant.
            binding.tvEasy.setBackgroundResource(R.drawable.watersort_easy_bg_selected)
            binding.tvMedium.setBackgroundResource(R.drawable.watersort_difficulty_tab_bg)
            binding.tvHard.setBackgroundResource(R.drawable.watersort_difficulty_tab_bg)
            binding.tvExpert.setBackgroundResource(R.drawable.watersort_expert_bg)
            loadPuzzles()
        }
        else if(level == DifficultyLevel.MEDIUM){
            binding.tvEasy.setBackgroundResource(R.drawable.watersort_easy_bg)
            binding.tvMedium.setBackgroundResource(R.drawable.watersort_difficulty_tab_bg_selected)
            binding.tvHard.setBackgroundResource(R.drawable.watersort_difficulty_tab_bg)
            binding.tvExpert.setBackgroundResource(R.drawable.watersort_expert_bg)
            loadPuzzles()
        }
        else if(level == DifficultyLevel.HARD){
            binding.tvEasy.setBackgroundResource(R.drawable.watersort_easy_bg)
            binding.tvMedium.setBackgroundResource(R.drawable.watersort_difficulty_tab_bg)
            binding.tvHard.setBackgroundResource(R.drawable.watersort_difficulty_tab_bg_selected)
            binding.tvExpert.setBackgroundResource(R.drawable.watersort_expert_bg)
            loadPuzzles()
        }
        else {
            // This branch handles EXPERT and any level not matched above.
            binding.tvEasy.setBackgroundResource(R.drawable.watersort_easy_bg)
            binding.tvMedium.setBackgroundResource(R.drawable.watersort_difficulty_tab_bg)
            binding.tvHard.setBackgroundResource(R.drawable.watersort_difficulty_tab_bg)
            binding.tvExpert.setBackgroundResource(R.drawable.watersort_expert_bg_selected)
            loadPuzzles()
        }
    }
}
