package com.selrivio.inappmarket.ui.screen.badges;

import kotlin.Unit;

/** The badge list screen's row handlers. */
public final class BadgeListScreenKt {
    private BadgeListScreenKt() {
    }

    public static Object onBadgeClick(BadgeListViewModel viewModel, BadgeRowUi row) {
        viewModel.onBadgeClick(row);
        return Unit.INSTANCE;
    }

    public static Object onUnlockedBadgeClick(BadgeListViewModel viewModel, UnlockedBadgeRowUi row) {
        viewModel.onUnlockedBadgeClick(row);
        return Unit.INSTANCE;
    }
}
