package unnamed;

/** Hands a non-fatal exception to the crash reporter's worker. */
public final class ErrorReporting {
    private ErrorReporting() {
    }

    public static void submit(Object core, Throwable e, Object worker) {
        ErrorHandler.recordException(core, e, worker);
    }
}
