package unnamed;

/** Stand-in for a library internal: told once a ReadyState becomes ready. */
public interface StateCallback {
    void onReady(ReadyState state);
}
