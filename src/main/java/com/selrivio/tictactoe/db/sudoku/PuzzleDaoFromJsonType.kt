/*
 * Gives Gson the generic ArrayList<Int> type for decoding puzzle grids.
 */
package com.selrivio.tictactoe.db.sudoku

import com.google.gson.reflect.TypeToken

internal class PuzzleDaoFromJsonType : TypeToken<ArrayList<Int>>()
