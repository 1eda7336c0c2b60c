package unnamed;

/** The crash reporter core as its callers hold it: the workers that record on its behalf. */
public abstract class CrashlyticsCore {
    public final CrashWorkers workers = new CrashWorkers(this);
}
