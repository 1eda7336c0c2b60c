package unnamed;

/**
 * The key of the job in a JobContext.
 */
public final class JobKey {
    public static final JobKey KEY = new JobKey();

    private JobKey() {
    }
}
