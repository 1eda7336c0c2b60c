package unnamed;

/** The key a value is stored under in a ValueSink. */
public interface SinkKey {
}
