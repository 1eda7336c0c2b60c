/*
 * Runs a task under a traffic-stats tag and, when enabled, a UID on the current thread.
 */
package unnamed;

import android.net.TrafficStats;

import org.chromium.net.ThreadStatsUid;

public final class TaggedRunnable implements Runnable {
    public final int tag;
    public final int uid;
    public final Runnable task;
    public final boolean uidEnabled;

    public TaggedRunnable(int tag, boolean uidEnabled, int uid, Runnable task) {
        this.tag = tag;
        this.uidEnabled = uidEnabled;
        this.uid = uid;
        this.task = task;
    }

    @Override
    public final void run() {
        Runnable task = this.task;
        int oldTag = TrafficStats.getThreadStatsTag();
        TrafficStats.setThreadStatsTag(this.tag);
        if (this.uidEnabled) {
            ThreadStatsUid.set(this.uid);
        }
        try {
            task.run();
        } finally {
            // The finally block restores the saved tag and clears the UID even when the task
            // throws, so a pooled thread does not carry them into its next task.
            if (this.uidEnabled) {
                ThreadStatsUid.clear();
            }
            TrafficStats.setThreadStatsTag(oldTag);
        }
    }
}
