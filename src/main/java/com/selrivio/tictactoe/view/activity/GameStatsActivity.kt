/*
 * Builds a statistics screen with two tabs: local game statistics and a list of online match
 * results. onCreate counts solved puzzles in two puzzle tables and combines them into a GameStats
 * snapshot. It then fills the win ring, the won/drawn/lost rows, the challenge row and the
 * per-game puzzle rows, and builds the level tabs and board columns. Clicking a level tab or a
 * board column changes the shared selectedLevelInt or selectedBoardIndex, and the level tabs and
 * board columns are then rebuilt from scratch. The selectedTabState flow redraws the tab bar, and
 * showTab switches which content is visible and builds the online list the first time tab 1 is
 * shown.
 */
package com.selrivio.tictactoe.view.activity

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrivio.SelriVioSDK
import com.selrivio.sdk.client.matchresult.OnlineMatchResultAdapter
import com.selrivio.sdk.dao.PlayerDao
import kotlinx.coroutines.launch
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.selrivio.tictactoe.R
import com.selrivio.tictactoe.databinding.ActivityGameStatsBinding
import com.selrivio.tictactoe.databinding.StatsContentBinding
import com.selrivio.tictactoe.model.GameStats
import com.selrivio.tictactoe.model.GameVariant
import com.selrivio.tictactoe.model.Level
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.PuzzleDatabaseHelper
import unnamed.GameAnalytics
import unnamed.PuzzleDao
import unnamed.PuzzleDbUtils

/**
 * Screen that plugs into BaseActivity through the popup, ad loader and user-info hooks overridden
 * below.
 */
class GameStatsActivity : BaseActivity() {

    companion object {
        /**
         * Tab 0 is the local statistics content. It is the starting value of the flow and the
         * fallback when the intent has no tab extra.
         */
        const val DEFAULT_TAB = 0
    }

    private lateinit var binding: ActivityGameStatsBinding

    /**
     * Starts at the first Level. A level tab click replaces it and resets the board selection.
     */
    private var selectedLevelInt: Level = Level.values().first()
    /**
     * Index into the board records of the current level. populateBoardColumns clamps it into range
     * before using it.
     */
    private var selectedBoardIndex: Int = 0
    /**
     * Every value this flow holds re-renders the tab bar through the collector started in
     * onCreate.
     */
    private val selectedTabState = MutableStateFlow(DEFAULT_TAB)
    /**
     * Set once, on the first switch to tab 1, so the online list is built only once per activity
     * instance.
     */
    private var onlineResultsAttached = false

    /**
     * These hooks read the lateinit binding, so calling them before onCreate inflates it throws
     * UninitializedPropertyAccessException.
     */
    override fun popupView(): ViewGroup = binding.popupView

    override fun adLoaderView(): ViewGroup = binding.adLoaderViewRoot

    /**
     * This screen shows no user info, so the hook does nothing.
     */
    override fun refreshUserInfo() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches binding, including the popup and ad-loader hooks above.
        binding = ActivityGameStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupSystemBarBehavior()
        GameAnalytics.instance.logSelectItem("GameStats")

        loadAds(binding.bannerAdContainer)

        binding.ivBack.setOnClickListener { finish() }

        val winColorRes = R.color.result_win
        // Resource id 0 means "no color". Segment views with it get a transparent background, and
        // createStatRow leaves them out of the bar total.
        val emptyColorRes = 0

        binding.root.background = resources.getDrawable(R.drawable.bg_app)
        binding.ivBack.setImageDrawable(resources.getDrawable(R.drawable.btn_back_layered))
        binding.tvToolbarTitle.setTextColor(resources.getColor(R.color.white))

        listOf(
            binding.tabStatsContent.llStatsVsComputer,
            binding.tabStatsContent.llStatsByBoard,
            binding.tabStatsContent.llStatsMoreGames
        ).forEach {
            it.setBackgroundResource(R.drawable.level_card_bg)
        }

        val white = resources.getColor(R.color.white)
        val muted = resources.getColor(R.color.text_secondary_muted)
        listOf(
            binding.tabStatsContent.tvStatsVsComputerTitle,
            binding.tabStatsContent.tvStatsByBoardTitle,
            binding.tabStatsContent.tvStatsMoreGamesTitle
        ).forEach { it.setTextColor(white) }
        listOf(
            binding.tabStatsContent.tvStatsWinRateCaption,
            binding.tabStatsContent.tvStatsEmpty
        ).forEach { it.setTextColor(muted) }
        binding.tabStatsContent.tvStatsWinPercent.setTextColor(white)

