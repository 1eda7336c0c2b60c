package unnamed;

/**
 * Wraps the local settings for a callback holder.
 */
public final class SettingsWrapper {
    public final LocalSettings settings;

    public SettingsWrapper(LocalSettings settings) {
        this.settings = settings;
    }
}
