// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a map value: field names to values.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapValueProto {

    private static final MapValueProto EMPTY = new MapValueProto(Collections.emptyMap());

    public final Map<String, ProtoValue> fields;

    MapValueProto(Map<String, ProtoValue> fields) {
        this.fields = fields;
    }

    public static MapValueProto defaultInstance() {
        return EMPTY;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, ProtoValue> fields = new LinkedHashMap<>();

        public Builder putField(String key, ProtoValue value) {
            // Null keys and values are kept here, while the generated protobuf builder throws
            // NullPointerException.
            fields.put(key, value);
            return this;
        }

        public MapValueProto build() {
            return new MapValueProto(Collections.unmodifiableMap(new LinkedHashMap<>(fields)));
        }
    }
}
