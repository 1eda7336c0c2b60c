package unnamed;

/** Stand-in for a library's one-value mapping function (not served under this name). */
public interface ValueMapper {
    Object apply(Object value);
}
