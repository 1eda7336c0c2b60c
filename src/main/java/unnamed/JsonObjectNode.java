package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object; get returns null for a missing member.
 */
public class JsonObjectNode {
    public final Map<String, JsonValueNode> members = new LinkedHashMap<>();

    public JsonValueNode get(String name) {
        return members.get(name);
    }
}
