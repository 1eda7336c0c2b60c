// Stand-in for a Cloud Firestore internal (firebase-firestore is not served): converts user objects to plain Java
// types: maps, lists and scalars stay (their contents converted), an object becomes the map of
// its public fields and getters; sentinels and document references pass through.
package unnamed;

import com.google.firebase.firestore.DocumentReference;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlainTypeConverter {

    private PlainTypeConverter() {
    }

    public static Object convert(Object input, ParseAccumulator accumulator) {
        // Arrays, Characters and every Number subclass pass through unchanged here, while
        // Firestore's CustomClassMapper throws on arrays, on Characters and on numbers other than
        // int, long, float or double.
        if (input == null || input instanceof String || input instanceof Number || input instanceof Boolean
                || input instanceof Character || input instanceof Date || input instanceof FieldValueSentinel
                || input instanceof DocumentReference || input instanceof PipelineExpression
                || input.getClass().isArray()) {
            return input;
        }
        if (input instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            // Keys are kept whatever their type, while Firestore's mapper throws on a map key that
            // is not a String.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) input).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), accumulator));
            }
            return map;
        }
        if (input instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) input) {
                list.add(convert(element, accumulator));
            }
            return list;
        }
        if (input instanceof Enum) {
            return ((Enum<?>) input).name();
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Field field : input.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    fields.put(field.getName(), convert(field.get(input), accumulator));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        for (Method method : input.getClass().getMethods()) {
            String name = method.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || name.length() == prefix || method.getParameterCount() != 0
                    || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String property = Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
            try {
                fields.put(property, convert(method.invoke(input), accumulator));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return fields;
    }
}
