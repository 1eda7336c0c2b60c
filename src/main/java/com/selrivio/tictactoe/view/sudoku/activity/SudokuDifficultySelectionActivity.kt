package com.selrivio.tictactoe.view.sudoku.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.model.sudoku.DifficultyLevel
import unnamed.GameAnalytics
import unnamed.HowToPlayViews
import unnamed.MultiTypeHandler
import unnamed.SudokuDifficultySelectionBinding

/**
 * The Sudoku level choice: Easy, Medium, Hard or Expert starts a new game of that level, Continue
 * (shown while a paused game exists) resumes it, and the question mark shows how to play.
 */
class SudokuDifficultySelectionActivity : SudokuBaseActivity() {

    private lateinit var binding: SudokuDifficultySelectionBinding

    fun getBinding(): SudokuDifficultySelectionBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SudokuDifficultySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        GameAnalytics.instance.logScreen("DifficultySelectionScreen_Sudoku")
        loadAds(binding.bannerAdContainer)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvHowToPlay.setOnClickListener { MultiTypeHandler(target = this, kind = 10).call() }
        binding.btnContinue.setOnClickListener { startGame(resume = true) }
        binding.btnEasy.setOnClickListener { startGame(DifficultyLevel.EASY) }
        binding.btnMedium.setOnClickListener { startGame(DifficultyLevel.MEDIUM) }
        binding.btnHard.setOnClickListener { startGame(DifficultyLevel.HARD) }
        binding.btnExpert.setOnClickListener { startGame(DifficultyLevel.EXPERT) }
    }

    override fun onResume() {
        super.onResume()
        binding.btnContinue.visibility =
            if (DifficultyLevel.pausedPuzzleLevelId() != null) View.VISIBLE else View.GONE
    }

    /** Opens the play screen: a new game of [level], or the paused game when [resume]. */
    private fun startGame(level: DifficultyLevel? = null, resume: Boolean = false) {
        level?.let { DifficultyLevel.setDifficultyLevel(it) }
        startActivity(Intent(this, SudokuGamePlayActivity::class.java).putExtra("EXTRA_RESUME_GAME", resume))
    }

    /** Lets the level buttons be used, or not while a popup covers them. */
    fun setControlsEnabled(enabled: Boolean) {
        for (view in listOf(binding.btnContinue, binding.btnEasy, binding.btnMedium, binding.btnHard, binding.btnExpert, binding.tvHowToPlay)) {
            view.isEnabled = enabled
        }
    }

    override fun popupView(): ViewGroup = binding.popupContainer

    override fun adLoaderView(): ViewGroup = binding.adLoaderLayout

    override fun hidePopup(isBackPressed: Boolean) {
        dismissAllPopups()
        setControlsEnabled(true)
    }

    override fun backPressed() {
        if (binding.popupContainer.visibility == View.VISIBLE) hidePopup() else finish()
    }

    companion object {
        /** Marks the dot of [page] among the how-to-play popup's [size] pages, and shows the arrows that lead somewhere. */
        @JvmStatic
        fun updateDots(dots: Array<ImageView>, activity: SudokuDifficultySelectionActivity, viewHolder: HowToPlayViews, size: Int, page: Int) {
            for (i in 0 until size) {
                dots[i].setImageDrawable(activity.resources.getDrawable(if (i == page) R.drawable.dot_selected else R.drawable.dot_unselected))
            }
            viewHolder.ivPrevious.visibility = if (page > 0) View.VISIBLE else View.INVISIBLE
            viewHolder.ivNext.visibility = if (page < size - 1) View.VISIBLE else View.INVISIBLE
        }
    }
}
