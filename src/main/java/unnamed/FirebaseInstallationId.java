/*
 * A value pair of an installation id and an auth token. Equality and the hash both cover the two
 * fields, and toString lists both.
 */
package unnamed;

public final class FirebaseInstallationId {
    public final String fid;
    public final String authToken;

    public FirebaseInstallationId(String fid, String authToken) {
        this.fid = fid;
        this.authToken = authToken;
    }

    @Override
    public final boolean equals(Object object) {
        // The same instance is equal at once. Otherwise the other object must be this class and
        // match fid, then authToken, through Utf8Processor.areEqual.
        if (this != object) {
            if (!(object instanceof FirebaseInstallationId)) {
                return false;
            } else {
                FirebaseInstallationId other = (FirebaseInstallationId) object;
                if (!Utf8Processor.areEqual(this.fid, other.fid)) {
                    return false;
                } else {
                    return Utf8Processor.areEqual(this.authToken, other.authToken);
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(fid) + hash(authToken), counting a null field as 0, so two null
        // fields give 0.
        String value = this.fid;
        int tokenHash = 0;
        int result;
        if (value == null) {
            result = 0;
        } else {
            result = value.hashCode();
        }

        result *= 31;
        value = this.authToken;
        if (value != null) {
            tokenHash = value.hashCode();
        }

        return tokenHash + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FirebaseInstallationId(fid=");
        builder.append(this.fid);
        builder.append(", authToken=");
        // authToken and the closing parenthesis are both handed to appendClosing.
        return StringBuilderUtil.appendClosing(builder, this.authToken, ')');
    }
}
