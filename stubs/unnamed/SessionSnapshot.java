package unnamed;

/** Stand-in for Crashlytics' session snapshot (not served under this name); nothing is read from it. */
public final class SessionSnapshot {
}
