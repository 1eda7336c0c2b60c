package unnamed;

import java.util.List;

/** Stand-in for a network library internal: where header values are written. */
public interface HeaderSink {
    void write(String key, String value);

    void accept(String name, List values);
}
