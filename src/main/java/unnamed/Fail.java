package unnamed;

/** The error thrown where a when/switch meets a value no branch handles. */
public final class Fail {
    private Fail() {
    }

    public static RuntimeException noBranch() {
        return new IllegalStateException("no branch matched");
    }

    public static RuntimeException unexpectedCase() {
        return new IllegalStateException("unexpected case");
    }
}
