package unnamed;

import android.view.View;

/** Stand-in for a text field's input session and its queued keyboard commands (library internals, not served under this name). */
public final class TextInputSession {
    public final af1 inputManager;
    public Object scheduledFlush;
    public final CommandList commands = new CommandList();
    public final View view;

    public TextInputSession(af1 inputManager, View view) {
        this.inputManager = inputManager;
        this.view = view;
    }
}
