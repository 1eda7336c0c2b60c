package unnamed;

import com.google.protobuf.ByteString;

/** Stand-in for an internal of the Firestore SDK's local store (firebase-firestore is not served; see README): the write stream's resume token, kept with the last saved copy. */
public final class MutationLog {
    public ByteString streamToken = ByteString.EMPTY;
    public ByteString savedToken = ByteString.EMPTY;

    public void save() {
        savedToken = streamToken;
    }
}
