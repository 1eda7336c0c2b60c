package unnamed;

/** Stand-in for the suspend lambda that runs a scheduler's pending work (library internals, not served under this name). */
public final class SuspendDelegateCoroutine implements Function2Type {
    public final PendingWorkScheduler scheduler;
    public final int kind;

    public SuspendDelegateCoroutine(PendingWorkScheduler scheduler, Object continuation, int kind) {
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        scheduler.work.run();
        return null;
    }
}
