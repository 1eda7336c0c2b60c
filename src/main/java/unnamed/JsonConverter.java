package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON converter, on Gson with its default settings.
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    /**
     * The value of json read as type; null for an empty text.
     */
    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * The value of json read as an instance of type; null for an empty text.
     */
    public <T> T fromJson(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
