package com.selrivio.tictactoe.remoteconfig

import com.google.gson.reflect.TypeToken

/**
 * The type of the online variant id list in remote config, kept generic for Gson.
 */
class OnlineVariantIdsType : TypeToken<List<Number>>()
