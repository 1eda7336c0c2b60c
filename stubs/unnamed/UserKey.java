package unnamed;

/** Stand-in for Firestore's user key (library internals, not served under this name). */
public final class UserKey {
    public final String uid;

    public UserKey(String uid) {
        this.uid = uid;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserKey && ((UserKey) other).uid.equals(uid);
    }

    @Override
    public int hashCode() {
        return uid.hashCode();
    }
}
