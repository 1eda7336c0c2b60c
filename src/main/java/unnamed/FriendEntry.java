package unnamed;

/**
 * One friend in the social list.
 */
public final class FriendEntry {
    public final String uid;
    public final String name;

    public FriendEntry(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }
}
