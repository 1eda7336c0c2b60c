package unnamed;

import android.view.View;

/** Stand-in for the view a text input connection belongs to (library internals, not served under this name). */
public final class TextInputHost {
    public final View view;

    public TextInputHost(View view) {
        this.view = view;
    }
}
