package unnamed;

/** Stand-in for a library scheduler's task kinds (not served under this name). */
public enum TaskType {
    GARBAGE_COLLECTION
}
