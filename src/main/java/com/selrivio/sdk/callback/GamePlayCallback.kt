package com.selrivio.sdk.callback

import com.selrivio.sdk.entity.EmojiChat
import com.selrivio.sdk.entity.SDKGameResultMethod

/** What an online game manager reports to the game screen. */
interface GamePlayCallback {
    fun onEmojiSent(chat: EmojiChat)
    fun onDrawRequestReceived(method: SDKGameResultMethod)
    fun onDrawRequestDeclined()
    fun onChatMessageReceived(message: String)
    fun onEmojiReceived(chat: EmojiChat)
    fun onMoveSent()
    /** The opponent's move, as the JSON the opponent's screen sent. */
    fun onMoveReceived(moveData: String)
    /** The turn's waiting time ran out. */
    fun onTimeout()
    fun onTick(millisUntilFinished: Long)
    fun onError()
    fun onNetworkLost()
    /** Both players are in the game; play starts. */
    fun opponentReady()
    fun opponentLeft()
    fun quitGame()
}
