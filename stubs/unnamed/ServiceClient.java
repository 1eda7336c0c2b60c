package unnamed;

import java.util.concurrent.Executor;

/** Stand-in for a service client and its task queue (library internals, not served under this name). */
public final class ServiceClient {
    public final TaskQueue taskQueue;

    public ServiceClient(Executor executor) {
        this.taskQueue = new TaskQueue(executor);
    }

    public static final class TaskQueue {
        private final Executor executor;

        TaskQueue(Executor executor) {
            this.executor = executor;
        }

        public void enqueue(Runnable task) {
            executor.execute(task);
        }
    }
}
