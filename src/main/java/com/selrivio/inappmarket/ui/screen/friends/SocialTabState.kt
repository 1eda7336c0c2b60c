package com.selrivio.inappmarket.ui.screen.friends

import unnamed.FriendEntry
import unnamed.OneArgFunction

/** What a social tab shows. */
sealed class SocialTabState {
    object Loading : SocialTabState()

    /** The tab's friends; onFriendClick is told which one is tapped. */
    class Loaded(val friends: List<FriendEntry>, val onFriendClick: OneArgFunction) : SocialTabState()
}
