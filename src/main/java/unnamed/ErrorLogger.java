/*
 * Forwards non-fatal exceptions to the crash reporter's worker, and reads string resources through
 * the app context.
 */
package unnamed;

/** Hands a non-fatal exception to the crash reporter's worker. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    /**
     * Downstream casts need worker to be an ErrorHandler and core a CrashlyticsCore.
     */
    public static void logException(Object core, Throwable e, Object worker) {
        ErrorHandler.recordException(core, e, worker);
    }

    public static void record(Object core, Throwable e, Object worker) {
        ErrorHandler.recordException(core, e, worker);
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }
}
