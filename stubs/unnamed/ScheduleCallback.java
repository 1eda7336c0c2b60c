package unnamed;

/**
 * Stand-in for an event transport's schedule callback (library internals renamed into the app):
 * told null when an event was scheduled, else the error.
 */
public interface ScheduleCallback {
    void onScheduled(Exception error);
}
