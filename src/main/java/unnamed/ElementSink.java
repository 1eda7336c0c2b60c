package unnamed;

/**
 * Receives elements one by one.
 */
public interface ElementSink {
    void accept(Object element);
}
