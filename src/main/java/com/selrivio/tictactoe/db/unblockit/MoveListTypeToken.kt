/*
 * Captures the generic List<Move> type so Gson can rebuild JSON solution move lists.
 */
package com.selrivio.tictactoe.db.unblockit

import com.selrivio.tictactoe.model.unblockit.Move
import com.google.gson.reflect.TypeToken

class MoveListTypeToken : TypeToken<List<Move>>()
