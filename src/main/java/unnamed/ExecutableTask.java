/*
 * Task that, on start, submits its TaskHolder to that holder's own executor and turns a rejected
 * submission into a failure on the holder's owner. Cancel asks the holder to interrupt, and reset
 * drops the future list and, for code 1, the holder as well.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

public final class ExecutableTask extends BaseTask {
    public TaskHolder task;

    @Override
    public final void cancel() {
        Cancellable cancellable = this.task;
        if (cancellable != null) {
            cancellable.interrupt();
        }
    }

    @Override
    public final void start() {
        TaskHolder taskHolder = this.task;
        if (taskHolder != null) {
            try {
                // The holder itself is the Runnable that the executor runs.
                taskHolder.executor.execute(taskHolder);
            } catch (RejectedExecutionException e) {
                taskHolder.owner.setFailure(e);
            }
        }
    }

    @Override
    public final void onEvent(int i, Object obj) {
    }

    @Override
    public final void reset(int i) {
        if (i == 0) {
            throw null;
        }
        this.futures = null;
        if (i == 1) {
            this.task = null;
        }
    }

    public ExecutableTask(FutureList futures, boolean allMustSucceed, boolean collectsValues) {
        super(futures, allMustSucceed, collectsValues);
    }
}
