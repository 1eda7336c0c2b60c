/*
 * Holds an ErrorContext and fetches the registered instance of itself from ComponentRegistry.
 */
package unnamed;

public final class CrashlyticsHolder {
    public final ErrorContext core;

    public CrashlyticsHolder(final ErrorContext core) {
        this.core = core;
    }

    public static CrashlyticsHolder getInstance() {
        final CrashlyticsHolder instance = (CrashlyticsHolder) ComponentRegistry.getInstance().get(CrashlyticsHolder.class);
        if (instance != null) {
            return instance;
        } else {
            // When no instance is registered, the absence is reported and the caller receives
            // null.
            FirebaseLogger.reportError("FirebaseCrashlytics component is not present.");
            return null;
        }
    }
}
