/*
 * Contract for a task that is applied, fed input, cancelled and polled for completion.
 */
package unnamed;

public interface CancellableTask {

    TaskResult apply();

    void cancel();

    boolean handle(TaskInput input);

    boolean isDone();
}
