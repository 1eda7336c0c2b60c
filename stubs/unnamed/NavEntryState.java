package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import kotlin.LazyKt;

/** Stand-in for a back-stack entry's saved-state internals (library internals, not served under this name), read from the entry's public API. */
public final class NavEntryState {
    public final boolean savedStateRegistryAttached;
    public final Lifecycle registry;
    public final NavBackStackEntry owner;
    public final kotlin.Lazy<ViewModelProvider.Factory> defaultFactory;

    private NavEntryState(NavBackStackEntry entry) {
        this.owner = entry;
        this.registry = entry.getLifecycle();
        this.savedStateRegistryAttached = registry.getCurrentState() != Lifecycle.State.INITIALIZED;
        this.defaultFactory = LazyKt.lazyOf(entry.getDefaultViewModelProviderFactory());
    }

    public static NavEntryState of(NavBackStackEntry entry) {
        return new NavEntryState(entry);
    }
}
