package com.selrivio.inappmarket.ui.navigation;

import kotlin.Unit;

/** A screen of the in-app market, shown through the SelriVioNavigator. */
public abstract class BaseScreen {
    /** The screen's back action: the navigator leaves it. */
    public static Object navigateBack(BaseScreen screen, SelriVioNavigator navigator) {
        navigator.back();
        return Unit.INSTANCE;
    }
}
