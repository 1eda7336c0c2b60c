// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): an array value.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArrayValueProto {

    public final List<ProtoValue> values;

    ArrayValueProto(List<ProtoValue> values) {
        this.values = values;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<ProtoValue> values = new ArrayList<>();

        public Builder addValue(ProtoValue value) {
            // A null value is stored here, unlike protobuf builders, which throw.
            values.add(value);
            return this;
        }

        public ArrayValueProto build() {
            return new ArrayValueProto(Collections.unmodifiableList(new ArrayList<>(values)));
        }
    }
}
