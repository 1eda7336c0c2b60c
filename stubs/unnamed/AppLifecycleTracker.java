package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/** Stand-in for the process lifecycle dispatcher's counters (library internals, not served under this name). */
public final class AppLifecycleTracker {
    public LifecycleRegistry registry;
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;
}
