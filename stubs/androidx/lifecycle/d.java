package androidx.lifecycle;

import unnamed.ViewModelStoreHolder;

/**
 * Stand-in for an obfuscated internal of androidx.lifecycle (no served version has it under this
 * name): c hands out the view model store a holder keeps.
 */
public final class d {
    private d() {
    }

    public static ViewModelStore c(ViewModelStoreHolder holder) {
        return holder.store;
    }
}
