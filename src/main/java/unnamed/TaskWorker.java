package unnamed;

/** A crash reporter worker, as the recording calls name it. */
public interface TaskWorker {
}
