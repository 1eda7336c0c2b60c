/*
 * Holds one parsed JSON value and converts it to an int or a boolean when read.
 */
package unnamed;

/**
 * One JSON value.
 */
public final class JsonValueNode {
    public final Object value;

    public JsonValueNode(Object value) {
        this.value = value;
    }

    public int asInt() {
        // Numbers truncate (2.9 gives 2); any other value is parsed from its text.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value));
    }

    public boolean asBoolean() {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }
}
