/*
 * Subclass capturing List<Int> as a runtime type for Gson decoding.
 */
package com.selrivio.tictactoe.remoteconfig

import com.google.gson.reflect.TypeToken

class PuzzleCountForAdSortItTypeToken : TypeToken<List<Int>>()
