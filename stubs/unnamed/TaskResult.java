package unnamed;

/** The result a library task completes its TaskCompletionSource with (TaskRunner3 case 19, CancellableTask). */
public interface TaskResult {
}
