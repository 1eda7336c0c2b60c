package unnamed;

/**
 * Stand-in for an event transport's store step (library internals renamed into the app): kind 4
 * keeps a decorated event for its destination in the scheduler's store.
 */
public final class GuardedTask implements Runnable {
    private final EventScheduler scheduler;
    private final TransportDestination destination;
    private final TransportEvent event;
    private final int kind;

    public GuardedTask(EventScheduler scheduler, TransportDestination destination, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.destination = destination;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            scheduler.stored.add(new Object[] {destination, event});
        }
    }
}
