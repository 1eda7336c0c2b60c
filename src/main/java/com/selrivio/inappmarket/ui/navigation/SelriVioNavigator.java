package com.selrivio.inappmarket.ui.navigation;

import java.util.ArrayDeque;
import java.util.Deque;

/** The in-app market's screen navigator: a back stack of screens. */
public final class SelriVioNavigator {
    private final Deque<BaseScreen> backStack = new ArrayDeque<>();

    public void navigate(BaseScreen screen) {
        backStack.push(screen);
    }

    /** Leaves the screen on top; false when there was none. */
    public boolean back() {
        return backStack.pollFirst() != null;
    }
}
