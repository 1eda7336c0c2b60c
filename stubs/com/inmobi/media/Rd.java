package com.inmobi.media;

/**
 * Stand-in for an internal helper of the InMobi ad SDK (obfuscated name; no registry serves the
 * SDK): runs the task it holds, a is its entry.
 */
public class Rd {
    public Runnable task;

    public static Object a(Rd holder) {
        if (holder.task != null) holder.task.run();
        return kotlin.Unit.INSTANCE;
    }
}
