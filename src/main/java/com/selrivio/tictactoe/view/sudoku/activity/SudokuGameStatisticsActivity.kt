/*
 * Builds a Sudoku statistics screen. On creation it reads best and average times, win counts and
 * mistake-free win counts for the EASY, MEDIUM, HARD and EXPERT levels from DifficultyLevel,
 * formats the times as mm:ss text and fills the views with the EASY figures. Four level tabs then
 * call calculateStats with their level and its formatted times, which recomputes the game total,
 * the wins with mistakes and a whole-number win rate and rewrites the same views. The counters are
 * private fields shared by onCreate, the click handlers and a task on SharedExecutors. binding is
 * set in onCreate, so every view access, adLoaderView included, needs onCreate to have run first.
 */
package com.selrivio.tictactoe.view.sudoku.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

import com.selrivio.tictactoe.model.sudoku.DifficultyLevel

import unnamed.DispatchRunnable3
import unnamed.GameAnalytics
import unnamed.SharedExecutors
import unnamed.SudokuGameStatisticsBinding

/**
 * Extends SudokuBaseActivity by giving it this layout's ad container and by implementing its popup
 * and reward hooks as no-ops.
 */
class SudokuGameStatisticsActivity : SudokuBaseActivity() {

    private lateinit var binding: SudokuGameStatisticsBinding
    /**
     * Wins at a level minus its mistake-free wins. onCreate sets it, and a click on that level's
     * tab refreshes it.
     */
    private var easyWinsWithMistakes = INITIAL_VALUE
    private var mediumWinsWithMistakes = INITIAL_VALUE
    private var hardWinsWithMistakes = INITIAL_VALUE
    private var expertWinsWithMistakes = INITIAL_VALUE
    /**
     * Whole-number win rate of the level last picked. It stays at INITIAL_VALUE until a tab is
     * clicked, and calculateStats sets it to 0 for a level with no counted games.
     */
    private var winRatePercent = INITIAL_VALUE
    /**
     * Sum of the played, won and lost counts for one level. The background task in onCreate sets
     * it for EASY, and each tab click replaces it.
     */
    private var totalGames = INITIAL_VALUE
    private var totalMistakes = INITIAL_VALUE
    private var gamesWonWithMistakesCount = INITIAL_VALUE
    /**
     * Private and never reassigned in this class, so it stays EASY. calculateStats uses it only as
     * the receiver of its DifficultyLevel calls, and the clicked level is passed as the argument.
     */
    private var difficulty: DifficultyLevel = DifficultyLevel.EASY

    /** Each level's win rate in percent, once it has a win (TaskRunner3). */
    @JvmField var easyWinPercent = INITIAL_VALUE
    @JvmField var mediumWinPercent = INITIAL_VALUE
    @JvmField var hardWinPercent = INITIAL_VALUE
    @JvmField var expertWinPercent = INITIAL_VALUE

    /** The level whose statistics the screen shows. */
    val selectedLevel: DifficultyLevel get() = difficulty

    /**
     * Because binding is lateinit, calling this before onCreate has inflated the layout throws
     * UninitializedPropertyAccessException.
     */
    fun getBinding(): SudokuGameStatisticsBinding = binding

    /**
     * Reads binding, so the base class may only ask for this after onCreate has assigned it.
     */
    override fun adLoaderView(): ViewGroup = binding.adLoaderViewRoot

    /**
     * Returning null tells the base class that this layout has no popup container.
     */
    override fun popupView(): ViewGroup? = null

    override fun isAppOpenAdAllowed(): Boolean = true

    /**
     * This hook and the two below do nothing on this screen.
     */
    override fun refreshUserInfo() {}

    override fun rewardAdStateChanged(isLoaded: Boolean) {}

    override fun hidePopup(hide: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requested before super.onCreate, so portrait is already set when the base class starts
        // up.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        // Inflated before setContentView and before any listener or ad call below touches a view.
        binding = SudokuGameStatisticsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The back icon only finishes the activity, and nothing is saved first.
        binding.ivBackSudoku.setOnClickListener { finish() }
        setupSystemBarBehavior()
        GameAnalytics.instance.logSelectItem("GameStatistics_Sudoku");
        // Banner ads load into the container from this layout, so the layout must be inflated by
        // now.
        loadAds(binding.bannerAdContainer);
        val metrics = DisplayMetrics()
        // From API 30 the real metrics come from the activity's display, and the call is skipped
        // if that display is null. Older versions use the deprecated defaultDisplay.getMetrics.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            display?.getRealMetrics(metrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
        }

