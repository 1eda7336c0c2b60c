package unnamed;

/** Stand-in for a channel copy's target (library internals, not served under this name); RequestRunner only holds it. */
public interface ChannelTarget {
}
