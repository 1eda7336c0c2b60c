package unnamed;

/** Stand-in for an internal of the Firestore SDK (not served): whether the network is reachable. */
public enum Reachability {
    REACHABLE,
    UNREACHABLE
}
