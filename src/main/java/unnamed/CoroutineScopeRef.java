package unnamed;

/** The scope a launched task runs in, handed to the task as its receiver. */
public interface CoroutineScopeRef extends TaskScope {
}
