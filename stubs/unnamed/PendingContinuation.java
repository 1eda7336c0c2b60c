// Stand-in for a library interface that the merged TaskRunner3 names under a shrunk name; no served library holds it.
package unnamed;

/** A suspended call that is resumed with its value on the given dispatcher (TaskRunner3 case 11). */
public interface PendingContinuation {
    void resume(TaskDispatcher dispatcher, Object value);
}
