package com.selrivio.inappmarket.ui.screen.playerprofile;

import kotlin.Unit;

/** The player profile popup's callbacks. */
public final class PlayerProfilePopupKt {
    private PlayerProfilePopupKt() {
    }

    /** The popup's close: the host is told. */
    public static Object provideValue(PlayerProfilePopupCallback callback) {
        callback.onDismiss();
        return Unit.INSTANCE;
    }
}