        // Counts water sort puzzles won at least once. use closes the cursor, and a cursor with no
        // first row gives 0.
        val waterSortSolved = PuzzleDatabaseHelper.getInstance().writableDatabase
            .rawQuery("SELECT COUNT(*) FROM user_puzzle_data_water_sort WHERE win_count > 0", null)
            .use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
        // Pairs the solved count with the number of active puzzles, which later becomes the bar
        // total.
        val waterSort = GameStats.PuzzleRecord(waterSortSolved, PuzzleDao.countActivePuzzles())
        val unblockItSolved = PuzzleDatabaseHelper.getInstance().writableDatabase
            .rawQuery("SELECT COUNT(*) FROM user_puzzle_data_unblock WHERE win_count > 0", null)
            .use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
        // The snapshot supplies the won, drawn, lost and played counts, the challenge figures and
        // one record for each puzzle game used below.
        val snapshot = GameStats.snapshot(
            waterSort,
            GameStats.PuzzleRecord(unblockItSolved, PuzzleDbUtils.countActivePuzzles())
        )

        val ringWinRate = binding.tabStatsContent.ringWinRate
        ringWinRate.winCount = snapshot.won
        ringWinRate.drawCount = snapshot.drawn
        ringWinRate.loseCount = snapshot.lost
        // Forces the ring to redraw with the three counts just assigned.
        ringWinRate.invalidate()
        // With no games played a dash is shown instead of a percentage.
        binding.tabStatsContent.tvStatsWinPercent.text = if (snapshot.played == 0) {
            "-"
        } else {
            "${snapshot.winPercent}%"
        }
        binding.tabStatsContent.tvStatsTotalGames.text = getString(R.string.stats_total_games, snapshot.played)
        binding.tabStatsContent.tvStatsTotalGames.setTextColor(
            resources.getColor(com.selrivio.inappmarket.R.color.sdk_color_gold)
        )

        // Clears the container so it holds only the three rows built in this loop.
        binding.tabStatsContent.llStatsCounts.removeAllViews()
        listOf(
            Triple(R.string.stats_won, snapshot.won, winColorRes),
            Triple(R.string.stats_drawn, snapshot.drawn, R.color.result_draw),
            Triple(R.string.stats_lost, snapshot.lost, R.color.result_lose)
        ).forEach { (labelRes, count, colorRes) ->
            val labelText = getString(labelRes)
            // The second format argument is this result's share of all games played.
            val valueText = getString(R.string.stats_count_with_share, count, GameStats.percent(count, snapshot.played))
            val dotColor = resources.getColor(colorRes)
            // attachToRoot is false so the row gets layout params for this parent but is added
            // only by addView below.
            val row = layoutInflater.inflate(
                R.layout.tictactoe_stat_count_row,
                binding.tabStatsContent.llStatsCounts,
                false
            )
            // The background may be null, in which case nothing is tinted. SRC_IN recolors the
            // drawable while keeping its shape.
            row.findViewById<View>(R.id.viewCountDot).background?.setColorFilter(dotColor, PorterDuff.Mode.SRC_IN)
            row.findViewById<TextView>(R.id.tvCountLabel).apply {
                text = labelText
                setTextColor(muted)
            }
            row.findViewById<TextView>(R.id.tvCountValue).apply {
                text = valueText
                setTextColor(white)
            }
            binding.tabStatsContent.llStatsCounts.addView(row)
        }

