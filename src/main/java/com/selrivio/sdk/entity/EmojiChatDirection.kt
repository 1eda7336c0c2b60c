package com.selrivio.sdk.entity

/** Where a chat bubble opens from its avatar. */
enum class EmojiChatDirection {
    ABOVE,
    BELOW,
}
