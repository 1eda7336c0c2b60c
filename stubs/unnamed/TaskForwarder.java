// Stand-in for a Play Games Services v2 internal (not served): the completion source that a
// finished task's outcome is handed on to.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TaskForwarder {

    public final TaskCompletionSource<?> completionSource;

    public TaskForwarder(TaskCompletionSource<?> completionSource) {
        this.completionSource = completionSource;
    }
}
