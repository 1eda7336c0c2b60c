package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for a library's holder of an executor (not served under this name). */
public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
