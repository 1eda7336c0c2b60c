package com.selrivio.badges.view;

import kotlin.Unit;
import unnamed.MutableState;
import unnamed.NoArgFunction;

/** Hosts the badge detail popup: whether it shows, and dismissing it. */
public final class BadgeDetailPopupHost {
    public final MutableState visible = new MutableState(Boolean.TRUE);

    /** Hides the popup, then runs what follows its dismissal. */
    public static Object dismissWith(BadgeDetailPopupHost host, NoArgFunction afterDismiss) {
        host.visible.setValue(Boolean.FALSE);
        afterDismiss.invoke();
        return Unit.INSTANCE;
    }
}