        // Each time below is shown as mm:ss, with minutes "00" under one minute
        val easyGamesStatisticTime = DifficultyLevel.EASY
        // Integer division by 1000 drops the remainder. For example, 754000 gives 754, then 12
        // minutes and 34 seconds, shown as "12:34".
        val easyBestTimeInSeconds: Long = easyGamesStatisticTime.bestTime(easyGamesStatisticTime) / 1000
        var easeBestTimeText: String
        val easyBestMinutesText: Any
        if (easyBestTimeInSeconds < 60) {
            easyBestMinutesText = "00"
        } else {
            val minutes = easyBestTimeInSeconds / 60
            // Values above 9 are kept as the number itself and smaller ones are padded with a
            // leading "0", which is why the type is Any. For example, 65 seconds gives "01:05",
            // and 6000 seconds gives "100:00" with three minute digits.
            easyBestMinutesText = if (minutes > 9) minutes else "0$minutes"
        }
        val easyBestSeconds = easyBestTimeInSeconds % 60
        val easyBestSecondsText: Any = if (easyBestSeconds > 9) easyBestSeconds else "0$easyBestSeconds"
        easeBestTimeText = "$easyBestMinutesText:$easyBestSecondsText"

        // These names start with "hard" but hold MEDIUM's best time. The MEDIUM tab's click
        // handler passes hardBestTimeText on.
        val hardGamesStatisticTime = DifficultyLevel.MEDIUM
        val hardBestTimeInSeconds: Long = hardGamesStatisticTime.bestTime(hardGamesStatisticTime) / 1000
        var hardBestTimeText: String
        val mediumBestMinutesText: Any
        if (hardBestTimeInSeconds < 60) {
            mediumBestMinutesText = "00"
        } else {
            val minutes = hardBestTimeInSeconds / 60
            mediumBestMinutesText = if (minutes > 9) minutes else "0$minutes"
        }
        val mediumBestSeconds = hardBestTimeInSeconds % 60
        val mediumBestSecondsText: Any = if (mediumBestSeconds > 9) mediumBestSeconds else "0$mediumBestSeconds"
        hardBestTimeText = "$mediumBestMinutesText:$mediumBestSecondsText"

        // EXPERT's best time, formatted with the same mm:ss rule.
        val expertGamesStatisticTime = DifficultyLevel.EXPERT
        val expertBestTimeInSeconds: Long = expertGamesStatisticTime.bestTime(expertGamesStatisticTime) / 1000
        var expertBestTimeText: String
        val expertBestMinutesText: Any
        if (expertBestTimeInSeconds < 60) {
            expertBestMinutesText = "00"
        } else {
            val minutes = expertBestTimeInSeconds / 60
            expertBestMinutesText = if (minutes > 9) minutes else "0$minutes"
        }
        val expertBestSeconds = expertBestTimeInSeconds % 60
        val expertBestSecondsText: Any = if (expertBestSeconds > 9) expertBestSeconds else "0$expertBestSeconds"
        expertBestTimeText = "$expertBestMinutesText:$expertBestSecondsText"

        // HARD's best time is kept in names ending in "s" or "Second" so they don't clash with the
        // MEDIUM values above, and the HARD tab uses hardBestTimeTexts.
        val hardGamesStatisticTimes = DifficultyLevel.HARD
        val hardBestTimeInSecond: Long = hardGamesStatisticTimes.bestTime(hardGamesStatisticTimes) / 1000
        var hardBestTimeTexts: String
        val hardBestMinutesText: Any
        if (hardBestTimeInSecond < 60) {
            hardBestMinutesText = "00"
        } else {
            val minutes = hardBestTimeInSecond / 60
            hardBestMinutesText = if (minutes > 9) minutes else "0$minutes"
        }
        val hardBestSeconds = hardBestTimeInSecond % 60
        val hardBestSecondsText: Any = if (hardBestSeconds > 9) hardBestSeconds else "0$hardBestSeconds"
        hardBestTimeTexts = "$hardBestMinutesText:$hardBestSecondsText"

