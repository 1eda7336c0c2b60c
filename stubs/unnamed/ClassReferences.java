package unnamed;

/** Stand-in for a class-reference helper (library internals, not served under this name): the class itself. */
public final class ClassReferences {
    private ClassReferences() {
    }

    public static <T> Class<T> of(Class<T> type) {
        return type;
    }
}
