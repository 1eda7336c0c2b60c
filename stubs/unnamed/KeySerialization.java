package unnamed;

/** Stand-in for Tink's internal serialization type (not served under this name): any serialized form of a key. */
public interface KeySerialization {
}
