package unnamed;

/**
 * The crash reporter's workers. common (also read as commonWorker) records non-fatal exceptions;
 * it is the core itself.
 */
public final class CrashWorkers {
    public final Object common;
    public final Object commonWorker;

    CrashWorkers(CrashlyticsCore core) {
        this.common = core;
        this.commonWorker = core;
    }
}
