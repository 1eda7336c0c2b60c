// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): a document's data as a map value,
// with values set at field paths.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ObjectData {

    private final Map<String, ProtoValue> fields;

    public ObjectData() {
        this.fields = new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    public ObjectData(ProtoValue mapValue) {
        this.fields = new LinkedHashMap<>((Map<String, ProtoValue>) mapValue.value);
    }

    /** Sets the value at the path, making the maps on the way. */
    public void set(Object fieldPath, ProtoValue value) {
        set(fields, ((BasePathSegments) fieldPath).segments, 0, value);
    }

    @SuppressWarnings("unchecked")
    private static void set(Map<String, ProtoValue> map, java.util.List<String> segments, int index, ProtoValue value) {
        String key = segments.get(index);
        if (index == segments.size() - 1) {
            map.put(key, value);
            return;
        }
        ProtoValue child = map.get(key);
        Map<String, ProtoValue> childMap = child != null && child.hasMapValue()
                ? new LinkedHashMap<>((Map<String, ProtoValue>) child.value) : new LinkedHashMap<>();
        set(childMap, segments, index + 1, value);
        map.put(key, new ProtoValue(ProtoValue.MAP, childMap));
    }
}
