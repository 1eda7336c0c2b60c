package unnamed;

/** A suspended call that is resumed with its value on the given dispatcher (TaskRunner3 case 11). */
public interface PendingContinuation {
    void resume(TaskDispatcher dispatcher, Object value);
}
