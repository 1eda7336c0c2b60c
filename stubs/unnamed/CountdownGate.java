package unnamed;

/**
 * Stand-in for a task library internal (not served): a count of pending parts that completes when
 * the last one arrives; a count gone below zero keeps the failure.
 */
public final class CountdownGate {
    public final Object lock = new Object();
    public long remaining;
    public boolean cancelled;
    public boolean completed;
    public Exception failure;

    public void complete() {
        synchronized (lock) {
            completed = true;
        }
    }
}
