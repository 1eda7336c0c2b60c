/*
 * Single-constant Executor that runs each command immediately on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public enum t82 implements Executor {
    INSTANCE;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        command.run();
    }
}
