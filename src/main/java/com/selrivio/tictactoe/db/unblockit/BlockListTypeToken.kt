/*
 * Captures the generic List<Block> type so Gson can rebuild JSON block lists.
 */
package com.selrivio.tictactoe.db.unblockit

import com.selrivio.tictactoe.model.unblockit.Block
import com.google.gson.reflect.TypeToken

class BlockListTypeToken : TypeToken<List<Block>>()
