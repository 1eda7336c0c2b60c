package unnamed;

/** Hands a non-fatal exception to the crash reporter's worker. */
public final class ExceptionRecorder {
    private ExceptionRecorder() {
    }

    public static void record(Object core, Throwable e, Object worker) {
        ErrorHandler.recordException(core, e, worker);
    }
}
