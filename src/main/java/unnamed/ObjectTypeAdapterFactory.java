/*
 * Adapter factory that answers only for the raw type Object, returning an ObjectValueAdapter built
 * with the stored mode. For every other type it returns null.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ObjectTypeAdapterFactory implements AdapterFactory {
    public final int mode;

    public ObjectTypeAdapterFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final TypeAdapterBase create(JsonConverter jsonConverter, TypeToken typeToken) {
        if (typeToken.getRawType() == Object.class) {
            return new ObjectValueAdapter(jsonConverter, mode);
        }
        return null;
    }
}
