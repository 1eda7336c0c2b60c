package unnamed;

import android.os.Bundle;

/** Stand-in for an owner of a saved-state provider (library internals, not served under this name). */
public final class SavedStateOwner {
    public final StateProvider provider;

    public SavedStateOwner(StateProvider provider) {
        this.provider = provider;
    }

    /** Writes its state into a bundle. */
    public interface StateProvider {
        void saveState(Bundle out);
    }
}
