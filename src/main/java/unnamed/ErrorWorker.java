package unnamed;

/** A crash reporter worker, as the non-fatal submit names it. */
public interface ErrorWorker {
}
