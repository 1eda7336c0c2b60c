package com.selrivio.sdk.utils

/** The SDK's in-game toast: its kinds, each shown with its own colour. */
object GameToast {
    enum class Type {
        SUCCESS,
        INFO,
        WARNING,
        ERROR,
    }
}
