package com.selrivio.inappmarket.ui.screen.badges;

import com.selrivio.badges.model.Badge;

/** A row of the badge list: a badge the player has unlocked. */
public final class UnlockedBadgeRowUi {
    public final Badge badge;

    public UnlockedBadgeRowUi(Badge badge) {
        this.badge = badge;
    }
}
