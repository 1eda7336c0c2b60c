package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a scheduling library internal (not served): tasks gathered to run together. */
public final class WorkBatch {
    public final List<Runnable> tasks = new ArrayList<>();

    /** Runs the gathered tasks in order and empties the batch. */
    public static void flush(WorkBatch batch) {
        List<Runnable> pending = new ArrayList<>(batch.tasks);
        batch.tasks.clear();
        for (Runnable task : pending) {
            task.run();
        }
    }
}
