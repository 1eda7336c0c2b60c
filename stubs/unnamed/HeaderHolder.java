package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Stand-in for a network library internal: one header of a request, its sink, its key and name,
 * and a value marked as pending until it is written.
 */
public final class HeaderHolder {
    public Object sink;
    public Object key;
    public Object name;
    public final Object pendingValue = new AtomicMarkableReference<String>(null, false);
}
