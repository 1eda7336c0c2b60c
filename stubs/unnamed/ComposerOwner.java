package unnamed;

/** Stand-in for the Compose runtime object that holds a composer (Compose is not served here). */
public final class ComposerOwner {
    public final ao2 composer;

    public ComposerOwner(ao2 composer) {
        this.composer = composer;
    }
}
