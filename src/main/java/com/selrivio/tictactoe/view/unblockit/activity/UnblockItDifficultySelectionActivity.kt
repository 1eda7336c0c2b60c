/*
 * Keeps the chosen level both in selectedLevel and in DisplayLevel's stored choice. It redraws the
 * tabs and starts a background load of that level's puzzles each time the screen resumes, or when
 * an unlocked tab other than the current one is tapped. This file never assigns puzzleAdapter.
 */
package com.selrivio.tictactoe.view.unblockit.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.databinding.WatersortActivityDifficultySelectionBinding
import com.selrivio.tictactoe.model.unblockit.DisplayLevel
import com.selrivio.tictactoe.view.activity.BaseActivity
import unnamed.GameAnalytics
import unnamed.PuzzleGridAdapter
import unnamed.SharedExecutors
import unnamed.SwitchRunnable

/**
 * UnblockIt level and puzzle selection: a tab a level (a locked level does not open), and the
 * selected level's puzzles in creation order, read off the main thread by SwitchRunnable kind 4,
 * which hands them to DispatchRunnable kind 13 to fill the grid and scroll to the first unsolved.
 * The screen shares the WaterSort selection layout (level tabs over a puzzle grid).
 */
class UnblockItDifficultySelectionActivity : BaseActivity(), View.OnClickListener {

    companion object { const val DEFAULT_INDEX = 0 }

    /**
     * Read from DisplayLevel when the activity is created, so the screen reopens on the level
     * chosen last.
     */
    @JvmField var selectedLevel: DisplayLevel = DisplayLevel.selectedLevel()
    @JvmField var puzzleAdapter: PuzzleGridAdapter? = null
    lateinit var binding: WatersortActivityDifficultySelectionBinding

    override fun adLoaderView(): ViewGroup = binding.adLoaderViewRoot

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = WatersortActivityDifficultySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBackWaterSort.setOnClickListener { backPressed() }
        setupSystemBarBehavior()
        GameAnalytics.instance.logSelectItem("DifficultySelectionScreen_UnblockIt")
        loadAds(binding.bannerAdContainer)
        // Puzzles are laid out four to a row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.tvEasy.setOnClickListener(this)
        binding.tvMedium.setOnClickListener(this)
        binding.tvHard.setOnClickListener(this)
        binding.tvExpert.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Loads the grid again on every resume, so it is read afresh whenever the screen comes
        // back into view.
        selectLevel(selectedLevel)
    }

    override fun onClick(v: View) {
        // Only the four tabs use this listener, so the else branch stands for tvExpert.
        val level = when (v.id) {
            R.id.tvEasy -> DisplayLevel.EASY
            R.id.tvMedium -> DisplayLevel.MEDIUM
            R.id.tvHard -> DisplayLevel.HARD
            else -> DisplayLevel.EXPERT
        }
        // A locked tab only shows the toast, and the selected level stays as it was.
        if (!DisplayLevel.isLevelUnlocked(level)) {
            Toast.makeText(this, R.string.level_locked, Toast.LENGTH_SHORT).show()
            return
        }
        // Tapping the tab already selected reloads nothing.
        if (level != selectedLevel) selectLevel(level)
    }

    private fun selectLevel(level: DisplayLevel) {
        selectedLevel = level
        DisplayLevel.setDisplayLevel(level)
        val tabs = mapOf(DisplayLevel.EASY to binding.tvEasy, DisplayLevel.MEDIUM to binding.tvMedium,
            DisplayLevel.HARD to binding.tvHard, DisplayLevel.EXPERT to binding.tvExpert)
        for ((tabLevel, tab) in tabs) {
            tab.setBackgroundResource(if (tabLevel == level) R.drawable.watersort_difficulty_tab_bg_selected else R.drawable.watersort_difficulty_tab_bg)
        }
        // The puzzles are read on the shared executor, off the main thread; SwitchRunnable kind 4
        // gets the level and this activity.
        SharedExecutors.executor.execute(SwitchRunnable(4, level, this))
    }
}
