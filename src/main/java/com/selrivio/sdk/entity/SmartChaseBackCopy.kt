package com.selrivio.sdk.entity

/** The text of a chase-back notification, as remote config gives it per key. */
data class SmartChaseBackCopy(
    val title: String? = null,
    val body: String? = null,
)
