// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): encodes a plain Java value (after
// conversion) as a document value.
package unnamed;

import com.google.firebase.firestore.DocumentReference;

import java.util.Date;

public final class ValueEncoder {

    public static final ProtoValue NULL_VALUE = new ProtoValue(ProtoValue.NULL, null);

    private ValueEncoder() {
    }

    /** Booleans, whole and decimal numbers, strings, characters and dates; anything else is rejected. */
    public static ProtoValue encode(Object value) {
        ProtoValue.Builder builder = ProtoValue.newBuilder();
        if (value instanceof Boolean) {
            return builder.set(ProtoValue.BOOLEAN, value).build();
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return builder.set(ProtoValue.INTEGER, ((Number) value).longValue()).build();
        }
        if (value instanceof Float || value instanceof Double) {
            return builder.set(ProtoValue.DOUBLE, ((Number) value).doubleValue()).build();
        }
        if (value instanceof String || value instanceof Character) {
            return builder.set(ProtoValue.STRING, value.toString()).build();
        }
        if (value instanceof Date) {
            return builder.set(ProtoValue.TIMESTAMP, ((Date) value).getTime()).build();
        }
        throw new IllegalArgumentException("Unsupported type: " + value.getClass().getName());
    }

    public static ProtoValue referenceValue(DocumentReference reference) {
        DatabaseIdentity database = reference.getFirestore().getDatabaseId();
        return ProtoValue.newBuilder().set(ProtoValue.REFERENCE, "projects/" + database.projectId + "/databases/"
                + database.databaseName + "/documents/" + reference.getPath()).build();
    }
}
