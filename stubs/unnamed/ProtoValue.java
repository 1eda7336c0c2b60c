// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a document value (null, map, array
// or a scalar) as the write protocol carries it.
package unnamed;

public final class ProtoValue {

    public static final int NULL = 0;
    public static final int MAP = 1;
    public static final int ARRAY = 2;
    public static final int BOOLEAN = 3;
    public static final int INTEGER = 4;
    public static final int DOUBLE = 5;
    public static final int STRING = 6;
    public static final int TIMESTAMP = 7;
    public static final int REFERENCE = 8;

    public final int kind;
    /** Map, List of ProtoValue, Boolean, Long, Double, String (string or reference) or Long millis. */
    public final Object value;

    ProtoValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public boolean hasMapValue() {
        return kind == MAP;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProtoValue && ((ProtoValue) o).kind == kind
                && java.util.Objects.equals(((ProtoValue) o).value, value);
    }

    @Override
    public int hashCode() {
        return kind * 31 + java.util.Objects.hashCode(value);
    }

    @Override
    public String toString() {
        // Gives only the wrapped value as text here, unlike a generated protobuf message, whose
        // text lists its fields.
        return String.valueOf(value);
    }

    public static final class Builder {
        /**
         * A builder given no setter builds a NULL value in this stub, while a protobuf Value
         * builder left unset has no value kind set at all.
         */
        private int kind = NULL;
        private Object value;

        public Builder setMapValue(MapValueProto map) {
            kind = MAP;
            value = map.fields;
            return this;
        }

        public Builder setMapValueFromBuilder(MapValueProto.Builder map) {
            return setMapValue(map.build());
        }

        public Builder setArrayValue(ArrayValueProto.Builder array) {
            kind = ARRAY;
            value = array.build().values;
            return this;
        }

        public Builder setNullValue() {
            kind = NULL;
            value = null;
            return this;
        }

        Builder set(int kind, Object value) {
            this.kind = kind;
            this.value = value;
            return this;
        }

        public ProtoValue build() {
            return new ProtoValue(kind, value);
        }
    }
}
