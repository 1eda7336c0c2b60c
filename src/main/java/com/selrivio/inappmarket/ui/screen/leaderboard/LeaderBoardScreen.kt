package com.selrivio.inappmarket.ui.screen.leaderboard

import unnamed.OneArgFunction

/** A row tapped: onSelect gets the row. */
fun onRowSelected(onSelect: OneArgFunction, row: LeaderBoardRowUi): Any {
    onSelect.invoke(row)
    return Unit
}
