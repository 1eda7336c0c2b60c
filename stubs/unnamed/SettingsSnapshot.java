package unnamed;

/** Stand-in for Crashlytics' settings snapshot (not served under this name); nothing is read from it. */
public final class SettingsSnapshot {
}
