package unnamed;

/** Stand-in for an internal of the Firestore SDK (not served): the online state, 1 unknown, 2 online, 3 offline. */
public final class OnlineStateTracker {
    public int state = 1;
}
