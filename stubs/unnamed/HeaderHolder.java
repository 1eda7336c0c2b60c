package unnamed;

import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Stand-in for a crash reporter's user-metadata holder (library internals, not served under this
 * name): the value waiting to be written (marked while pending), the sink it is written to, and
 * the key it is written under.
 */
public class HeaderHolder {
    public final AtomicMarkableReference<String> pendingValue = new AtomicMarkableReference<>(null, false);
    public final HeaderSink sink;
    public final String key;

    public HeaderHolder(HeaderSink sink, String key) {
        this.sink = sink;
        this.key = key;
    }
}
