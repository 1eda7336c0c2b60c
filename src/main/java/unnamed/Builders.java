package unnamed;

import java.util.concurrent.ForkJoinPool;

/**
 * Starts tasks in a scope.
 */
public final class Builders {
    private Builders() {
    }

    /**
     * Runs the task now on this thread for UNDISPATCHED, else on the shared pool. context and
     * defaults are kept for the callers' form; the scope's context is the one used.
     */
    public static void launch(TaskScope scope, Object context, StartMode start, SuspendTask task, int defaults) {
        if (start == StartMode.UNDISPATCHED) {
            task.invoke();
        } else {
            ForkJoinPool.commonPool().execute(task::invoke);
        }
    }

    /** A descriptor named serialName of kind, after running the builder action. */
    public static ElementDescriptor buildDescriptor(String serialName, Object kind, ElementDescriptor[] typeParameters, kotlin.jvm.functions.Function0<?> builderAction) {
        builderAction.invoke();
        return new ElementDescriptor(serialName, kind);
    }

    public static android.os.Bundle createBundle() {
        return new android.os.Bundle();
    }
}
