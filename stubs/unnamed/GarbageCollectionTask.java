package unnamed;

/** Stand-in for a library's scheduled clean-up (not served under this name): starts its owner again. */
public final class GarbageCollectionTask implements Runnable {
    public final Startable owner;
    public final int kind;

    public GarbageCollectionTask(Startable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.start();
    }
}
