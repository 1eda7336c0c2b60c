package com.selrivio.inappmarket.ui.screen.leaderboard

/** The leaderboard screen's rows. */
class LeaderBoardViewModel {
    val rows = ArrayList<LeaderBoardRowUi>()

    companion object {
        /** The rows the screen shows. */
        @JvmStatic
        fun provideValue(viewModel: LeaderBoardViewModel): Any = viewModel.rows
    }
}
