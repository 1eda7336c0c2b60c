package com.selrivio.sdk.firebase

/** The SDK's callable backend functions, by the name they are called under. */
enum class SDKRequest(val url: String) {
    BOT_MATCH("botMatch")
}
