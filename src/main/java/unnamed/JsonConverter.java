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
    public Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
