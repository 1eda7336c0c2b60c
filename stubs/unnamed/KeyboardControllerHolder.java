package unnamed;

/** Stand-in for what holds a keyboard controller (library internals, not served under this name). */
public final class KeyboardControllerHolder {
    public final Object controller;

    public KeyboardControllerHolder(Object controller) {
        this.controller = controller;
    }
}
