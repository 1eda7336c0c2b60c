// Stand-in for a library interface that the merged TaskRunner3 names under a shrunk name; no served library holds it.
package unnamed;

/** The result a library task completes its TaskCompletionSource with (TaskRunner3 case 19, CancellableTask). */
public interface TaskResult {
}