        val easyGamesAvgStatisticTime = DifficultyLevel.EASY
        // Same mm:ss rule applied to avgTime. For example, 59999 becomes 59 seconds and shows as
        // "00:59".
        val easyAvgTimeInSeconds: Long = easyGamesAvgStatisticTime.avgTime(easyGamesAvgStatisticTime) / 1000
        var easeAvgTimeText: String
        val easyAvgMinutesText: Any
        if (easyAvgTimeInSeconds < 60) {
            easyAvgMinutesText = "00"
        } else {
            val minutes = easyAvgTimeInSeconds / 60
            easyAvgMinutesText = if (minutes > 9) minutes else "0$minutes"
        }
        val easyAvgSeconds = easyAvgTimeInSeconds % 60
        val easyAvgSecondsText: Any = if (easyAvgSeconds > 9) easyAvgSeconds else "0$easyAvgSeconds"
        easeAvgTimeText = "$easyAvgMinutesText:$easyAvgSecondsText"

        // MEDIUM's average time, again in names starting with "hard". The MEDIUM tab passes
        // hardAvgTimeText.
        val hardGamesAvgStatisticTime = DifficultyLevel.MEDIUM
        val hardAvgTimeInSeconds: Long = hardGamesAvgStatisticTime.avgTime(hardGamesAvgStatisticTime) / 1000
        var hardAvgTimeText: String
        val mediumAvgMinutesText: Any
        if (hardAvgTimeInSeconds < 60) {
            mediumAvgMinutesText = "00"
        } else {
            val minutes = hardAvgTimeInSeconds / 60
            mediumAvgMinutesText = if (minutes > 9) minutes else "0$minutes"
        }
        val mediumAvgSeconds = hardAvgTimeInSeconds % 60
        val mediumAvgSecondsText: Any = if (mediumAvgSeconds > 9) mediumAvgSeconds else "0$mediumAvgSeconds"
        hardAvgTimeText = "$mediumAvgMinutesText:$mediumAvgSecondsText"

        // EXPERT's average time, formatted with the same mm:ss rule.
        val expertGamesAvgStatisticTime = DifficultyLevel.EXPERT
        val expertAvgTimeInSeconds: Long = expertGamesAvgStatisticTime.avgTime(expertGamesAvgStatisticTime) / 1000
        var expertAvgTimeText: String
        val expertAvgMinutesText: Any
        if (expertAvgTimeInSeconds < 60) {
            expertAvgMinutesText = "00"
        } else {
            val minutes = expertAvgTimeInSeconds / 60
            expertAvgMinutesText = if (minutes > 9) minutes else "0$minutes"
        }
        val expertAvgSeconds = expertAvgTimeInSeconds % 60
        val expertAvgSecondsText: Any = if (expertAvgSeconds > 9) expertAvgSeconds else "0$expertAvgSeconds"
        expertAvgTimeText = "$expertAvgMinutesText:$expertAvgSecondsText"

        // HARD's average time, passed by the HARD tab as hardAvgTimeTexts.
        val hardGamesAvgStatisticTimes = DifficultyLevel.HARD
        val hardAvgTimeInSecond: Long = hardGamesAvgStatisticTimes.avgTime(hardGamesAvgStatisticTimes) / 1000
        var hardAvgTimeTexts: String
        val hardAvgMinutesText: Any
        if (hardAvgTimeInSecond < 60) {
            hardAvgMinutesText = "00"
        } else {
            val minutes = hardAvgTimeInSecond / 60
            hardAvgMinutesText = if (minutes > 9) minutes else "0$minutes"
        }
        val hardAvgSeconds = hardAvgTimeInSecond % 60
        val hardAvgSecondsText: Any = if (hardAvgSeconds > 9) hardAvgSeconds else "0$hardAvgSeconds"
        hardAvgTimeTexts = "$hardAvgMinutesText:$hardAvgSecondsText"

        // Runs on a SharedExecutors thread, so totalGames is written off the main thread. A later
        // tab click overwrites it on the main thread.
        SharedExecutors.executor.execute {
            val statistics = DifficultyLevel.EASY
            totalGames =
                statistics.maxGamesPlayed(statistics) + statistics.maxGamesWon(statistics) +
                        statistics.maxGamesLost(statistics)
        }

