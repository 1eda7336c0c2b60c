package com.selrivio.inappmarket.ui.screen.friends;

import com.selrivio.sdk.entity.PlayerInfo;

import kotlin.Unit;
import unnamed.OneArgFunction;

/** The friends search screen's handlers. */
public final class FriendsSearchScreenKt {
    private FriendsSearchScreenKt() {
    }

    /** A player row was tapped: hands the player to the screen's selection handler. */
    public static Object onPlayerClick(OneArgFunction onPlayerSelected, PlayerInfo player) {
        onPlayerSelected.invoke(player);
        return Unit.INSTANCE;
    }
}
