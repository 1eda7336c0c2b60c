package unnamed;

/**
 * Something to run.
 */
public interface Action {
    void invoke();
}
