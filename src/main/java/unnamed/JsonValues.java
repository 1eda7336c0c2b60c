package unnamed;

/**
 * Single values read from JSON.
 */
public final class JsonValues {
    private JsonValues() {
    }

    public static float readNumber(JsonReader jsonReader) {
        return (float) jsonReader.nextDouble();
    }
}
