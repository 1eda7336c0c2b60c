package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for a popup and the container it shows in (library internals, not served under this name). */
public final class PopupHost {
    public final ViewGroup container;
    public final View popup;

    public PopupHost(ViewGroup container, View popup) {
        this.container = container;
        this.popup = popup;
    }
}
