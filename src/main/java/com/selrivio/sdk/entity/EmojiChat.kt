package com.selrivio.sdk.entity

/**
 * An emoji or a phrase of the in-game chat. type 1 is an emoji; chat is what is shown and
 * description what is sent to the opponent.
 */
class EmojiChat(
    private val id: Int,
    private val type: Int,
    private val chat: String,
    private val description: String,
) {
    fun id(): Int = id
    fun type(): Int = type
    fun chat(): String = chat
    fun description(): String = description
}
