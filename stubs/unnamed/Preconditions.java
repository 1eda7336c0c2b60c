package unnamed;

/** Stand-in for a library's state check (not served under this name). */
public final class Preconditions {
    private Preconditions() {
    }

    public static void check(boolean condition) {
        if (!condition) throw new IllegalStateException("Check failed.");
    }
}
