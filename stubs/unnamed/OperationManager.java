package unnamed;

/** Stand-in for a library's pending-operation store (not served under this name). */
public interface OperationManager {
    void reloadOperations();
}
