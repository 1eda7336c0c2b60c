package unnamed;

/**
 * Reads a value from JSON scaled by a factor, and decides when two values count as equal.
 */
public interface ValueScaler {
    Object readScaledValue(JsonReader jsonReader, float scale);

    boolean equalsByPolicy(Object first, Object second);
}
