package unnamed;

import androidx.lifecycle.ViewModelStore;

/** Stand-in for what holds a view model store (library internals, not served under this name). */
public final class ViewModelStoreHolder {
    public final ViewModelStore store = new ViewModelStore();
}
