package unnamed;

/** The crash reporter under its other name: the same instance as CrashlyticsHolder's. */
public final class CrashReporter {
    private CrashReporter() {
    }

    public static CrashlyticsHolder getInstance() {
        return CrashlyticsHolder.getInstance();
    }
}
