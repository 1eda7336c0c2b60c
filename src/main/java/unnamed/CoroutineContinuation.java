package unnamed;

/** A suspended step of work that a launched task resumes. */
public interface CoroutineContinuation {
}
