package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/** Stand-in for the view model that keeps a back-stack entry's SavedStateHandle (library internals, not served under this name). */
public final class SavedStateHandleViewModel extends ViewModel {
    public final SavedStateHandle handle;

    public SavedStateHandleViewModel(SavedStateHandle handle) {
        this.handle = handle;
    }
}
