package com.selrivio.badges.view;

import kotlin.Unit;
import unnamed.MutableState;
import unnamed.NoArgFunction;

/** Hosts the reveal popup of a newly unlocked badge: whether it shows, and dismissing it. */
public final class BadgeRevealPopupHost {
    public final MutableState visible = new MutableState(Boolean.TRUE);

    /** Hides the popup, then runs what follows its dismissal. */
    public static Object dismissWith(BadgeRevealPopupHost host, NoArgFunction afterDismiss) {
        host.visible.setValue(Boolean.FALSE);
        afterDismiss.invoke();
        return Unit.INSTANCE;
    }
}
