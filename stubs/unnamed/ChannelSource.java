package unnamed;

/** Stand-in for a channel copy's source (library internals, not served under this name); RequestRunner only holds it. */
public interface ChannelSource {
}
