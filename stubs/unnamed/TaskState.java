package unnamed;

/** Stand-in for a scheduling internal of gRPC (renamed, not served under this name): where a scheduled task stands. */
public final class TaskState {
    public boolean queued = true;
    public boolean running;
    public boolean cancelled;
    public boolean completed;
}