        // For example, 12 wins with 5 of them mistake-free gives 7. The result is one of the
        // counts shown under "with mistakes".
        easyWinsWithMistakes =
            easyGamesStatisticTime.winCount(easyGamesStatisticTime) - easyGamesStatisticTime.winWithNoMistakeCount(easyGamesStatisticTime)
        mediumWinsWithMistakes =
            hardGamesStatisticTime.winCount(hardGamesStatisticTime) - hardGamesStatisticTime.winWithNoMistakeCount(hardGamesStatisticTime)
        hardWinsWithMistakes =
            hardGamesStatisticTimes.winCount(hardGamesStatisticTimes) - hardGamesStatisticTimes.winWithNoMistakeCount(hardGamesStatisticTimes)
        expertWinsWithMistakes =
            expertGamesStatisticTime.winCount(expertGamesStatisticTime) - expertGamesStatisticTime.winWithNoMistakeCount(expertGamesStatisticTime)


        // The statistics block is made visible before it is filled, so its first contents are the
        // EASY figures set below.
        binding.gamesStatisticsGametime.visibility = View.VISIBLE
        // winRatePercent is still INITIAL_VALUE here: "0%" shows until the rates, worked out off
        // the main thread (DispatchRunnable3 kind 18, then TaskRunner3 kind 25), replace it.
        binding.tvGameStatisticsGameWinRate.text = ("$winRatePercent%")
        SharedExecutors.executor.execute(DispatchRunnable3(this, 18))
        // The screen opens on EASY, so every view below gets EASY's counts and the strings
        // formatted for EASY.
        binding.tvGameStatisticsGameWon.text =
            easyGamesStatisticTime.winCount(easyGamesStatisticTime).toString()
        binding.tvGameStatisticsGameTotal.text =
            easyGamesStatisticTime.gameStartCount(easyGamesStatisticTime).toString()
        binding.tvGameStatisticsGameBest.text = easeBestTimeText
        binding.tvGameStatisticsGameWinNoMistakes.text =
            easyGamesStatisticTime.winWithNoMistakeCount(easyGamesStatisticTime).toString()
        binding.tvGameStatisticsGameWinWithMistakes.text =
            easyWinsWithMistakes.toString()
        binding.tvGameStatisticsGameAvg.text = easeAvgTimeText

        // Each tab passes its level plus the time strings built once in onCreate. The times shown
        // on a click are therefore those read when the activity was created.
        binding.tvEasyGameStatistics.setOnClickListener {
            calculateStats(DifficultyLevel.EASY, easeBestTimeText, easeAvgTimeText)
        }

        binding.tvMediumGameStatistics.setOnClickListener {
            calculateStats(DifficultyLevel.MEDIUM, hardBestTimeText, hardAvgTimeText)
        }

        binding.tvHardGameStatistics.setOnClickListener {
            calculateStats(DifficultyLevel.HARD, hardBestTimeTexts, hardAvgTimeTexts)
        }

