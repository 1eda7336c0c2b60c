package unnamed;

/**
 * A context of elements looked up by key, such as the job under JobKey.KEY.
 */
public interface JobContext {
    Object get(Object key);

    JobContext plus(Object element);
}