        binding.tabStatsContent.llStatsChallenge.removeAllViews()
        // Adds a thin divider before the challenge row: border_1 high and full width, with
        // padding_8 margins above and below.
        binding.tabStatsContent.llStatsChallenge.addView(
            View(this).apply {
                val dividerHeight = resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.border_1)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dividerHeight
                ).apply {
                    val margin = resources.getDimensionPixelSize(com.selrivio.inappmarket.R.dimen.padding_8)
                    topMargin = margin
                    bottomMargin = margin
                }
                setBackgroundResource(R.drawable.settings_row_separator)
            }
        )
        val challengeLabel = getString(R.string.stats_challenge)
        // Example: 3 cleared of 10 gives the segments (3, gold) and (7, none). The colored total
        // is 3, so the bar shows at a 3:7 split. With only 1 cleared, the colored total is 1 and
        // createStatRow hides the bar.
        val challengeValue = Pair(
            getString(
                R.string.stats_solved_of_total,
                snapshot.challengeCleared,
                snapshot.challengeTotal
            ),
            listOf(
                snapshot.challengeCleared to com.selrivio.inappmarket.R.color.sdk_color_gold,
                snapshot.challengeTotal - snapshot.challengeCleared to emptyColorRes
            )
        )
        binding.tabStatsContent.llStatsChallenge.addView(
            createStatRow(
                parent = binding.tabStatsContent.llStatsChallenge,
                label = challengeLabel,
                value = challengeValue.first,
                segments = challengeValue.second,
                textPrimary = white,
                textSecondary = muted
            )
        )

        binding.tabStatsContent.llStatsPuzzleRows.removeAllViews()
        listOf(
            R.string.game_name_water_sort to snapshot.waterSort,
            R.string.game_name_unblock_it to snapshot.unblockIt,
            R.string.game_name_sudoku_new to snapshot.sudoku,
            R.string.game_name_sort_it to snapshot.sortIt
        ).forEach { (labelRes, record) ->
            val label = getString(labelRes)
            // When a record has no total, only the solved count is shown.
            val value = record.total?.let { total ->
                getString(R.string.stats_solved_of_total, record.solved, total)
                    ?: getString(R.string.stats_solved, record.solved)
            } ?: getString(R.string.stats_solved, record.solved)
            // Segments stay null when the total is unknown, and createStatRow then hides the bar.
            // coerceAtLeast(0) keeps the remainder from going negative: solved 12 of total 10
            // gives 0, not -2.
            val segments = record.total?.let { total ->
                listOf(
                    record.solved to winColorRes,
                    (total - record.solved).coerceAtLeast(0) to emptyColorRes
                )
            }
            binding.tabStatsContent.llStatsPuzzleRows.addView(
                createStatRow(
                    binding.tabStatsContent.llStatsPuzzleRows,
                    label,
                    value,
                    segments,
                    white,
                    muted
                )
            )
        }
        // Removes the top padding of the first puzzle row only, so the list starts flush under its
        // header.
        binding.tabStatsContent.llStatsPuzzleRows.getChildAt(0)?.let { row ->
            row.setPadding(row.paddingLeft, 0, row.paddingRight, row.paddingBottom)
        }

        populateLevelTabs(binding.tabStatsContent, white, muted)
        populateBoardColumns(binding.tabStatsContent, white, muted)

        // Only 0 and 1 have branches in showTab. Any other value changes no visibility and leaves
        // both containers as inflated.
        val initialTab = intent.getIntExtra("extra_initial_tab", DEFAULT_TAB)
        selectedTabState.value = initialTab
        // The tab bar is redrawn for each tab the state flow holds while this screen lives.
        binding.cvTabs.setViewTreeLifecycleOwner(this)
        // With the lifecycle owner set above, these owners let the content hosted in cvTabs find
        // this activity's lifecycle, view model store and saved state.
        binding.cvTabs.setViewTreeViewModelStoreOwner(this)
        binding.cvTabs.setViewTreeSavedStateRegistryOwner(this)
        // The collector runs in lifecycleScope and stops when the activity is destroyed. A
        // StateFlow delivers its current value first, so the bar is drawn right away, and
        // assigning an equal value does not redraw it.
        lifecycleScope.launch {
            selectedTabState.collect { selectedTab ->
                TicTacToeStatsTabsBar(binding.cvTabs, selectedTab = selectedTab, onTabSelected = ::showTab)
            }
        }
        // The flow already holds this value, so this call only applies tab visibility and, for tab
        // 1, the one-time list setup.
        showTab(selectedTabState.value)
    }

    /**
     * Switches between the stats content and the online results container.
     */
    private fun showTab(index: Int) {
        // Updating the flow redraws the tab bar so the highlighted tab matches the shown
        // content.
        selectedTabState.value = index
        when (index) {
            0 -> {
                binding.tabStatsContent.root.isVisible = true
                binding.cvOnlineResults.isVisible = false
            }

            1 -> {
                binding.tabStatsContent.root.isVisible = false
                binding.cvOnlineResults.isVisible = true
                // The online results list is filled on the first switch to tab 1 only. The list
                // and the click events therefore come once per activity
                // instance, and later switches only toggle visibility.
                if (!onlineResultsAttached) {
                    onlineResultsAttached = true
                    // The results container gets the same view-tree owners as the tab bar before
                    // its content is added.
                    binding.cvOnlineResults.setViewTreeLifecycleOwner(this)
                    binding.cvOnlineResults.setViewTreeViewModelStoreOwner(this)
                    binding.cvOnlineResults.setViewTreeSavedStateRegistryOwner(this)
                    // The recorded online matches of every variant, as the match result screen lists them.
                    val results = PlayerDao.onlineMatchResultList(GameVariant.selectedGameVariant().id(), true)
                    // The RecyclerView is created in code and added to the container once, guarded
                    // by onlineResultsAttached.
                    binding.cvOnlineResults.addView(RecyclerView(this).apply {
                        layoutManager = LinearLayoutManager(this@GameStatsActivity)
                        adapter = OnlineMatchResultAdapter(this@GameStatsActivity, results, SelriVioSDK.getInstance().clientCallback.sdkTheme())
                    })
                    GameAnalytics.instance.logCategoryEvent("OnlineMatchResultsClick", "OnlineMatchResultsClick", "OnlineMatchResultsClick", "OnlineMatchResultsClick")
                    // The first-time event is sent only while the flag reads false. Setting it
                    // right after stops later checks from sending it again.
                    if (!GameAnalytics.getFlag(this, "FIRSTTIME_ONLINEPLAYER_QUICK_CLICKED")) {
                        GameAnalytics.instance.logCategoryEvent("FirstOnlineGameAction", "FirstOnlineGameAction", "FirstOnlineGameAction_Result", "Result")
                        GameAnalytics.setFlagTrue(this, "FIRSTTIME_ONLINEPLAYER_QUICK_CLICKED")
                    }
                }
            }
        }
    }

    /**
     * Rebuilds one tab per Level each time it is called. The selected tab gets primary_dark text
     * and the selected background, and the others use the muted color on a transparent background.
     */
    private fun populateLevelTabs(
        statsContent: StatsContentBinding,
        textPrimary: Int,
        textSecondary: Int
    ) {
        statsContent.llStatsLevelTabs.removeAllViews()
        Level.values().forEach { level ->
            val selected = level == selectedLevelInt
            val tab = layoutInflater.inflate(R.layout.tictactoe_stat_level_tab, statsContent.llStatsLevelTabs, false)
                (tab as TextView).apply {
                    text = level.displayName()
                    setTextColor(if (selected) resources.getColor(R.color.primary_dark) else textSecondary)
                    setBackgroundResource(if (selected) R.drawable.stat_level_tab_selected else android.R.color.transparent)
                    // The new level may have a different set of boards, so the board index goes
                    // back to 0 before both rows are rebuilt.
                    setOnClickListener {
                        selectedLevelInt = level
                        selectedBoardIndex = 0
                        populateLevelTabs(statsContent, textPrimary, textSecondary)
                        populateBoardColumns(statsContent, textPrimary, textSecondary)
                    }
                }
            statsContent.llStatsLevelTabs.addView(tab)
        }
    }

    /**
     * Rebuilds one bar column per board record of the selected level and shows a summary line for
     * the selected column.
     */
    private fun populateBoardColumns(
        statsContent: StatsContentBinding,
        textPrimary: Int,
        textSecondary: Int
    ) {
        statsContent.llStatsBoardRows.removeAllViews()
        val records = GameStats.boardRecords(selectedLevelInt)
        // The empty-state text is hidden here whether or not any records exist.
        statsContent.tvStatsEmpty.visibility = View.GONE
        // An empty list gives 1. safeMax also raises an all-zero maximum to 1 so the remainder
        // weights have a positive base. Example: boards played 4 and 10 give safeMax 10, so the
        // 4-played column gets a remainder of 6.
        val maxPlayed = records.maxOfOrNull { it.played } ?: 1
        val safeMax = maxOf(maxPlayed, 1)
        // On an empty list lastIndex is -1. coerceAtLeast(0) keeps the range valid, because
        // coerceIn throws when the maximum is below the minimum.
        selectedBoardIndex = selectedBoardIndex.coerceIn(0, records.lastIndex.coerceAtLeast(0))

        records.forEachIndexed { index, record ->
            val selected = index == selectedBoardIndex
            val labelColor = if (selected) textPrimary else textSecondary
            // Captures this column's index, so a click selects it and rebuilds every column.
            val handler = {
                selectedBoardIndex = index
                populateBoardColumns(statsContent, textPrimary, textSecondary)
            }
            val column = layoutInflater.inflate(R.layout.tictactoe_stat_column, statsContent.llStatsBoardRows, false)
            column.findViewById<TextView>(R.id.tvColumnLabel).apply {
                text = record.shortLabel
                setTextColor(labelColor)
            }
            column.findViewById<View>(R.id.llColumnBar).apply {
                setBackgroundResource(
                    if (selected) R.drawable.stat_column_track_selected else R.drawable.stat_column_track
                )
                // Clips the stacked segment views to the track background's outline.
                clipToOutline = true
            }

            // The uncolored remainder pads each column up to the most played board.
            listOf(
                R.id.viewColumnRemainder to (safeMax - record.played to 0),
                R.id.viewColumnLost to (record.lost to R.color.result_lose),
                R.id.viewColumnDrawn to (record.drawn to R.color.result_draw),
                R.id.viewColumnWon to (record.won to R.color.result_win)
            ).forEach { (viewId, data) ->
                val weight = data.first
                val colorRes = data.second
                val view = column.findViewById<View>(viewId)
                // Height 0 with a weight makes the column divide its height by these weights.
                // Example: safeMax 10 with played 4 (won 2, drawn 1, lost 1) gives remainder 6,
                // lost 1, drawn 1, won 2.
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    weight.coerceAtLeast(0).toFloat()
                )
                // Zero-weight segments and the remainder, whose color id is 0, get a transparent
                // background.
                view.setBackgroundColor(
                    if (weight > 0 && colorRes != 0) {
                        resources.getColor(colorRes)
                    } else {
                        0
                    }
                )
            }

            column.setOnClickListener { handler() }
            statsContent.llStatsBoardRows.addView(column)
        }

        // With no records, getOrNull returns null and the summary text is left unchanged.
        records.getOrNull(selectedBoardIndex)?.let { record ->
            statsContent.tvStatsBoardSummary.text = getString(
                R.string.stats_board_summary,
                record.shortLabel,
                record.played,
                record.won,
                record.drawn,
                record.lost
            )
            statsContent.tvStatsBoardSummary.setTextColor(textSecondary)
        }
    }

    /**
     * Inflates a labelled row with a horizontal bar of up to three weighted segments. Each segment
     * is a pair of weight and color resource id, where 0 means no color.
     */
    private fun createStatRow(
        parent: ViewGroup,
        label: String,
        value: String,
        segments: List<Pair<Int, Int>>?,
        textPrimary: Int,
        textSecondary: Int
    ): View {
        val row = layoutInflater.inflate(R.layout.tictactoe_stat_row, parent, false)
        row.findViewById<TextView>(R.id.tvStatLabel).apply {
            text = label
            setTextColor(textPrimary)
        }
        row.findViewById<TextView>(R.id.tvStatValue).apply {
            text = value
            setTextColor(textSecondary)
        }
        row.findViewById<View>(R.id.llStatBar).clipToOutline = true
        // Null segments become an empty list, so the total is 0 and the bar is hidden.
        val allSegments = segments.orEmpty()
        // Only colored segments count towards the total that decides whether the bar is shown.
        val normalized = allSegments.filter { it.second != 0 }
        val total = normalized.sumOf { it.first }
        // A colored total of 0 or 1 hides the bar. INVISIBLE rather than GONE keeps the row's
        // space so rows stay aligned.
        if (total <= 1) {
            row.findViewById<View>(R.id.llStatBar).visibility = View.INVISIBLE
            return row
        }
        listOf(
            R.id.viewStatSegmentOne,
            R.id.viewStatSegmentTwo,
            R.id.viewStatSegmentThree
        ).forEachIndexed { index, viewId ->
            val segment = allSegments.getOrNull(index) ?: (0 to 0)
            val weight = segment.first
            val colorRes = segment.second
            val view = row.findViewById<View>(viewId)
            // Width 0 with a weight makes the bar share its width by the segment weights.
            view.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                weight.toFloat()
            )
            view.setBackgroundColor(
                if (weight > 0 && colorRes != 0) {
                    resources.getColor(colorRes)
                } else {
                    0
                }
            )
        }
        return row
    }

    /**
     * The animate argument is ignored, and the popup is hidden at once.
     */
    override fun hidePopup(animate: Boolean) {
        binding.popupView.isVisible = false
    }
}
