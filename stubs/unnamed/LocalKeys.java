package unnamed;

/** Stand-in for the keys of local values (library internals, not served under this name). */
public final class LocalKeys {
    public static final Object overscrollConfig = "overscrollConfig";

    private LocalKeys() {
    }
}
