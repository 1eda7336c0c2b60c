package androidx.navigation.compose;

import androidx.navigation.NavBackStackEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Navigation Compose's dialog navigator (navigation-compose is not served for the
 * pinned androidx versions): the dialog entries shown, and dismissing one.
 */
public final class DialogNavigator {
    public final List<NavBackStackEntry> shown = new ArrayList<>();

    public void dismiss$navigation_compose_release(NavBackStackEntry entry) {
        shown.remove(entry);
    }
}
