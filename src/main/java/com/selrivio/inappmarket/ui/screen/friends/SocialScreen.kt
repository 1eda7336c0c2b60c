package com.selrivio.inappmarket.ui.screen.friends

import unnamed.FriendEntry
import unnamed.MutableState
import unnamed.NoArgFunction
import unnamed.OneArgFunction

/** A tab tapped: onTab gets the tab. */
fun onTabClicked(tab: SocialTab, onTab: OneArgFunction): Any {
    onTab.invoke(tab)
    return Unit
}

/** A friend tapped in a loaded tab. */
fun onFriendClicked(state: SocialTabState.Loaded, friend: FriendEntry): Any {
    state.onFriendClick.invoke(friend)
    return Unit
}

/** A switch flipped: the state turns to its opposite, and onToggle gets the new value. */
fun onStateToggled(onToggle: OneArgFunction, state: MutableState): Any {
    val on = state.value != true
    state.value = on
    onToggle.invoke(on)
    return Unit
}

/** A tab became the selected one: onSelected runs. */
fun onTabSelected(tab: SocialTab, onSelected: NoArgFunction): Any {
    onSelected.invoke()
    return Unit
}
