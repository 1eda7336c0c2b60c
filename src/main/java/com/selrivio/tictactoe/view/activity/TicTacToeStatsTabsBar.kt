package com.selrivio.tictactoe.view.activity

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.selrivio.tictactoe.R

/**
 * The two tabs of the game stats screen in [bar]: 0 the stats, 1 the online results. The selected
 * tab is drawn in the accent colour; a tap on a tab hands its index to [onTabSelected]. (Built with
 * views: Jetpack Compose is not served here.)
 */
fun TicTacToeStatsTabsBar(bar: LinearLayout, selectedTab: Int, onTabSelected: (Int) -> Unit) {
    bar.removeAllViews()
    listOf(R.string.stats_tab_stats, R.string.stats_tab_online).forEachIndexed { index, label ->
        val tab = TextView(bar.context)
        tab.gravity = Gravity.CENTER
        tab.textSize = 16f
        tab.setText(label)
        tab.setTextColor(bar.resources.getColor(R.color.white))
        val padding = bar.resources.getDimensionPixelSize(R.dimen.padding_8)
        tab.setPadding(padding, padding, padding, padding)
        if (index == selectedTab) tab.setBackgroundColor(bar.resources.getColor(R.color.t1_theme))
        tab.setOnClickListener { onTabSelected(index) }
        bar.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }
}
