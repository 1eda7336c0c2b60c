package unnamed;

/** Stand-in for an HTTP/2 header holder (library internals, not served under this name); RequestRunner only holds it. */
public interface HeaderHolder {
}
