package unnamed;

/** Stand-in for a library's task factory (not served under this name). */
public interface ScheduleTask {
    Object apply(Object handle);
}