        binding.tvExpertGameStatistics.setOnClickListener {
            calculateStats(DifficultyLevel.EXPERT, expertBestTimeText, expertAvgTimeText)
        }
    }

    /**
     * Rewrites all seven statistic views for one level. It recomputes that level's total, its wins
     * with mistakes and its win rate first, so the rate view uses the fresh value.
     */
    private fun calculateStats(
        difficultyLevel: DifficultyLevel,
        bestTime: String,
        avgTime: String
    ) {
        // The four branches differ only in which wins-with-mistakes field they write. Any other
        // level value leaves the views unchanged.
        when (difficultyLevel) {
            DifficultyLevel.EASY -> {
                // Inside with, the unqualified calls run on the difficulty field, and each one
                // gets the clicked level as its argument.
                with(difficulty) {
                    val levelTotal =
                        maxGamesLost(difficultyLevel) + maxGamesPlayed(difficultyLevel) +
                                maxGamesWon(difficultyLevel)
                    totalGames = levelTotal
                    easyWinsWithMistakes =
                        winCount(difficultyLevel) - winWithNoMistakeCount(difficultyLevel)
                    // Integer division truncates, and a zero total gives 0 instead of dividing by
                    // zero. For example, 10 wins out of 40 gives 1000 / 40 = 25, shown as "25%",
                    // and 2 out of 3 gives 66.
                    winRatePercent = if (levelTotal == 0) 0
                    else ((100 * winCount(difficultyLevel)) / levelTotal).toInt()
                }
                binding.tvGameStatisticsGameWinRate.text = "${winRatePercent}%"
                binding.tvGameStatisticsGameWon.text =
                    difficulty.winCount(difficultyLevel).toString()
                // The Total view shows gameStartCount, while the win rate divides by levelTotal,
                // so the two figures come from different counters.
                binding.tvGameStatisticsGameTotal.text =
                    difficulty.gameStartCount(difficultyLevel).toString()
                // bestTime and avgTime come from the click handler already formatted as mm:ss.
                binding.tvGameStatisticsGameBest.text = bestTime
                binding.tvGameStatisticsGameWinNoMistakes.text =
                    difficulty.winWithNoMistakeCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameWinWithMistakes.text = easyWinsWithMistakes.toString()
                binding.tvGameStatisticsGameAvg.text = avgTime
            }

            DifficultyLevel.MEDIUM -> {
                // Same steps as the EASY branch, storing the result in mediumWinsWithMistakes.
                with(difficulty) {
                    val levelTotal =
                        maxGamesLost(difficultyLevel) + maxGamesPlayed(difficultyLevel) +
                                maxGamesWon(difficultyLevel)
                    totalGames = levelTotal
                    mediumWinsWithMistakes =
                        winCount(difficultyLevel) - winWithNoMistakeCount(difficultyLevel)
                    winRatePercent = if (levelTotal == 0) 0
                    else ((100 * winCount(difficultyLevel)) / levelTotal).toInt()
                }
                binding.tvGameStatisticsGameWinRate.text = "${winRatePercent}%"
                binding.tvGameStatisticsGameWon.text =
                    difficulty.winCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameTotal.text =
                    difficulty.gameStartCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameBest.text = bestTime
                binding.tvGameStatisticsGameWinNoMistakes.text =
                    difficulty.winWithNoMistakeCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameWinWithMistakes.text =
                    mediumWinsWithMistakes.toString()
                binding.tvGameStatisticsGameAvg.text = avgTime
            }

            DifficultyLevel.HARD -> {
                // Same steps as the EASY branch, storing the result in hardWinsWithMistakes.
                with(difficulty) {
                    val levelTotal =
                        maxGamesLost(difficultyLevel) + maxGamesPlayed(difficultyLevel) +
                                maxGamesWon(difficultyLevel)
                    totalGames = levelTotal
                    hardWinsWithMistakes =
                        winCount(difficultyLevel) - winWithNoMistakeCount(difficultyLevel)
                    winRatePercent = if (levelTotal == 0) 0
                    else ((100 * winCount(difficultyLevel)) / levelTotal).toInt()
                }
                binding.tvGameStatisticsGameWinRate.text = "${winRatePercent}%"
                binding.tvGameStatisticsGameWon.text =
                    difficulty.winCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameTotal.text =
                    difficulty.gameStartCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameBest.text = bestTime
                binding.tvGameStatisticsGameWinNoMistakes.text =
                    difficulty.winWithNoMistakeCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameWinWithMistakes.text = hardWinsWithMistakes.toString()
                binding.tvGameStatisticsGameAvg.text = avgTime
            }

            DifficultyLevel.EXPERT -> {
                // Same steps as the EASY branch, storing the result in expertWinsWithMistakes.
                with(difficulty) {
                    val levelTotal =
                        maxGamesLost(difficultyLevel) + maxGamesPlayed(difficultyLevel) +
                                maxGamesWon(difficultyLevel)
                    totalGames = levelTotal
                    expertWinsWithMistakes =
                        winCount(difficultyLevel) - winWithNoMistakeCount(difficultyLevel)
                    winRatePercent = if (levelTotal == 0) 0
                    else ((100 * winCount(difficultyLevel)) / levelTotal).toInt()
                }
                binding.tvGameStatisticsGameWinRate.text = "${winRatePercent}%"
                binding.tvGameStatisticsGameWon.text =
                    difficulty.winCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameTotal.text =
                    difficulty.gameStartCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameBest.text = bestTime
                binding.tvGameStatisticsGameWinNoMistakes.text =
                    difficulty.winWithNoMistakeCount(difficultyLevel).toString()
                binding.tvGameStatisticsGameWinWithMistakes.text = expertWinsWithMistakes.toString()
                binding.tvGameStatisticsGameAvg.text = avgTime
            }

            else -> {}
        }
    }

    companion object {
        /**
         * Starting value for every counter field, which is why the win rate reads "0%" before any
         * tab is clicked.
         */
        const val INITIAL_VALUE = 0
    }
}
