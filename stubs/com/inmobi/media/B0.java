package com.inmobi.media;

/**
 * Stand-in for an internal of the InMobi ad SDK (obfuscated name, not served): a task the SDK posts to the main thread; running it runs the action it was given, once.
 */
public final class B0 {
    public Runnable action;
    public boolean done;

    public static void a(B0 task) {
        if (!task.done && task.action != null) {
            task.done = true;
            task.action.run();
        }
    }
}
