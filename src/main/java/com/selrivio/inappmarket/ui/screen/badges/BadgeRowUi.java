package com.selrivio.inappmarket.ui.screen.badges;

import com.selrivio.badges.model.Badge;

/** A row of the badge list: a badge still locked, with its progress. */
public final class BadgeRowUi {
    public final Badge badge;
    public final int steps;

    public BadgeRowUi(Badge badge, int steps) {
        this.badge = badge;
        this.steps = steps;
    }
}
