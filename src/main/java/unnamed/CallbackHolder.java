package unnamed;

/**
 * Holds the callbacks bound to one settings wrapper.
 */
public final class CallbackHolder {
    public final SettingsWrapper settings;
    public Function2Type handler;
    public NoArgFunction callback;

    public CallbackHolder(SettingsWrapper settings) {
        this.settings = settings;
    }
}
