package com.selrivio.inappmarket.ui.screen.badges;

import com.selrivio.inappmarket.ui.navigation.SelriVioNavigator;

import kotlin.Unit;

/** The badge list screen's back action: an open popup closes first, else the screen is left. */
public final class BadgeListScreen {
    private BadgeListScreen() {
    }

    public static Object onBackClick(SelriVioNavigator navigator, BadgeListViewModel viewModel) {
        if (!viewModel.closePopup()) {
            navigator.back();
        }
        return Unit.INSTANCE;
    }
}
