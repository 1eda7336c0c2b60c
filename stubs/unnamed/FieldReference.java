package unnamed;

/** Stand-in for a document field path (library internals, not served under this name); KEY is the document name. */
public final class FieldReference {
    public static final FieldReference KEY = new FieldReference("__name__");

    public final String name;

    public FieldReference(String name) {
        this.name = name;
    }
}
