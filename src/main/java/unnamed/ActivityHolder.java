package unnamed;

/**
 * Holds a value (an activity) that may be set later.
 */
public final class ActivityHolder {
    public Object value;
}
