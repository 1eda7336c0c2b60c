package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A set of style attributes. merge copies in the attributes this set does not have yet.
 */
public final class StyleSet {
    public final Map<String, Object> attributes = new HashMap<>();

    public StyleSet merge(StyleSet other) {
        if (other != null) {
            for (Map.Entry<String, Object> entry : other.attributes.entrySet()) {
                attributes.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }
}
