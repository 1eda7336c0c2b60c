package unnamed;

/** Stand-in for an internal of the Firestore SDK (not served): the remote store; with no server, a restart only counts. */
public final class NetworkSync {
    public final OnlineStateTracker onlineState = new OnlineStateTracker();
    public boolean canUseNetwork = true;
    public int restarts;

    public void restartStreams() {
        restarts++;
        onlineState.state = 1;
    }
}
