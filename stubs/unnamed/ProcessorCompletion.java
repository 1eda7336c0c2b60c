package unnamed;

import android.util.Log;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Stand-in for the completion callback of androidx.work's Processor (a private lambda in the served
 * work-runtime 2.9.1, so it can't be called): when a worker's future is done, it reads whether the work
 * must run again and logs it. The served Processor keeps its own books through its own copy.
 */
public final class ProcessorCompletion {
    private ProcessorCompletion() {
    }

    public static void c(Processor processor, ListenableFuture<Boolean> future, WorkerWrapper wrapper) {
        boolean needsReschedule;
        try {
            needsReschedule = future.get();
        } catch (InterruptedException | ExecutionException e) {
            needsReschedule = true;
        }
        Log.d("Processor", wrapper.getWorkGenerationalId() + " executed; reschedule = " + needsReschedule);
    }
}
