package unnamed;

/** Takes values under keys, such as a preferences store being written. */
public interface ValueSink {
    void accept(SinkKey key, Long value);
}
