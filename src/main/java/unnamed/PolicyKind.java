package unnamed;

/**
 * A policy told apart by its id.
 */
public final class PolicyKind {
    public final int id;

    public PolicyKind(int id) {
        this.id = id;
    }
}
