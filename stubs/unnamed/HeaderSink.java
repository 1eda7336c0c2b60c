package unnamed;

/** Stand-in for a header writer (library internals, not served under this name). */
public interface HeaderSink {
    void write(String key, String value);
}
